/*
 * On true, registers NoOpBooleanHandler with AppState; false does nothing.
 */
package app.toggle

object EnableToggleHandler : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            AppState.register(NoOpBooleanHandler)
        }
    }
}
