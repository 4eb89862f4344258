package com.quadelin.ui.process

import com.quadelin.App
import com.quadelin.camera.R
import com.quadelin.util.LogUtil

class SwapFaceErrorHandler(private val model:ProcessViewModel) {
    suspend operator fun invoke(it: Throwable) {
        it.printStackTrace()
        // A null message reaches firebase as the text "null".
        LogUtil.e(it,"")
        "${it.message}".let { fg ->
            model.firebase("upload_failed", fg)
        }
        // Every failure shows the same no-face message.
        model.error.value = App.AppUtils.getApp().getString(R.string.no_face)
    }
}
