/*
 * Does nothing: the suspend function has an empty body and returns at once.
 */
package com.quadelin.ui.video

suspend fun CartoonListCompletionAction() {
}
