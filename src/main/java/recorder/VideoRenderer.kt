/*
 * GLSurfaceView calls these on its GL thread, with onSurfaceCreated before any onSurfaceChanged or
 * onDrawFrame.
 */
package recorder

import android.content.Context
import android.opengl.GLSurfaceView
import app.video2.SurfaceRenderer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Renders a VideoView's GLSurfaceView: the frames that reach a SurfaceRenderer's external texture
 * are drawn, and each new one is told to [frameListener].
 */
class VideoRenderer(val context: Context) : GLSurfaceView.Renderer {
    var frameListener: FrameListener? = null

    private lateinit var renderer: SurfaceRenderer

    /**
     * The SurfaceRenderer is made here because the GL context is current only on this thread; a
     * new context brings a new call, and with it a new renderer.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        renderer = SurfaceRenderer()
        renderer.surfaceTexture.setOnFrameAvailableListener(FrameAvailableListener(this))
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = renderer.setSize(width, height)

    override fun onDrawFrame(gl: GL10?) = renderer.drawFrame {}
}
