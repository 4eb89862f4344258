// Stand-in for CameraX's SurfaceRequest (androidx.camera:camera-core): see CameraSelector.kt. With no
// camera, the stand-in's Preview never makes a request, and no frame is drawn into a given surface.
package androidx.camera.core

import android.util.Size
import android.view.Surface
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/** A camera's request for a surface of [resolution] to draw its preview frames into. */
class SurfaceRequest internal constructor(val resolution: Size) {
    /** Hands [surface] to the camera, which tells [resultListener] on [executor] when it is done with it. */
    fun provideSurface(surface: Surface, executor: Executor, resultListener: Consumer<Result>) {
    }

    /** Declines the request; true when it was still open. */
    fun willNotProvideSurface() = true

    /** How a provided surface was used. */
    class Result
}
