/*
 * Prints the held error's stack trace and sends a default DemoUiEffect to the view model; error
 * must be set first.
 */
package com.quadelin.ui.video

class FetchErrorHandler(private val model: VideoDetailViewModel) {
    lateinit var error: Throwable
    fun handle() {
        error.printStackTrace()
        model.updateUiEffect(DemoUiEffect())
    }
}
