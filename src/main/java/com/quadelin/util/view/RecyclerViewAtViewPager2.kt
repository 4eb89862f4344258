/*
 * Decides on each move event whether the parent may intercept, from the drag direction since the
 * last down.
 */
package com.quadelin.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A horizontal RecyclerView inside a ViewPager2: while the finger moves sideways and the list can
 * still scroll that way, the pager is kept from taking the gesture.
 */
class RecyclerViewAtViewPager2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                // At down the parent is blocked until the first move shows the direction.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - startX
                val sideways = abs(dx) > abs(ev.y - startY)
                // A leftward drag (dx < 0) pulls content toward the end, so the check is
                // canScrollHorizontally(1). Down at x=100, y=50 and a move to x=60, y=55 gives
                // dx=-40, which is sideways. The parent stays blocked only if the list can still
                // scroll on; at the end the pager gets the swipe.
                parent.requestDisallowInterceptTouchEvent(sideways && canScrollHorizontally(if (dx < 0) 1 else -1))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
