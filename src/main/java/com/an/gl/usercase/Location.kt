/*
 * Places a fixed 210 by 60 watermark viewport in a screen corner. Its offsets are computed once at
 * construction from the mode, screen size and margin. The visible flag, viewport size and offsets
 * stay mutable afterwards, but nothing here recomputes the offsets.
 */
package com.an.gl.usercase

import android.util.Log

class Location(
    val mode: Mode,
    val timestamp: Long,
    val screenWidth: Int,
    screenHeight: Int,
    val margin: Int
) {
    enum class Mode {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, RUN
    }

    var visible = false
    var viewportWidth = 0

    var viewportHeight = 0
    var offsetX = 0
    var offsetY = 0
    private val watermarkWidth = 210
    private val watermarkHeight = 60


    /**
     * screenHeight is only read inside this block and is not kept as a property.
     */
    init {
        viewportWidth = watermarkWidth
        viewportHeight = watermarkHeight
        Log.d(
            "WatermarkDraw",
            "screenWidth=$screenWidth screenHeight=$screenHeight watermarkWidth=$watermarkWidth watermarkHeight=$watermarkHeight viewportWidth=$viewportWidth viewportHeight=$viewportHeight"
        )
        // Offsets are measured from the bottom-left corner of the screen
        when (mode) {
            Mode.LEFT_BOTTOM -> {
                offsetX = margin
                offsetY = margin
            }

            Mode.LEFT_TOP -> {
                offsetX = margin
                offsetY = screenHeight - viewportHeight - margin
            }

            Mode.RIGHT_BOTTOM -> {
                offsetX = screenWidth - viewportWidth - margin
                offsetY = margin
            }

            // With a 1080 by 1920 screen and margin 20, this gives offsetX 1080 - 210 - 20 = 850
            // and offsetY 1920 - 60 - 20 = 1840.
            Mode.RIGHT_TOP -> {
                offsetX = screenWidth - viewportWidth - margin
                offsetY = screenHeight - viewportHeight - margin
            }

            // RUN starts at the same top-left position as LEFT_TOP.
            Mode.RUN -> {
                offsetX = margin
                offsetY = screenHeight - viewportHeight - margin
            }
        }
    }
}
