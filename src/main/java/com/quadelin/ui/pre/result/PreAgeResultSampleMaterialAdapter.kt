/*
 * Shows Material entries as circle-cropped sample images, each with a title, and highlights one
 * entry at a time. update replaces the list and moves the highlight back to the first entry. A tap
 * redraws the old and new rows, moves the highlight to the tapped row and then passes that row's
 * Material to callback. The adapter alone keeps the selected index, so nothing in the Material
 * data records which entry is chosen.
 */
package com.quadelin.ui.pre.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.ItemPreAgeResultSampleMaterialBinding
import com.quadelin.ui.pre.result.PreAgeResultSampleMaterialAdapter.Companion.ResultMaterialVH
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class PreAgeResultSampleMaterialAdapter(
    val callback: (Material) -> Unit,
) : RecyclerView.Adapter<ResultMaterialVH>() {

    /**
     * Null until update is first called, so getItemCount reports 0 before then.
     */
    private var dataList: List<Material>? = null

    override fun getItemCount(): Int = dataList?.size ?: 0
    /**
     * Index of the highlighted row. It starts at 0, so the first row shows as selected without
     * callback being invoked.
     */
    private var selectPosition: Int = 0

    companion object {
        class ResultMaterialVH(val binding: ItemPreAgeResultSampleMaterialBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(isSelect: Boolean, data: Material) {
                // Sample image chosen by the material's age label
                val resId = when (data.text1) {
                    "50" -> R.drawable.pre_age_result_50
                    "70" -> R.drawable.pre_age_result_60
                    else -> R.drawable.pre_age_result_70
                }
                Glide.with(binding.ivMaterial)
                    .load(resId)
                    .apply(
                        RequestOptions()
                            .transform(CircleCrop())
                    )
                    .into(binding.ivMaterial)
                binding.ivSelect.text = data.title
                // INVISIBLE rather than GONE keeps each row the same size whether or not it is
                // selected.
                binding.ivSelect.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    fun update(data: List<Material>) {
        this.dataList = data
        selectPosition = 0
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ResultMaterialVH, position: Int) {
        dataList?.get(position)?.let { data ->
            holder.itemView.setOnClickListener {
                // Rebinding happens after selectPosition is reassigned below. If row 0 is selected
                // and row 2 is tapped, row 0 loses its indicator and row 2 gains it.
                notifyItemChanged(selectPosition)
                holder.apply {
                    notifyItemChanged(this.absoluteAdapterPosition)
                    selectPosition = this.absoluteAdapterPosition
                }
                callback.invoke(data)
            }
            holder.bind(selectPosition == position, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultMaterialVH =
        ResultMaterialVH(
            ItemPreAgeResultSampleMaterialBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
