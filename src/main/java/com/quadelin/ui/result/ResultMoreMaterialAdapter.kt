/*
 * Shows materials as rounded cover thumbnails and reports a tapped one through the callback given
 * at construction. Until update is first called the list is null and the adapter reports zero
 * items. Each bind sets the row's click listener and image afresh, so recycled holders act on the
 * material at their current position.
 */
package com.quadelin.ui.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.ItemResultMoreMaterialBinding
import com.quadelin.util.DpUtils

class ResultMoreMaterialAdapter(val callback: (Material) -> Unit) :
    RecyclerView.Adapter<ResultMoreMaterialAdapter.Companion.MoreMaterialVH>() {
    private var dataList: List<Material>? = null
    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Replaces the whole list and re-binds every row.
     */
    fun update(data: List<Material>) {
        dataList = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MoreMaterialVH, position: Int) {
        dataList?.let {
            // Captured in the listener, so a tap reports the material this row was last bound to.
            val material = it[position]
            holder.itemView.setOnClickListener {
                callback.invoke(material)
            }
            holder.bind(material)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreMaterialVH {
        return MoreMaterialVH(
            ItemResultMoreMaterialBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    companion object {
        class MoreMaterialVH(val binding: ItemResultMoreMaterialBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Material) {
                // Glide ties the load to the image view, replacing any earlier request on a
                // recycled view; the cover is cropped to fill, then its corners rounded by 12 dp
                // in pixels.
                Glide.with(binding.ivMaterial)
                    .load(data.coverUrl)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(DpUtils.dpToPx(12f))
                        )
                    )
                    .into(binding.ivMaterial)
            }
        }
    }
}
