/*
 * Logs a failure, reports it as an upload_failed event, then sets the model's error to the no-face
 * text, whatever the cause was.
 */
package com.quadelin.ui.process

import com.quadelin.App
import com.quadelin.camera.R
import com.quadelin.util.LogUtil

class DoubleFaceErrorHandler(
    private val model: ProcessViewModel
) {
    suspend operator fun invoke(cause: Throwable) {
        cause.printStackTrace()
        LogUtil.e(cause, "")
        model.firebase("upload_failed", cause.message.toString())
        model.error.value = App.instance.getString(R.string.no_face)
    }
}
