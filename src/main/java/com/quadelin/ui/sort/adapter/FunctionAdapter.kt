/*
 * Fixed menu adapter whose rows come from two resource arrays, function names and logo drawables,
 * matched by index. The row count is the logo array's length, so the name array needs at least
 * that many entries. A tap on a row forwards its position to whatever listener is set at the
 * moment of the tap.
 */
package com.quadelin.ui.sort.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.camera.R
import com.quadelin.util.LogUtil

class FunctionAdapter(context: Context) : RecyclerView.Adapter<FunctionAdapter.ViewHolder>() {
    private var mOnFunctionClickListener: OnFunctionClickListener? = null
    private val mTvNames =
        context.resources.getStringArray(R.array.home_function_name)
    private val mLogoResIds: IntArray
    val TAG = this::class.java.simpleName

    init {
        // Logo ids are copied out once; getResourceId gives 0 for an entry that is not a resource
        // reference, and the TypedArray is recycled once copied, as TypedArray requires.
        val typedArray = context.resources.obtainTypedArray(R.array.home_function_logo)
        mLogoResIds = IntArray(typedArray.length())
        for (index in mLogoResIds.indices) {
            mLogoResIds[index] = typedArray.getResourceId(index, 0)
        }
        typedArray.recycle()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_homepage_function, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = mLogoResIds.size

    /**
     * Passing null turns clicks off; the listener is read when the click happens, so it can be set
     * after rows are bound.
     */
    fun setOnFunctionClickListener(listener: OnFunctionClickListener?) {
        mOnFunctionClickListener = listener
    }

    interface OnFunctionClickListener {
        fun onFunctionClick(position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mClMain: ConstraintLayout? = itemView.findViewById(R.id.cl_function)
        var mTvName: TextView? = itemView.findViewById(R.id.tv_name)

        //首先从ItemView当中拿到要设置的组件
        var mIvLogo: ImageView? = itemView.findViewById(R.id.iv_logo)
            fun bindView(position: Int) {
            LogUtil.log(TAG," position = $position ${mLogoResIds[position]}")
            mIvLogo!!.setImageResource(mLogoResIds[position])
            mTvName!!.text = mTvNames[position]
            // Each bind replaces the row's click listener, so the position sent is the one from
            // the latest bind.
            mClMain!!.setOnClickListener {
                if (mOnFunctionClickListener != null) {
                    mOnFunctionClickListener!!.onFunctionClick(position)
                }
            }
        }
    }
}
