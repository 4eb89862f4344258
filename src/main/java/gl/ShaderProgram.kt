/*
 * Every draw runs the same fixed steps. It uses the lazily linked program and sets the viewport
 * and blend state. It binds textureIds.ids[0] to unit 0 at the target chosen from the fragment
 * source and uploads uTexture and uMVPMatrix. Then it draws the shared full-viewport quad as a
 * four-vertex strip and unbinds. Subclasses change the look by overriding the shader sources,
 * which must keep the names aPosition, aTexCoor, uTexture and uMVPMatrix that draw looks up.
 */
package gl

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import texture.TextureIds
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws the first texture of [textureIds] as a quad over the viewport ([x], [y], [width],
 * [height]) of the bound framebuffer. Texture coordinates go through [transformMatrix]. A
 * fragment shader that samples `samplerExternalOES` binds the texture as an external one.
 * Built lazily on the first draw, in the GL context that draws.
 */
open class ShaderProgram(val textureIds: TextureIds) {
    var x = 0
    var y = 0
    var width = 0
    var height = 0

    /** Blends with the frame below by the texture's alpha (overlays). */
    var blend = false

    /**
     * Identity by default, so texture coordinates pass through: the corner (1, 0) samples at (1,
     * 0). aTexCoor is given two components, so z is 0 and w is 1.
     */
    val transformMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    open fun vertexShaderSource() =
        """
        attribute vec4 aPosition;
        attribute vec4 aTexCoor;
        uniform mat4 uMVPMatrix;
        varying vec2 vTexCoordinate;

        void main(){
            vTexCoordinate = (uMVPMatrix * aTexCoor).xy;
            gl_Position = aPosition;
        }""".trimIndent()

    open fun fragmentShaderSource() =
        """
        precision mediump float;
        uniform sampler2D uTexture;
        varying vec2 vTexCoordinate;

        void main () {
            gl_FragColor = texture2D(uTexture, vTexCoordinate);
        }""".trimIndent()

    /**
     * A compile or link failure surfaces as an IllegalStateException from check on the first draw.
     */
    private val program by lazy { link(vertexShaderSource(), fragmentShaderSource()) }

    private val target by lazy {
        // Any occurrence of the text counts, so the target is decided by the source string, not by
        // how the shader uses it.
        if ("samplerExternalOES" in fragmentShaderSource()) GLES11Ext.GL_TEXTURE_EXTERNAL_OES else GLES20.GL_TEXTURE_2D
    }

    fun draw() {
        GLES20.glUseProgram(program)
        GLES20.glViewport(x, y, width, height)
        // Blending is switched on or off on every draw, because GL state persists from whatever
        // drew last.
        if (blend) {
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        } else {
            GLES20.glDisable(GLES20.GL_BLEND)
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, textureIds.ids[0])
        // 0 is the unit made active above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, transformMatrix, 0)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoor = GLES20.glGetAttribLocation(program, "aTexCoor")
        GLES20.glEnableVertexAttribArray(position)
        // Two floats per vertex, tightly packed (stride 0), read from client-side buffers.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, QUAD)
        GLES20.glEnableVertexAttribArray(texCoor)
        GLES20.glVertexAttribPointer(texCoor, 2, GLES20.GL_FLOAT, false, 0, QUAD_TEXTURE)
        // The vertex order bottom-left, bottom-right, top-left, top-right makes two triangles
        // covering clip space from -1 to 1, which is the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoor)
        GLES20.glBindTexture(target, 0)
    }

    companion object {
        private val QUAD = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        private val QUAD_TEXTURE = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        /**
         * Four bytes per float in a direct buffer in native order, which GL needs for client
         * arrays; position goes back to 0 so reads start at the first value.
         */
        private fun floats(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
                .put(values).apply { position(0) }

        private fun compile(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            check(status[0] != 0) { "shader: " + GLES20.glGetShaderInfoLog(shader) }
            return shader
        }

        private fun link(vertexSource: String, fragmentSource: String): Int {
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexSource))
            GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource))
            GLES20.glLinkProgram(program)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            check(status[0] != 0) { "program: " + GLES20.glGetProgramInfoLog(program) }
            return program
        }
    }
}
