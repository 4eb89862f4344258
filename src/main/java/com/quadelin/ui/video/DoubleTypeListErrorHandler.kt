/*
 * Prints the error's stack trace first, then posts a ToastUiEffect to the view model.
 */
package com.quadelin.ui.video

suspend fun DoubleTypeListErrorHandler(model: VideoDetailViewModel, error: Throwable) {
    error.printStackTrace()
    model.updateUiEffect(ToastUiEffect())
}
