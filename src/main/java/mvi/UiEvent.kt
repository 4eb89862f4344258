package mvi

/**
 * Marker for the actions that a screen sends to its view model (BaseViewModel's A).
 */
interface UiEvent
