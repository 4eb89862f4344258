/*
 * Base MVI view model: a coroutine started at construction collects actions from a shared flow and
 * passes each one to the subclass's handleAction. State is held in a StateFlow exposed read-only,
 * and one-off effects go through a channel exposed as a flow, so each effect is received by one
 * collector.
 */
package com.quadelin.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.SubscribeResultType
import mvi.SubscribeStateType
import mvi.UiEvent

abstract class BaseViewModel<S : SubscribeStateType,E : SubscribeResultType,A : UiEvent>(initialState: S) : ViewModel() {
    private val _uiState: MutableStateFlow<S> = MutableStateFlow(initialState)
    /**
     * With no capacity given, this is a rendezvous channel: send waits until a collector takes the
     * effect, so effects sent while nobody collects wait instead of being lost.
     */
    private val _uiEffect: Channel<E> = Channel()
    val uiState: StateFlow<S> = _uiState.asStateFlow()
    val uiEffect: Flow<E> = _uiEffect.receiveAsFlow()
    private val action = MutableSharedFlow<A>()
    private fun subscribeAction() {
        viewModelScope.launch {
            action.collect(ActionCollector(this@BaseViewModel))
        }
    }

    init {
        subscribeAction()
    }

    fun sendAction(action: A) {
        viewModelScope.launch {
            this@BaseViewModel.action.emit(action)
        }
    }

    fun updateUiEffect(uiEffect: E) {
        viewModelScope.launch {
            _uiEffect.send(uiEffect)
        }
    }

    fun updateUiState(state: S) {
        viewModelScope.launch {
            _uiState.emit(state)
        }
    }

    abstract suspend fun handleAction(action: A)
}
