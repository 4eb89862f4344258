/*
 * Shows sample materials as rounded thumbnails with a marker on the selected row, and reports taps
 * through the callback. selectPosition holds the marked row: update sets it along with the new
 * list, and a tap moves it and redraws the old and new rows so only the tapped one shows ivSelect.
 */
package com.quadelin.ui.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.ItemResultSampleMaterialBinding
import com.quadelin.util.DpUtils

class ResultSampleMaterialAdapter(val callback: (Material) -> Unit) :
    RecyclerView.Adapter<ResultSampleMaterialAdapter.Companion.ResultMaterialVH>() {
    private var dataList: List<Material>? = null
    /**
     * Not checked against the list size; an index outside the list marks no row.
     */
    private var selectPosition = 0
    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    fun update(data: List<Material>, selectPosition: Int) {
        this.selectPosition = selectPosition
        dataList = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ResultMaterialVH, position: Int) {
        dataList?.let {
            val material = it[position]
            holder.itemView.setOnClickListener {
                // Both rows are only scheduled for rebinding, and selectPosition changes before
                // that runs, so the old row hides its marker; moving from 0 to 3 redraws rows 0
                // and 3.
                notifyItemChanged(selectPosition)
                notifyItemChanged(holder.absoluteAdapterPosition)
                selectPosition = holder.absoluteAdapterPosition
                callback.invoke(material)
            }
            // Compares with the field rather than a stored flag, so any rebind reflects the
            // current selection.
            holder.bind(selectPosition == position, material)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultMaterialVH {
        return ResultMaterialVH(
            ItemResultSampleMaterialBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    companion object {
        class ResultMaterialVH(val binding: ItemResultSampleMaterialBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(isSelect: Boolean, data: Material) {
                Glide.with(binding.ivMaterial)
                    .load(data.coverUrl)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(DpUtils.dpToPx(10f))))
                    .into(binding.ivMaterial)
                binding.ivSelect.isVisible = isSelect
            }
        }
    }

}
