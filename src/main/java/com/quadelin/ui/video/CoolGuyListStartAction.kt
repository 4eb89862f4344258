/*
 * Empty suspend function that returns at once with no effect.
 */
package com.quadelin.ui.video

suspend fun CoolGuyListStartAction() {
}
