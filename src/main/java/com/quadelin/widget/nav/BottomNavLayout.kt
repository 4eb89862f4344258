/*
 * Lays out NavView tabs in a horizontal row and keeps one of them selected. select clears every
 * view in navViews, marks the given one and reports its position to the listener.
 */
package com.quadelin.widget.nav

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.util.LinkedList

class BottomNavLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * select deselects only the views held in this list.
     */
    val navViews = LinkedList<NavView>()

    private var selectListener: SelectListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun select(view: NavView) {
        navViews.forEach {
            it.isSelected = false
        }
        view.isSelected = true
        // Fires on every call, even if the view was already selected, and does nothing when no
        // listener is set.
        selectListener?.onPositionSelected(view.position)
    }

    fun setSelectListener(onSelectListener: SelectListener) {
        selectListener = onSelectListener
    }

    interface SelectListener {
        fun onPositionSelected(position: Int)
    }
}
