/*
 * Uploads a bitmap once, at construction, into a linear 2D texture and draws it through a blended
 * ShaderProgram. WatermarkDraw sets its rectangle from a Location at every draw, while MaskDraw
 * fixes it once from a MaskConfig. Building and drawing need the same GL context current.
 */
package recorder

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import com.an.gl.usercase.Location
import com.an.gl.usercase.MaskConfig
import gl.ShaderProgram
import texture.TextureIds

/**
 * Draws [bitmap], blended by its alpha, into a rectangle of the frame being encoded. Made in the
 * GL context that draws.
 */
open class OverlayDraw(bitmap: Bitmap) {
    protected val program = ShaderProgram(TextureIds().linear2D()).apply {
        blend = true
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds.ids[0])
        // Uploads mip level 0 in the bitmap's own format and size; linear2D's filters make that
        // level enough.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        // A bitmap's first row is its top, GL's first row its bottom: flip t.
        Matrix.translateM(transformMatrix, 0, 0f, 1f, 0f)
        // Translating and then scaling maps t to 1 - t, so t = 0 becomes 1 and t = 1 becomes 0.
        Matrix.scaleM(transformMatrix, 0, 1f, -1f, 1f)
    }

    open fun draw() = program.draw()
}

/** The watermark, drawn where and once [location] says (FrameEncoderCallback moves it). */
class WatermarkDraw(val location: Location, bitmap: Bitmap) : OverlayDraw(bitmap) {
    override fun draw() {
        // A hidden watermark makes no GL call at all.
        if (!location.visible) return
        program.x = location.offsetX
        program.y = location.offsetY
        program.width = location.viewportWidth
        program.height = location.viewportHeight
        program.draw()
    }
}

/**
 * A mask along one edge of a [frameWidth] x [frameHeight] frame. A size of -1 in [config] is the
 * whole edge across and a sixth of the frame deep.
 */
class MaskDraw(config: MaskConfig, frameWidth: Int, frameHeight: Int, bitmap: Bitmap) : OverlayDraw(bitmap) {
    init {
        val across = config.direction == MaskConfig.Direction.TOP || config.direction == MaskConfig.Direction.BOTTOM
        // Any size above 0 is used as given; 0 or a negative size takes the default. For a TOP
        // mask of -1 x -1 on a 720 x 1280 frame, width is 720, height is 1280 / 6 = 213 by integer
        // division, x is 0 and y is 1280 - 213 = 1067.
        program.width = if (config.width > 0) config.width else if (across) frameWidth else frameWidth / 6
        program.height = if (config.height > 0) config.height else if (across) frameHeight / 6 else frameHeight
        // GL's origin is the bottom left corner.
        program.x = if (config.direction == MaskConfig.Direction.RIGHT) frameWidth - program.width else 0
        program.y = if (config.direction == MaskConfig.Direction.TOP) frameHeight - program.height else 0
    }
}
