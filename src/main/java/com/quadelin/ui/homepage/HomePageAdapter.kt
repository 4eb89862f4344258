/*
 * A RecyclerView adapter that shows one Material per page, with its title, unlock label, like
 * count, round thumbnails, a video frame as a cover, and a muted, looping VideoView. Data comes in
 * three ways: replacing the whole list, appending results with one chosen item moved to the front,
 * or setting a selected album image. Each of these triggers a full rebind. Every bind records its
 * holder in mHolder, and pauseVideo and startVideo act only on that holder. Clicks on share,
 * album, use and like go to the MaterialActionListener set through setOnClickListener, while
 * mPlayerState, shared by every holder, decides when a cover is hidden.
 */
package com.quadelin.ui.homepage

import android.animation.Animator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quadelin.camera.R
import com.quadelin.data.mode.constant.MaterialConstant
import com.quadelin.data.mode.response.Material
import com.quadelin.ui.MaterialActionListener

import java.util.Collections

import com.bumptech.glide.load.resource.bitmap.CircleCrop

class HomePageAdapter(context: Context) : RecyclerView.Adapter<HomePageAdapter.ViewHolder>() {

    private val TAG = "HomePageAdapter"

    /**
     * Set by notifyDataImage; while it is non-null, every page loads this image, round-cropped,
     * into its album button at bind time.
     */
    private var mSelectedUri: String? = null
    private var mContext: Context = context
    /**
     * The most recently bound holder, which need not be the page on screen; while it is null,
     * pauseVideo and startVideo do nothing.
     */
    private var mHolder: ViewHolder? = null

    /**
     * 播放器的状态
     */
    private val STATE_IDLE = -1 // 闲置状态
    private val STATE_PREPARED = -2 // 准备好的状态
    private val STATE_PLAYING = -3 // 播放状态
    /**
     * Only two changes happen in this class: a prepare moves IDLE or PLAYING to PREPARED, and
     * onVideoPlaybackStarted moves PREPARED to PLAYING 500 ms later; nothing sets it back to IDLE.
     */
    private var mPlayerState = STATE_IDLE // 当前状态，默认是闲置状态

    private var mOnClickListener: MaterialActionListener? = null

    private var mDataArray = ArrayList<Material>()

    override fun getItemCount(): Int {
        return mDataArray.size
    }

