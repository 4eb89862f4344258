/*
 * Turns any pipeline failure into the no_face message on the view model, after logging it and
 * reporting an upload_failed event.
 */
package com.quadelin.ui.process

import com.quadelin.App
import com.quadelin.camera.R
import com.quadelin.util.LogUtil

class SwapFaceErrorHandler(private val model:ProcessViewModel) {
    suspend operator fun invoke(cause: Throwable) {
        cause.printStackTrace()
        LogUtil.e(cause,"")
        model.firebase("upload_failed", "${cause.message}")
        model.error.value = App.AppUtils.getApp().getString(R.string.no_face)
    }
}
