/*
 * Has an empty body, so calling it has no effect.
 */
package com.quadelin.ui.video

suspend fun DoubleTypeListStartAction() {
}
