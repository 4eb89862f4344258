package mvi

/**
 * Marker for the states that a view model publishes on uiState (BaseViewModel's S).
 */
interface SubscribeStateType
