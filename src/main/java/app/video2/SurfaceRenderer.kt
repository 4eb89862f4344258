package app.video2

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.GLES20.GL_COLOR_ATTACHMENT0
import android.opengl.GLES20.GL_FRAMEBUFFER
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_UNSIGNED_BYTE
import android.opengl.GLES20.glBindFramebuffer
import android.opengl.GLES20.glBindTexture
import android.opengl.GLES20.glFramebufferTexture2D
import android.view.Surface
import gl.Framebuffer
import gl.ShaderProgram
import texture.TextureIds

/**
 * Pipes frames written to surface through an external OES texture into an FBO-backed texture, then
 * onto the default framebuffer. Build it and call drawFrame on the thread whose GL context owns
 * these textures.
 */
class SurfaceRenderer {
    val surfaceTexture: SurfaceTexture
    val surface: Surface
    val program: ExternalTextureProgram
    val framebuffer: Framebuffer
    val outputProgram: ShaderProgram

    class ExternalTextureProgram(textureIds: TextureIds) : ShaderProgram(textureIds) {
        override fun vertexShaderSource() =
            """
            attribute vec4 aPosition;
            attribute vec4 aTexCoor;
            uniform mat4 uMVPMatrix;
            varying vec2 vTexCoordinate;

            void main(){
                vTexCoordinate = (uMVPMatrix * aTexCoor).xy;
                gl_Position = aPosition;
            }""".trimIndent()

        // This is important. The Surfaces' textures are external and are only supported with the "OES" texture extension.
        override fun fragmentShaderSource() =
            """
            #extension GL_OES_EGL_image_external : require

            precision mediump float;
            uniform samplerExternalOES uTexture;
            varying vec2 vTexCoordinate;

            void main () {
                gl_FragColor = texture2D(uTexture, vTexCoordinate);
            }""".trimIndent()
    }

    init {
        val programTextureIds = TextureIds()

        // Create a new Surface backed by a SurfaceTexture backed by a generated texture ID.
        surfaceTexture = SurfaceTexture(programTextureIds.ids[0])
        surface = Surface(surfaceTexture)

        // Create a shader to copy from the Surfaces' textures to our own texture.
        program = ExternalTextureProgram(programTextureIds)

        // Create a FBO whose colour attachment is a new texture.
        framebuffer = Framebuffer()

        // Create a new shader to copy from our FBO to the user's framebuffer.
        outputProgram = ShaderProgram(framebuffer.texture)
    }

    /** Sizes the surface and both programs, and attaches the FBO's texture as its colour attachment. */
    fun setSize(width: Int, height: Int) {
        surfaceTexture.setDefaultBufferSize(width, height)
        program.width = width
        program.height = height
        outputProgram.width = width
        outputProgram.height = height

        val texture = framebuffer.texture
        glBindTexture(GL_TEXTURE_2D, texture.ids[0])
        // Passing null allocates storage without uploading pixels. The size is fixed here, so
        // every size change must reallocate before the FBO is drawn into.
        GLES20.glTexImage2D(
            GL_TEXTURE_2D, 0, GL_RGBA, width, height,
            0, GL_RGBA, GL_UNSIGNED_BYTE, null
        )
        glBindFramebuffer(GL_FRAMEBUFFER, framebuffer.ids[0])
        glFramebufferTexture2D(
            GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D,
            texture.ids[0], 0
        )
        // Unbind both so later GL calls elsewhere don't modify this texture or FBO.
        glBindTexture(GL_TEXTURE_2D, 0)
        glBindFramebuffer(GL_FRAMEBUFFER, 0)
    }

    /** Update the Surface->FBO and FBO->user texture via two different shaders. */
    fun drawFrame(callback: () -> Unit) {
        // Latches the newest queued frame. It must run before getTransformMatrix, which describes
        // that latched frame.
        surfaceTexture.updateTexImage()

        // Copy from our input Surface to our output texture (via an FBO).
        surfaceTexture.getTransformMatrix(program.transformMatrix)
        glBindFramebuffer(GL_FRAMEBUFFER, framebuffer.ids[0])
        program.draw()

        // Run the callback while our FBO is bound, before we copy our FBO
        // to the default framebuffer.
        callback.invoke()

        // Draw to the default framebuffer.
        glBindFramebuffer(GL_FRAMEBUFFER, 0)
        // Samples framebuffer.texture, so whatever the callback drew into the FBO also reaches the
        // output.
        outputProgram.draw()
    }
}
