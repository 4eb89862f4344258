/*
 * Forwards each Boolean it receives to the wrapped callback, unchanged.
 */
package app.toggle

class BooleanCallbackInvoker(private val callback: Callback) : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        callback(p)
    }
}
