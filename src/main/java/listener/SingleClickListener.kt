/*
 * Filters clicks for each listener instance by wall-clock time and forwards those that pass to
 * onSingleClick.
 */
package listener

import android.view.View

/**
 * A click listener that passes on one click and drops the clicks that follow it within
 * [MIN_CLICK_DELAY_TIME] ms, so a double tap acts once.
 */
abstract class SingleClickListener : View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes.
     */
    private var lastClickTime = 0L

    abstract fun onSingleClick()

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // With clicks at 5000, 5400 and 6000 ms, the first passes, the second is dropped (400 <
        // 1000) without moving the time, and the third passes (1000 >= 1000).
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now
            onSingleClick()
        }
    }

    companion object {
        const val MIN_CLICK_DELAY_TIME = 1000
    }
}
