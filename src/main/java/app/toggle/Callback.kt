package app.toggle

/**
 * Receives a yes/no answer, such as whether the user is subscribed (ToggleHandler,
 * BooleanCallbackInvoker).
 */
typealias Callback = (Boolean) -> Unit
