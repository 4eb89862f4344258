// Stand-in for CameraX's Preview (androidx.camera:camera-core): see CameraSelector.kt. Binding does
// nothing, so no frame ever reaches the surface provider.
package androidx.camera.core

/** The live preview use case. */
class Preview private constructor() : UseCase {
    /** Where the preview's frames would be drawn (PreviewView's). */
    interface SurfaceProvider

    fun setSurfaceProvider(provider: SurfaceProvider?) {
    }

    class Builder {
        fun build() = Preview()
    }
}

/** A piece of camera work that is bound to a lifecycle (Preview, ImageCapture, ImageAnalysis). */
interface UseCase
