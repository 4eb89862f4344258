package com.quadelin.base

import kotlinx.coroutines.flow.FlowCollector
import mvi.SubscribeResultType
import mvi.SubscribeStateType
import mvi.UiEvent

/**
 * Forwards every collected action to the view model's handler.
 */
class ActionCollector<S : SubscribeStateType,
        E : SubscribeResultType,
        A : UiEvent>(
    private val model: BaseViewModel<S, E, A>)
    : FlowCollector<A> {
    /**
     * Runs inside the collecting coroutine, so actions are handled in order; a throw here ends
     * collection.
     */
    override suspend fun emit(value: A) {
        model.handleAction(value)
    }
}
