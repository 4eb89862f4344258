/*
 * Ties paged video items to one shared VideoPlayer. The adapter remembers the RecyclerView it is
 * attached to, and switchPager finds the holder at the shown position there and hands its
 * playerView, with that item's URI, to the player. Subclasses supply the URI and a holder that
 * exposes its VideoView.
 */
package com.norraren.video.original

import android.net.Uri
import android.view.View
import android.widget.VideoView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.video.VideoPlayer

/**
 * A paged adapter of video pages (e.g. in a ViewPager2): [switchPager] plays the video of the page
 * that is shown through [videoPlayer], which stops the one before, so one page plays at a time.
 */
abstract class VideoViewPagingAdapter<T : Any, VH : VideoViewPagingAdapter.VideoViewPagingHolder>(
    private val videoPlayer: VideoPlayer,
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, VH>(diffCallback) {

    /**
     * Set on attach and cleared on detach, so the adapter holds no list once it leaves it. While
     * detached, switchPager does nothing.
     */
    private var recyclerView: RecyclerView? = null

    /** The video of the item at [position]. */
    abstract fun getVideoUri(position: Int): Uri

    /** Plays the video of the page at [position]; ViewPager2 selects a page once it has laid it out. */
    fun switchPager(position: Int) {
        // Returns quietly when the page has no bound holder yet or its holder is another kind, and
        // then no video starts.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? VideoViewPagingHolder ?: return
        videoPlayer.play(holder.playerView, getVideoUri(position))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /** A page's holder: [playerView] is the view that its video plays in. */
    abstract class VideoViewPagingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract val playerView: VideoView
    }
}
