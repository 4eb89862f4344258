/*
 * Wraps a Boolean callback and passes each value to it unchanged.
 */
package app.toggle

class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        callback(p)
    }
}
