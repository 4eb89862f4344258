/*
 * RecyclerView adapter that shows materials as cover-image-plus-title cards. The caller hands in a
 * list through notifyDataSetChanged(list), which the adapter stores as the same reference, not a
 * copy. The row count and each bind read that list, and the ViewHolder reaches it and the stored
 * context through the outer adapter instance.
 */
package com.quadelin.ui.sort.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.util.LogUtil
import image.ImageLoader

class CartoonAdapter(context: Context): RecyclerView.Adapter<CartoonAdapter.ViewHolder>() {
    /**
     * Null until the first non-null list arrives, so getItemCount reports 0 and no rows are bound
     * before then.
     */
    private var mDataArray: ArrayList<Material>? = null
    private var mContext: Context? = null
    val TAG = this::class.java.simpleName

    init {
        mContext = context
    }

    fun notifyDataSetChanged(dataArray: ArrayList<Material>?) {
        // A null argument leaves the current list and display untouched.
        if (dataArray == null) {
            return
        }
        // Empties the previous list in place, so any other holder of it sees it emptied; the same
        // list passed again stays whole.
        if (mDataArray !== dataArray) mDataArray?.clear()
        mDataArray = dataArray
        // Full refresh: every visible row is rebound against the new list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //bindView方法是自定义的方法，在ViewHolder当中主要是持有View
        //数据绑定逻辑在ViewHolder内部中
        //相关参数：
        //holder:这个就是ViewHolder；
        //position：顾名思义就是列表项的下标，如果有20个，那就是：0~19；
        LogUtil.log(TAG, "onBindViewHolder")
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sort_cartoon, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (mDataArray != null) {
            mDataArray!!.size
        } else {
            0
        }
    }

    //这个类是RecyclerView列表项的抽象
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //首先从ItemView当中拿到要设置的组件
        var mCtlContent: ConstraintLayout? = itemView.findViewById(R.id.ctl_content)
        var mIvCover: AppCompatImageView? = itemView.findViewById(R.id.iv_cover_pic)
        var mTvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        var mIvLoading: ImageView? = itemView.findViewById(R.id.iv_loading)
        fun bindView(position: Int) {
            // Position comes from RecyclerView and must be below mDataArray.size; the same index
            // picks both cover and title.
            val imgUrl = mDataArray!![position].coverUrl
            Log.d(TAG, "position = $position imgurl = $imgUrl")
            // Context, target view and URL are passed to ImageLoader by name; mIvCover is null if
            // the layout has no iv_cover_pic view.
            ImageLoader.run { load(
                context = mContext!!,
                imageView = mIvCover,
                url = imgUrl
            )
            }
            mTvTitle!!.text = mDataArray!![position].title
        }

    }

}
