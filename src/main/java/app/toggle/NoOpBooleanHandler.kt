/*
 * Ignores the Boolean it receives; EnableToggleHandler registers it with AppState.
 */
package app.toggle

object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
    }
}
