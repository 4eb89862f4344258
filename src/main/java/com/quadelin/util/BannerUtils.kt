/*
 * Puts an ad banner into a container. It first detaches the banner from any current parent, then
 * clears the container and makes it visible. It then adds the banner at full width and wrapped
 * height, centered. With a null container the banner is only detached.
 */
package com.quadelin.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout

// Moves the banner view out of its old parent and into the given container.
fun showBanner(adContainer: ViewGroup?, bannerView: View) {
    val oldParent: ViewParent? = bannerView.getParent()
    // A view can have only one parent, and adding it while it is still attached elsewhere throws
    // an IllegalStateException.
    if (oldParent is ViewGroup) {
        oldParent.removeView(bannerView)
    }
    if (adContainer != null) {
        adContainer.removeAllViews()
    }
    if (adContainer != null) {
        adContainer.visibility = View.VISIBLE
    }
    LogUtil.log("", "当前banner高度:" + bannerView.getHeight());

    if (adContainer != null) {
        adContainer.addView(
            bannerView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
    }
}
