package com.quadelin.ui.process

import com.quadelin.App
import com.quadelin.camera.R

class AnimalSwapErrorHandler(
    private val model: ProcessViewModel
) {
    suspend operator fun invoke(cause: Throwable) {
        cause.printStackTrace()
        a.b_2.k0(cause)
        model.apply {
            firebase("upload_failed", cause.message.toString())
            // Every failure shows the no-face message. Setting value rather than posting requires
            // the main thread.
            error.value = App.instance.getString(R.string.no_face)
        }
    }
}
