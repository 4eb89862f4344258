/*
 * Defines the events a subscribe screen sends to its view model: start, init, load products and
 * purchase.
 */
package com.quadelin.ui.subscribe

import mvi.UiEvent

sealed class SubAction : UiEvent {

    object StartAction : SubAction()
    object InitAction : SubAction()

    class LoadProductsAction : SubAction() {
    }


    class PurchaseAction : SubAction() {
        val productId = "perface.year.withtrial"
    }

}
