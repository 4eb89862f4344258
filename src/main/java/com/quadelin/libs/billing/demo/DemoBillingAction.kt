/*
 * Defines the three billing requests the demo screen sends to its view model; BuyBasePlan carries
 * the product id.
 */
package com.quadelin.libs.billing.demo

import mvi.UiEvent

/**
 * 管理商品订阅的业务操作
 */
sealed class DemoBillingAction: UiEvent {
    data object QueryProductDetails: DemoBillingAction() // 查询当前的商品信息
    data class BuyBasePlan(val productId: String = "perface.year.withtrial"): DemoBillingAction()  // 购买该商品
    data object CheckPurchased : DemoBillingAction() // 检测是否为订阅用户
}