    fun notifyDataImage(uri: String) {
        mSelectedUri = uri
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list object itself as the backing list, so later additions through
     * notifyResultData also change the caller's list.
     */
    fun notifyDataSetChanged(materialList: ArrayList<Material>) {
        mDataArray = materialList
        this@HomePageAdapter.notifyDataSetChanged()
    }

    /**
     * Appends list, then brings result to index 0. If equals finds result, it swaps places with
     * the current first item; otherwise result is inserted and every item shifts one place.
     * Example: [A,B] plus [C,D] with result D gives [A,B,C,D], then a swap of 3 and 0 gives
     * [D,B,C,A]. An empty list changes nothing, not even the placement of result, and a null list
     * throws at !!.
     */
    fun notifyResultData(list: ArrayList<Material>?, result: Material) {
        if (list!!.isNotEmpty()) {
            mDataArray.addAll(list)
            val indexOf = mDataArray.indexOf(result)
            if (indexOf >= 0) {
                Collections.swap(mDataArray, indexOf, 0)
            } else {
                mDataArray.add(0, result)
            }
            this@HomePageAdapter.notifyDataSetChanged()
        }
    }

    fun pauseVideo() {
        mHolder?.let {
            it.videoView.pause()
        }
    }

    fun setOnClickListener(onClickListener: MaterialActionListener) {
        mOnClickListener = onClickListener
    }

    fun startVideo() {
        mHolder?.let {
            it.videoView.start()
        }
    }

    /**
     * Because every bind overwrites mHolder, a holder bound ahead of scrolling can become the
     * target of pauseVideo and startVideo.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_home_page, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ctlTemplate: RelativeLayout = itemView.findViewById(R.id.ctl_use_template)
        var videoView: VideoView = itemView.findViewById(R.id.video_material)
        var tvTip: TextView = itemView.findViewById(R.id.tv_tips1)
        var ivOther: ImageView = itemView.findViewById(R.id.iv_pic)
        var ivAlbum: ImageView = itemView.findViewById(R.id.iv_goto_album)
        var ivVideo: ImageView = itemView.findViewById(R.id.iv_video)
        var ivPortrait: ImageView = itemView.findViewById(R.id.iv_portrait)
        var ivLiked: ImageView = itemView.findViewById(R.id.iv_like_normal)
        var tvLikeNum: TextView = itemView.findViewById(R.id.tv_like_num)
        var ivShare: ImageView = itemView.findViewById(R.id.iv_share)
        var lavLike: LottieAnimationView? = itemView.findViewById(R.id.lav_like)
        val tvType: TextView = itemView.findViewById(R.id.tv_type)
        var videoUrl: String? = null
        var otherUrl: String? = null
        var portraitUrl: String? = null
        fun bindView(position: Int) {
            val context = itemView.context
            // The holder keeps this same Material object, so the like toggles below change the
            // adapter's data and survive rebinds.
            val material = mDataArray[position]
            // 解锁标签
            when (material.unlockType) {
                3 -> {
                    tvType.visibility = View.VISIBLE
                    tvType.text = context.getString(R.string.vip_unlock)
                }
                4 -> {
                    tvType.visibility = View.INVISIBLE
                }
                else -> {
                    tvType.visibility = View.VISIBLE
                    tvType.text = context.getString(R.string.ad_unlock)
                }
            }
            tvTip.text = material.title
            otherUrl = material.otherUrl
            videoUrl = material.mediaUrl
            portraitUrl = material.portraitUrl
            tvLikeNum.text = material.likeNum.toString()
            ivLiked.isSelected = material.userIsLike
            Glide.with(mContext).load(otherUrl).apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(ivOther)
            Glide.with(mContext)
                .load(portraitUrl).apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(ivPortrait)
            // 取视频的帧作为封面
            Glide.with(mContext).setDefaultRequestOptions(
                RequestOptions().frame(1L)
                    .optionalCenterCrop()
            ).load(videoUrl).into(ivVideo)
            videoView.setVideoURI(Uri.parse(videoUrl))
            videoView.start()
            videoView.setOnPreparedListener { mp ->
                mp.setVolume(0f, 0f)
                val mainHandler = Handler()
                val runnable = Runnable {
                    onVideoPlaybackStarted(
                        this@HomePageAdapter,
                        this@ViewHolder
                    )
                }
                // mPlayerState is one state shared by every holder.
                // Only a prepare that finds it IDLE or PLAYING restarts playback and schedules the
                // cover to hide; one arriving while it is still PREPARED does neither.
                if (mPlayerState == STATE_IDLE || mPlayerState == STATE_PLAYING) {
                    mPlayerState = STATE_PREPARED
                    videoView.start()
                    mainHandler.postDelayed(runnable, 500)
                }
            }
            // Completion hides the cover whatever mPlayerState is and restarts playback, so each
            // clip loops and its cover goes away after the first full run even if the 500 ms hide
            // was skipped.
            videoView.setOnCompletionListener {
                ivVideo.visibility = View.GONE
                videoView.start()
            }
            ivShare.setOnClickListener {
                mOnClickListener?.onClickToShare(material.mediaUrl)
            }
            ivAlbum.setOnClickListener { view -> openAlbum(this@HomePageAdapter, view) }
            if (mSelectedUri != null) {
                Glide.with(mContext).load(mSelectedUri).apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(ivAlbum)
            }
            ctlTemplate.setOnClickListener {
                mOnClickListener?.onClickToUse(material)
            }
            // The like state flips locally first, then the id and the matching Like constant go to
            // sendMaterialLike; the count text is refreshed after either branch. Only liking plays
            // the Lottie animation over the heart.
            ivLiked.setOnClickListener {
                if (material.userIsLike) {
                    material.userIsLike = false
                    material.likeNum = material.likeNum - 1
                    ivLiked.isSelected = false
                    sendMaterialLike(material.id, MaterialConstant.Like.NO)
                } else {
                    material.userIsLike = true
                    lavLike!!.visibility = View.VISIBLE
                    ivLiked.visibility = View.INVISIBLE
                    lavLike!!.playAnimation()
                    material.likeNum = material.likeNum + 1
                    ivLiked.isSelected = true
                    sendMaterialLike(material.id, MaterialConstant.Like.YES)
                }
                tvLikeNum.text = material.likeNum.toString()
            }
            // One listener per view, however often it is bound.
            lavLike!!.removeAllAnimatorListeners()
            // While the animation plays, the Lottie view stands in for the heart icon; on end or
            // cancel the heart comes back, so the selected state set in the click is what stays
            // visible.
            lavLike!!.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    lavLike!!.visibility = View.VISIBLE
                    ivLiked.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    lavLike!!.visibility = View.INVISIBLE
                    ivLiked.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    lavLike!!.visibility = View.INVISIBLE
                    ivLiked.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        /**
         * Forwards to onClickToAlbum; with no listener set, the click does nothing.
         */
        private fun openAlbum(homePageAdapter: HomePageAdapter, view: View) {
            homePageAdapter.mOnClickListener?.onClickToAlbum()
        }

        /**
         * Runs 500 ms after this holder's prepare and hides the cover of the holder it was given,
         * not of mHolder. Only while the shared state is still PREPARED does it advance to
         * PLAYING, so the first callback to arrive consumes the state and later ones change
         * nothing.
         */
        private fun onVideoPlaybackStarted(homePageAdapter: HomePageAdapter, viewHolder: ViewHolder) {
            if (homePageAdapter.STATE_PREPARED == homePageAdapter.mPlayerState) {
                homePageAdapter.mPlayerState = homePageAdapter.STATE_PLAYING
                viewHolder.ivVideo.visibility = View.GONE
            }
        }
    }

}
