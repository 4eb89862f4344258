/*
 * Relays every SurfaceTexture frame-available callback to its CameraController and drops the
 * texture argument.
 */
package app.camera

import android.graphics.SurfaceTexture

class FrameAvailableListener(val owner: CameraController) : SurfaceTexture.OnFrameAvailableListener {
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        owner.onFrameAvailable()
    }
}
