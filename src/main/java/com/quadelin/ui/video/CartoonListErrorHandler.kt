/*
 * Prints the error's stack trace, then posts a new ToastUiEffect to the view model.
 */
package com.quadelin.ui.video

suspend fun CartoonListErrorHandler(model: VideoDetailViewModel, error: Throwable) {
    error.printStackTrace()
    model.updateUiEffect(ToastUiEffect())
}
