/*
 * Generates texture names at construction, which needs a current GL context; linear2D sets up the
 * first name for plain 2D sampling and returns this for chaining.
 */
package texture

import android.opengl.GLES20

/**
 * Texture names generated in the current GL context. The first one is what a ShaderProgram
 * samples.
 */
class TextureIds(count: Int = 1) {
    /**
     * count names are generated, and linear2D sets up only ids[0].
     */
    val ids = IntArray(count).also { GLES20.glGenTextures(count, it, 0) }

    /**
     * Makes the first texture a 2D one that is sampled linearly and clamped, so that it is complete
     * without mipmaps. External (OES) textures must not go through this.
     */
    fun linear2D(): TextureIds {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        // GL's default minifying filter uses mipmaps, so without LINEAR a texture with only level
        // 0 would be incomplete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // GLES 2 also needs CLAMP_TO_EDGE for a non-power-of-two texture to be complete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Leaves no texture bound, so later texture calls cannot change this one by accident.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return this
    }
}
