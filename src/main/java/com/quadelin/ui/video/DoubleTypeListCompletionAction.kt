/*
 * Does nothing when called, since the suspend body is empty.
 */
package com.quadelin.ui.video

suspend fun DoubleTypeListCompletionAction() {
}
