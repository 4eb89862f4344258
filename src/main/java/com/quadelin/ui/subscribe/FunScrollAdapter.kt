/*
 * Shows the same image in an endless horizontal strip and scrolls it without stopping. An item
 * count of Int.MAX_VALUE keeps the list from running out, and an infinite ValueAnimator started
 * after attachment nudges the RecyclerView until onClear cancels it.
 */
package com.quadelin.ui.subscribe

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.camera.R

class FunScrollAdapter : RecyclerView.Adapter<FunScrollAdapter.VH>() {
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView = itemView as ImageView
    }

    private var recyclerView: RecyclerView? = null
    
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ImageView(parent.context))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.post {
            startScroll()
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.photoView.setImageResource(R.drawable.icon_sub_imgs)
    }

    private var animator: ValueAnimator? = null

    /**
     * 用动画持续驱动横向滚动
     */
    private fun startScroll() {
        animator = ValueAnimator.ofInt(0, 100).apply {
            repeatCount = ValueAnimator.INFINITE // 循环播放
            duration = 1000

            // The animated 0 to 100 value is ignored; each update scrolls 2 pixels, so speed
            // follows the update rate rather than the one-second duration.
            addUpdateListener {
                recyclerView?.scrollBy(2, 0)
            }

            start()
        }
    }

    /**
     * The owner must call this, since the infinite animator otherwise keeps scrolling for as long
     * as it lives.
     */
    fun onClear() {
        animator?.cancel()
    }
}
