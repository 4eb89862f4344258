/*
 * Linear layout manager that snaps one item per page with a PagerSnapHelper and reports page
 * selection and release to one listener. The last scroll delta records direction for release
 * callbacks. The idle scroll state reports the snapped page. Attaching position 0 while the
 * first-load flag is set reports one initial selection.
 */
package com.quadelin.ui.double_

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.util.LogUtil

/**
 * 分页滚动的布局管理器，回调页面的选中与释放
 */
class VideoLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout), RecyclerView.OnChildAttachStateChangeListener {

    /**
     * 定义监听接口
     */
    interface OnViewPagerListener {
        /**
         * 选中页面
         * @param position 选中的位置
         * @param isLast 是否到达底部
         */
        fun onPageSelected(position: Int, isLast: Boolean)

        /**
         * 释放
         * @param position 当前的位置
         * @param isNext 是否下一个，用来判断滑动方向，true下一个，false上一个
         */
        fun onPageReleased(position: Int, isNext: Boolean)
    }

    /**
     * Holds the last dy from scrollVerticallyBy. Zero or above counts as forward, so a release
     * before any scroll reports next.
     */
    private var mDrift //位移，用来判断移动方向
            = 0

    private var mOnViewPagerListener: OnViewPagerListener? = null
    /**
     * Always true, whatever orientation the constructor receives.
     */
    override fun canScrollVertically(): Boolean {
        return true
    }

    /**
     * 判断当前是否可以进行回调
     */
    private var isFirstLoad = true

    /**
     * @param reset 重置标志位
     */
    fun setFirstLoad(reset: Boolean) {
        // Passing true lets position 0 report a selection again on its next attach.
        isFirstLoad = reset
    }

    fun isFirstLoad() = isFirstLoad

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        mOnViewPagerListener = listener
    }

    //通过PagerSnapHelper设置分页滚动
    private val mPagerSnapHelper: PagerSnapHelper = PagerSnapHelper()

    override fun onAttachedToWindow(view: RecyclerView) {
        // Removed first, so a list attached again keeps one listener.
        view.removeOnChildAttachStateChangeListener(this)
        view.addOnChildAttachStateChangeListener(this)
        mPagerSnapHelper.attachToRecyclerView(view)
        super.onAttachedToWindow(view)
    }

    /**
     * 首次加载时，第一个页面附加到窗口后回调选中
     */
    override fun onChildViewAttachedToWindow(view: View) {
        // Only position 0 triggers this, with isLast false even when it is the only item.
        if (getPosition(view) == 0) {
            if (isFirstLoad) {
                isFirstLoad = false
                mOnViewPagerListener?.onPageSelected(getPosition(view), false)
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // For example, dy 30 gives isNext true and dy -30 gives false.
        if (mDrift >= 0) {
            //向下滚动
            mOnViewPagerListener?.onPageReleased(getPosition(view), true)
        } else {
            //向上滚动
            mOnViewPagerListener?.onPageReleased(getPosition(view), false)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                LogUtil.log("VideoLayoutManager", "SCROLL_STATE_IDLE")
                // If findSnapView returns null, no page is reported. With itemCount 5, snapping to
                // position 4 reports isLast true.
                val view = mPagerSnapHelper.findSnapView(this)
                if (view != null) {
                    val position: Int = getPosition(view)
                    mOnViewPagerListener?.onPageSelected(
                        position,
                        position == itemCount - 1
                    )
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                LogUtil.log("VideoLayoutManager", "SCROLL_STATE_SETTLING")
            }
        }
        super.onScrollStateChanged(state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // This is stored before delegating, so detach callbacks fired during this scroll see its
        // sign.
        mDrift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
