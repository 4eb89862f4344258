/*
 * Closed set of share actions; IdleAction is the initial state.
 */
package com.quadelin.util.share

sealed class ShareAction {
    object IdleAction: ShareAction()
}
