/*
 * Renames SingleClickListener's callback to onClicked, keeping its filter of clicks within a
 * second.
 */
package listener

/**
 * [SingleClickListener] under the callback name [onClicked].
 */
abstract class ClickListener : SingleClickListener() {
    abstract fun onClicked()

    override fun onSingleClick() = onClicked()
}
