/*
 * Feeds CameraX preview frames into GL drawing. onSurfaceCreated builds the SurfaceRenderer and
 * offers its surface to the pending surfaceRequest. Each new camera frame calls requester so the
 * view redraws, and onDrawFrame draws the latest texture. onSurfaceCreated must run before
 * onSurfaceChanged or onDrawFrame, because renderer is lateinit.
 */
package app.camera

import android.content.Context
import android.opengl.GLSurfaceView
import androidx.camera.core.SurfaceRequest
import androidx.core.content.ContextCompat
import app.video2.SurfaceRenderer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Renders the camera preview of a CameraView's GLSurfaceView: the camera draws into the surface of
 * a SurfaceRenderer's external texture, given to [surfaceRequest] once the GL surface exists, and
 * each new frame asks [requester] for a redraw.
 */
class CameraController(val context: Context, val requester: () -> Unit) : GLSurfaceView.Renderer {
    /** The camera's request for a surface; a newer one replaces it (CameraView). */
    var surfaceRequest: SurfaceRequest? = null

    /**
     * A new renderer is made each time the GL surface is created.
     */
    private lateinit var renderer: SurfaceRenderer

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        renderer = SurfaceRenderer()
        renderer.surfaceTexture.setOnFrameAvailableListener(FrameAvailableListener(this))
        // A request set after this point gets no surface here. The empty lambda ignores the result
        // of the camera's use of the surface, and that result arrives on the main executor.
        surfaceRequest?.provideSurface(renderer.surface, ContextCompat.getMainExecutor(context)) {}
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = renderer.setSize(width, height)

    override fun onDrawFrame(gl: GL10?) = renderer.drawFrame {}

    fun onFrameAvailable() = requester()
}
