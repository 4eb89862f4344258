/*
 * On true, registers an adapter around the callback with AppState instead of calling it; on false,
 * calls the callback with false directly.
 */
package app.toggle

class ToggleHandler(private val callback: Callback) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            AppState.register(BooleanCallbackAdapter(callback))
        } else {
            callback(false)
        }
    }
}
