/*
 * Converts dp to whole pixels using the app's display density.
 */
package com.quadelin.util

import com.quadelin.App

object DpUtils {
    fun dpToPx(dp: Float): Int {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 28.
        return (dp * App.AppUtils.getApp().resources.getDisplayMetrics().density + 0.5f).toInt()
    }
}
