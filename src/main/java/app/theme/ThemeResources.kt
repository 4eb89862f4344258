/*
 * Mutable holder for a theme's title, icon, background and raw resource ids plus an icon tint.
 * Each id starts at 0 and tint at null until set.
 */
package app.theme

import android.content.res.ColorStateList
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

class ThemeResources {
    /**
     * 标题文字
     */
    @StringRes
    var titleRes: Int = 0

    /**
     * 图标
     */
    @DrawableRes
    var iconRes: Int = 0

    /**
     * 图标染色
     */
    var tint: ColorStateList? = null

    /**
     * 背景
     */
    @DrawableRes
    var backgroundRes: Int = 0

    @RawRes
    var rawRes = 0

}
