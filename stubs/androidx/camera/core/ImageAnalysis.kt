// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core): see CameraSelector.kt. With no
// camera, no frame is ever analysed.
package androidx.camera.core

import java.util.concurrent.Executor

/** The frame-by-frame analysis use case. */
class ImageAnalysis private constructor() : UseCase {
    /** Gets each camera frame. */
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    /**
     * Ignores the analyzer, unlike CameraX, which calls it with each frame.
     */
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
    }

    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int) = this

        fun setBackpressureStrategy(strategy: Int) = this

        fun build() = ImageAnalysis()
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}

/** One camera frame. */
interface ImageProxy : AutoCloseable
