package mvi

/**
 * Marker for the one-off effects that a view model sends on uiEffect (BaseViewModel's E).
 */
interface SubscribeResultType
