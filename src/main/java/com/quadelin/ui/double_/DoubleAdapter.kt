/*
 * Binds a list of Material items to pages that each show a muted, looping video with a first-frame
 * cover, two round images taken from otherUrl, a round portrait, a title, like controls and share,
 * album and "use" buttons. Items arrive through the two appending methods, and the album images
 * come from the map passed to notifyDataImage; each triggers a full rebind. All holders share the
 * adapter's fields: mHolder, mPlayerState and mSelectList refer to whichever bind ran last. Clicks
 * go to the MaterialActionListener set by setOnClickListener, while likes change the Material in
 * memory and call sendMaterialLike.
 */
package com.quadelin.ui.double_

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

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.quadelin.camera.R
import com.quadelin.data.mode.constant.MaterialConstant
import com.quadelin.data.mode.response.Material
import com.quadelin.ui.MaterialActionListener
import com.quadelin.ui.homepage.sendMaterialLike
import com.quadelin.util.LogUtil

import com.bumptech.glide.request.RequestOptions

import java.util.Collections

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * 双人模式 - 适配器
 */
class DoubleAdapter(context: Context) : RecyclerView.Adapter<DoubleAdapter.ViewHolder>() {
    /**
     * Overwritten on every bind, so pauseVideo and startVideo reach only the VideoView of the last
     * bound holder, and they do nothing before the first bind.
     */
    private var mHolder: ViewHolder? = null
    private val TAG = "DoubleAdapter"
    private var mContext: Context = context
    /**
     * Starts empty, and the appending methods never clear it, so repeated calls keep growing the
     * list.
     */
    private var mDataArray: ArrayList<Material>? = ArrayList()
    private var mResult: Material? = null
    private val STATE_IDLE = -1
    private val STATE_PREPARED = -2
    private val STATE_PLAYING = -3
    private var mPlayerState = STATE_IDLE
    private var mOnClickListener: MaterialActionListener? = null
    /**
     * Keys "photo_home" or "1" load into ivAlbum1, and any other key loads into ivAlbum2.
     */
    private var mSelectList: MutableMap<String, String> = HashMap()
    override fun getItemCount(): Int {
        // A null list counts as zero items.
        return if (mDataArray == null) 0 else mDataArray!!.size
    }

    /**
     * Keeps the caller's map itself rather than a copy, then rebinds every item so each holder
     * redraws its album images from it.
     */
    fun notifyDataImage(result: MutableMap<String, String>) {
        LogUtil.log(TAG, "result = $result")
        mSelectList = result
        notifyDataSetChanged()
    }

    /**
     * A null list adds nothing and sends no notification, though the size is still logged.
     */
    fun notifyDataSetChanged(list: List<Material>?) {
        list?.let {
            mDataArray!!.addAll(it)
            notifyDataSetChanged()
        }
        LogUtil.log(TAG, "mDataArray.size = ${mDataArray?.size}")

    }

    /**
     * With a null list, result is not stored and no item is moved.
     */
    fun notifyResultData(
        list: List<Material>?,
        result: Material
    ) {
        list?.let {
            mDataArray!!.addAll(it)
            //将选中的视频放置在集合最前面
            mResult = result
            var matchIndex = 0
            for (index in mDataArray!!.indices) {
                if (mDataArray!![index].title.equals(mResult!!.title)) {
                    matchIndex=index
                }
            }
            // The loop does not break, so the last item whose title matches moves to index 0; with
            // no match it stays 0 and the swap changes nothing. Example: titles [A, B, C] with
            // result B become [B, A, C].
            Collections.swap(mDataArray, matchIndex, 0)
            LogUtil.log(TAG, "mDataArray.size = ${mDataArray?.size}")
            notifyDataSetChanged()
        }

    }

    /**
     * 暂停播放
     */
    fun pauseVideo() {
        LogUtil.log(TAG, " pauseVideo")
        mHolder?.videoView?.pause()

    }

    /**
     * 开始播放
     */
    fun startVideo() {
        LogUtil.log(TAG, " startVideo")
        mHolder?.videoView?.start()

    }

    fun setOnClickListener(onClickListener: MaterialActionListener) {
        mOnClickListener = onClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        LogUtil.log(TAG, "onBindViewHolder")
        mHolder = holder
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        LogUtil.log(TAG, "onCreateViewHolder")
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_double, parent, false
        )
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ctlTemplate: RelativeLayout = view.findViewById(R.id.ctl_use_template)
        var videoView: VideoView = view.findViewById(R.id.video_material)
        var ivVideo: ImageView = view.findViewById(R.id.iv_video)
        var tvTip: TextView = view.findViewById(R.id.tv_tips1)
        var ivOther1: ImageView = view.findViewById(R.id.iv_pic1)
        var ivOther2: ImageView = view.findViewById(R.id.iv_pic2)
        var ivAlbum1: ImageView = view.findViewById(R.id.iv_goto_album1)
        var ivAlbum2: ImageView = view.findViewById(R.id.iv_goto_album2)

        var videoUrl: String? = null
        var portraitUrl: String? = null
        var ivPortrait: ImageView = view.findViewById(R.id.iv_portrait)
        var ivLiked: ImageView = view.findViewById(R.id.iv_like_normal)
        var tvLikeNum: TextView = view.findViewById(R.id.tv_like_num)
        var ivShare: ImageView = view.findViewById(R.id.iv_share)
        /**
         * Nullable here, but bindView dereferences it with !!, so the layout must contain
         * lav_like.
         */
        var lavLike: LottieAnimationView? = itemView.findViewById(R.id.lav_like)

