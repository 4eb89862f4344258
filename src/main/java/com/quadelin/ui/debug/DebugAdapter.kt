/*
 * Shows log entries as plain white text rows, one row per tag and message pair. update swaps in a
 * new list and redraws every row, so each call must pass the whole list.
 */
package com.quadelin.ui.debug

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair

class DebugAdapter : RecyclerView.Adapter<DebugAdapter.VH>() {

    private var datas: List<Pair<String, String>> = emptyList()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DebugAdapter.VH, position: Int) {
        // A pair such as ("Ads", "loaded") is shown as Ads:loaded.
        holder.textView.text = datas[position].first + ":" + datas[position].second
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugAdapter.VH {
        val context = parent.context
        return VH(TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 14f
        })
    }

    fun update(data: List<Pair<String, String>>) {
        datas = data
        notifyDataSetChanged()
    }


    class VH(val textView: TextView) : RecyclerView.ViewHolder(textView)

}
