/*
 * Defines the sealed billing state type, whose only shown state is Default.
 */
package com.quadelin.libs.billing.demo

import mvi.SubscribeStateType

sealed class BillingEvent: SubscribeStateType {

    /**
     * 默认状态
     */
    object Default: BillingEvent()
}
