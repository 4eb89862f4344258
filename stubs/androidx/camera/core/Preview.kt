// Stand-in for CameraX's Preview (androidx.camera:camera-core): see CameraSelector.kt. Binding does
// nothing, so no frame ever reaches the surface provider.
package androidx.camera.core

/** The live preview use case. */
class Preview private constructor() : UseCase {
    /** Answers a camera's request for the surface that the preview's frames are drawn into. */
    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }

    /**
     * Unlike CameraX, the provider is dropped and never asked for a surface.
     */
    fun setSurfaceProvider(provider: SurfaceProvider?) {
    }

    class Builder {
        fun build() = Preview()
    }
}

/** A piece of camera work that is bound to a lifecycle (Preview, ImageCapture, ImageAnalysis). */
interface UseCase
