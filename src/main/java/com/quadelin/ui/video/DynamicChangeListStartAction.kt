/*
 * Empty suspend function that returns at once when called.
 */
package com.quadelin.ui.video

suspend fun DynamicChangeListStartAction() {
}
