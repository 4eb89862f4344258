/*
 * Does nothing when called, since its suspend body is empty.
 */
package com.quadelin.ui.video

suspend fun CartoonListStartAction() {
}
