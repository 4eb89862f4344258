// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle): see
// androidx/camera/core/CameraSelector.kt. Binding does nothing: there is no camera device, and the
// use cases work without one (ImageCapture writes a plain image).
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

/** Binds camera use cases to a lifecycle. */
class ProcessCameraProvider private constructor() {

    fun unbindAll() {
    }

    /**
     * Ignores its arguments and returns a new empty Camera; CameraX binds the use cases, and
     * throws when no camera fits.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera =
        Camera(object : CameraControl {}, object : CameraInfo {})

    companion object {
        private val instance = ProcessCameraProvider()

        /** The process's provider, as a future that is already done. */
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ResolvableFuture.create<ProcessCameraProvider>().apply { set(instance) }
    }
}
