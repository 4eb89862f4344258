/*
 * Logs the error's stack trace, then sends a ToastUiEffect through updateUiEffect.
 */
package com.quadelin.ui.video

suspend fun CoolGuyListErrorHandler(model: VideoDetailViewModel, error: Throwable) {
    error.printStackTrace()
    model.updateUiEffect(ToastUiEffect())
}
