/*
 * Turns a failed animal swap into logs, an upload_failed report and the no-face error.
 */
package com.quadelin.ui.process

import com.quadelin.App
import com.quadelin.camera.R
import com.quadelin.util.LogUtil

class AnimalSwapErrorHandler(
    private val model: ProcessViewModel
) {
    suspend operator fun invoke(cause: Throwable) {
        cause.printStackTrace()
        LogUtil.e(cause, "")
        model.apply {
            // A null message becomes the text "null".
            firebase("upload_failed", cause.message.toString())
            error.value = App.instance.getString(R.string.no_face)
        }
    }
}
