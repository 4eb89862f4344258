/*
 * Binds a list of materials to grid rows that show a cover image and a title, and reports row taps
 * to an OnItemClickListener. The list is replaced as a whole through notifyDataSetChanged(list),
 * which redraws every row. Each ViewHolder reads the current list when it is bound.
 */
package com.quadelin.ui.video

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import image.ImageLoader

class VideoListAdapter(context: Context) :
    RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {
    val TAG = "VideoListAdapter"
    private var mDataArray: ArrayList<Material>? = null
    private var mContext: Context? = context

    private var mOnClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        // Before any list arrives, the grid reports zero rows.
        return if (mDataArray == null) 0 else mDataArray!!.size
    }

    /**
     * A null list leaves the current data untouched. Otherwise the old list is cleared, and the
     * given list object itself becomes the data.
     */
    fun notifyDataSetChanged(list: ArrayList<Material>?) {
        if (list != null) {
            mDataArray?.clear()
            mDataArray = list
            notifyDataSetChanged()
        }
    }

    fun setOnFunctionClickListener(mOnClickListener: OnItemClickListener?) {
        this.mOnClickListener = mOnClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_video_detail, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mIvCover: AppCompatImageView? = itemView.findViewById(R.id.iv_cover_pic)
        var mTvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        var mCtlContent: ConstraintLayout? = itemView.findViewById(R.id.ctl_content)

        /**
         * Reads the cover URL and title from the current list at this position; the click handler
         * keeps the position from bind time.
         */
        fun bindView(position: Int) {
            val imgurl = mDataArray!![position].coverUrl
            Log.d(TAG, "position = $position imgurl = $imgurl")
            ImageLoader.load(mContext!!, mIvCover, imgurl)
            mTvTitle!!.text = mDataArray!![position].title

            mCtlContent!!.setOnClickListener {
                // With no listener set, taps are ignored.
                if (mOnClickListener != null) {
                    mOnClickListener!!.onClickItem(mDataArray!![position])
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onClickItem(data: Material)
    }
}
