package com.quadelin.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout

// Moves the banner view out of its old parent and into the given container.
fun showBanner(fl_adContainer: ViewGroup?, mBannerAD: View) {
    // A view can have only one parent, so the banner is detached first, or addView would throw.
    val contentView: ViewParent? = mBannerAD.getParent()
    if (contentView is ViewGroup) {
        (contentView as ViewGroup).removeView(mBannerAD)
    }
    // Clears any previous banner. With a null container the banner ends up detached and shown
    // nowhere.
    if (fl_adContainer != null) {
        fl_adContainer.removeAllViews()
    }
    if (fl_adContainer != null) {
        fl_adContainer.visibility = View.VISIBLE
    }
    LogUtil.log("", "当前banner高度:" + mBannerAD.getHeight());

    if (fl_adContainer != null) {
        fl_adContainer.addView(
            mBannerAD, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
    }
}
