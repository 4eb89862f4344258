/*
 * Both names are generated at construction, so it must be built on a thread with a current GL
 * context.
 */
package gl

import android.opengl.GLES20
import texture.TextureIds

/**
 * A framebuffer object and the 2D texture that becomes its colour attachment once it is sized
 * (SurfaceRenderer.setSize).
 */
class Framebuffer {
    val ids = IntArray(1).also { GLES20.glGenFramebuffers(1, it, 0) }
    val texture = TextureIds().linear2D()
}
