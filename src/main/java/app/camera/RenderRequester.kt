/*
 * A no-argument function object that, when invoked, calls requestRender on the camera view's
 * surfaceView.
 */
package app.camera

import com.an.gl.usercase.camera.CameraView

class RenderRequester(val cameraView: CameraView) : () -> Unit {
    override fun invoke() = cameraView.surfaceView.requestRender()
}
