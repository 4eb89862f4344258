/*
 * Does nothing: the suspend function's body is empty.
 */
package com.quadelin.ui.video

suspend fun DynamicChangeListCompletionAction() {
}
