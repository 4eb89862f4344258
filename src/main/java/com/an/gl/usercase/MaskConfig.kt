/*
 * Describes a mask drawable resource with a side and a size that defaults to -1.
 */
package com.an.gl.usercase

data class MaskConfig(
    val maskResId: Int,
    val direction: Direction = Direction.TOP,
    val width: Int = -1,
    val height: Int = -1,
) {
    enum class Direction {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
    }
}
