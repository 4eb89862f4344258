/*
 * Renames SingleClickListener's callback to onViewClick, so clicks within a second of the last one
 * passed are dropped.
 */
package listener

/**
 * [SingleClickListener] under the callback name [onViewClick].
 */
abstract class OnViewClickListener : SingleClickListener() {
    abstract fun onViewClick()

    override fun onSingleClick() = onViewClick()
}