        fun bindView(position: Int) {
            tvTip?.text = mDataArray!![position].title
            // Split on "#", and both other[0] and other[1] are read below. Example: "a#b" gives
            // [a, b], but a value with no "#" gives one element, and reading other[1] throws
            // IndexOutOfBoundsException.
            val other = mDataArray!![position].otherUrl.split("#")
            videoUrl = mDataArray!![position].mediaUrl
            portraitUrl = mDataArray!![position].portraitUrl
            tvLikeNum?.text = mDataArray!![position].likeNum.toString()
            ivLiked.isSelected = mDataArray?.get(position)!!.userIsLike

            val context: Context = mContext
            Glide.with(context).load(other[0]).apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivOther1)
            Glide.with(context).load(other[1]).apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivOther2)
            Glide.with(context).load(portraitUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivPortrait)
            // 视频封面取第一帧
            val requestManager: RequestManager = Glide.with(context)
            // Glide's frame option takes microseconds, so 1L asks for the frame at the very start
            // of the video.
            val options: RequestOptions = RequestOptions().frame(1L).optionalCenterCrop()
            // These default options stay on the RequestManager, so later loads through
            // Glide.with(context) also pick them up.
            synchronized(requestManager) {
                requestManager.setDefaultRequestOptions(options)
            }
            requestManager.load(videoUrl).into(ivVideo)

            // mPlayerState holds one of the STATE_ values and is shared by every holder. IDLE
            // here lets the prepared listener restart playback and schedule the cover hiding.
            mPlayerState = STATE_IDLE
            // start is called before preparation; VideoView begins once it is prepared, and the
            // listener below starts it again.
            videoView?.setVideoURI(Uri.parse(videoUrl))
            videoView?.start()
            // Trace: IDLE becomes PREPARED, playback starts, and 500 ms later PREPARED becomes
            // PLAYING and the cover hides. If another bind resets the state to IDLE within those
            // 500 ms, the runnable sees IDLE and leaves that cover showing.
            videoView?.setOnPreparedListener { mediaPlayer ->
                mediaPlayer.setVolume(0f, 0f)
                // The no-argument Handler posts to the current thread's Looper, which is the main
                // thread for MediaPlayer callbacks set up from binding.
                val handler = Handler()
                val hideCoverRunnable = Runnable {
                    if (STATE_PREPARED == mPlayerState) {
                        mPlayerState = STATE_PLAYING
                        ivVideo.isVisible = false
                    }
                }
                //检查播放状态
                if (mPlayerState == STATE_IDLE || mPlayerState == STATE_PLAYING) {
                    //播放准备完毕视频状态
                    mPlayerState = STATE_PREPARED
                    //准备播放
                    videoView?.start()
                    handler.postDelayed(hideCoverRunnable, 500)
                }
            }
            // Hiding the cover and restarting on completion makes the video loop.
            videoView?.setOnCompletionListener {
                ivVideo.isVisible = false
                videoView?.start()
            }

            //分享
            ivShare.setOnClickListener {
                // position is captured at bind time, so the click uses the item that was at that
                // index when bound.
                mOnClickListener?.onClickToShare(mDataArray!![position].mediaUrl)
            }
            //头像1
            ivAlbum1.setOnClickListener {
                mOnClickListener?.onClickToAlbum1()
            }
            //头像2
            ivAlbum2.setOnClickListener {
                mOnClickListener?.onClickToAlbum2()
            }

            // HashMap order is not fixed. When several keys map to the same ImageView, the load
            // that runs last is the one that shows.
            mSelectList.forEach {
                val value = it.value
                LogUtil.log(TAG, "头像=${it.key} $value")

                if (it.key == "photo_home" || it.key == "1") {
                    LogUtil.log(TAG, " 1 mSelectList!![it] = $value")

                    Glide.with(context).load(value).centerCrop()
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivAlbum1)
                } else {
                    LogUtil.log(TAG, " 2 mSelectList!![it] = $value")

                    Glide.with(context).load(value).centerCrop()
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivAlbum2)
                }
            }


            //使用这个模板视频
            ctlTemplate.setOnClickListener {
                mOnClickListener?.onClickToUse(mDataArray!![position])
            }
            // Toggles the in-memory item. Example: likeNum 5 and not liked; a tap sets liked and 6
            // and plays the animation, and a second tap sets 5 and not liked.
            ivLiked.setOnClickListener {
                if (mDataArray!![position].userIsLike) {
                    //点赞 -1
                    //更新内存中的值
                    mDataArray!![position].userIsLike = false
                    mDataArray!![position].likeNum -= 1
                    ivLiked.isSelected = false
                    //更新网络数据
                    sendMaterialLike(mDataArray!![position].id, MaterialConstant.Like.NO)
                } else {
                    //点赞 +1
                    //更新内存中的值
                    mDataArray!![position].userIsLike = true
                    //动画
                    lavLike!!.isVisible = true
                    // The static icon stays hidden until the animator listener's end or cancel
                    // callback shows it again.
                    ivLiked.isInvisible = true
                    lavLike!!.playAnimation()

                    mDataArray!![position].likeNum += 1
                    ivLiked.isSelected = true
                    //更新网络数据
                    sendMaterialLike(mDataArray!![position].id, MaterialConstant.Like.YES)

                }
                // The count shown is the in-memory value, changed before the server call returns.
                tvLikeNum.text = "" + mDataArray!![position].likeNum
            }
            // One listener per view, however often it is bound.
            lavLike!!.removeAllAnimatorListeners()
            // These callbacks swap the visibility of the animation and the static icon, so only
            // one of them shows at a time.
            lavLike!!.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    lavLike!!.isVisible = true
                    ivLiked.isInvisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    lavLike!!.isInvisible = true
                    ivLiked.isVisible = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    lavLike!!.isInvisible = true
                    ivLiked.isVisible = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

        }

    }

}
