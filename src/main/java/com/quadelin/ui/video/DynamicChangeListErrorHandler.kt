/*
 * Prints the stack trace, then asks the view model to show a ToastUiEffect.
 */
package com.quadelin.ui.video

suspend fun DynamicChangeListErrorHandler(model: VideoDetailViewModel, error: Throwable) {
    error.printStackTrace()
    model.updateUiEffect(ToastUiEffect())
}
