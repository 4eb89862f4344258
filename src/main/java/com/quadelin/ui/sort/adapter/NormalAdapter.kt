/*
 * Clickable list adapter for materials, showing a cover and title per row. Data arrives through
 * notifyDataSetChanged(list) and is held as the same reference; binding reads it by position, and
 * row taps pass the Material to the OnItemClickListener given at construction. When attached to a
 * RecyclerView, it adds a scroll listener and a data observer that both end in
 * OnScrollListener.play().
 */
package com.quadelin.ui.sort.adapter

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

class NormalAdapter(context: Context, onClickListener: OnItemClickListener) :
    RecyclerView.Adapter<NormalAdapter.ViewHolder>() {
    /**
     * Null until a non-null list is handed in; getItemCount reports 0 until then.
     */
    private var mDataArray: ArrayList<Material>? = null
    private var mContext: Context? = null
    private var mOnClickListener: OnItemClickListener? = null
    val TAG = this::class.java.simpleName

    var mOnScrollListener: OnScrollListener? = null

    init {
        mContext = context
        mOnClickListener = onClickListener
    }

    fun notifyDataSetChanged(dataArray: ArrayList<Material>?) {
        // A null list keeps the current data shown.
        if (dataArray == null) {
            return
        }
        mDataArray?.clear()
        mDataArray = dataArray
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //bindView方法是自定义的方法，在ViewHolder当中主要是持有View
        //数据绑定逻辑在ViewHolder内部中
        //相关参数：
        //holder:这个就是ViewHolder；
        //position：顾名思义就是列表项的下标，如果有20个，那就是：0~19；
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sort_normal, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Zero rows when no list has been set.
        return mDataArray?.size?:0
    }

    //这个类是RecyclerView列表项的抽象
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //首先从ItemView当中拿到要设置的组件
        var mCtlContent: ConstraintLayout? = itemView.findViewById(R.id.ctl_content)
        var mIvCover: AppCompatImageView? = itemView.findViewById(R.id.iv_cover_pic)
        var mTvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        /**
         * Assumes position is within mDataArray; cover, title and click all index the same list.
         */
        fun bindView(position: Int) {
            val imgUrl = mDataArray!![position].coverUrl
            Log.d(TAG, "position = $position imgurl = $imgUrl")
            ImageLoader.run {
                load(
                    mContext!!,
                    mIvCover,
                    imgUrl
                )
            }
            mTvTitle!!.text = mDataArray!![position].title
            // The click looks up mDataArray at tap time with the position from this bind, so it
            // returns the element at that index in whichever list is current then.
            mCtlContent!!.setOnClickListener {
                if (mOnClickListener != null) {
                    mOnClickListener!!.onClickItem(mDataArray!![position])
                }
            }
        }
    }

    /**
     * Scroll listener whose every scroll state change (idle, dragging, settling) calls play().
     */
    class OnScrollListener(private val mRecyclerView: RecyclerView) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            play()
        }

        fun play() {
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The listener is kept in mOnScrollListener so the data observer below can reach the same
        // instance.
        mOnScrollListener = OnScrollListener(recyclerView)
        recyclerView.addOnScrollListener(mOnScrollListener!!)

        // After a data change, call play() again 100 ms later
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            // onChanged fires for full notifyDataSetChanged refreshes, not for item-range
            // notifications.
            override fun onChanged() {
                super.onChanged()
                recyclerView.postDelayed({ mOnScrollListener!!.play() }, 100)
            }
        })
    }

    interface OnItemClickListener {
        fun onClickItem(material: Material)
    }
}
