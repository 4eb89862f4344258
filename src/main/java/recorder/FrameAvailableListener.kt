/*
 * Forwards each frame-available event from a SurfaceTexture to the owning renderer's
 * frameListener, doing nothing while that listener is null.
 */
package recorder

import android.graphics.SurfaceTexture

class FrameAvailableListener(val owner: VideoRenderer) :
    SurfaceTexture.OnFrameAvailableListener {
    override fun onFrameAvailable(texture: SurfaceTexture) {
        owner.frameListener?.onFrameAvailable()
    }
}
