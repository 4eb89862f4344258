/*
 * Binds paged Material items to view holders that each expose a VideoView, and gives the base
 * paging adapter the VideoPlayer and a URI for each position. Each bind passes the current
 * listener into the holder's click handler.
 */
package com.quadelin.ui.pre.material

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.VideoView
import androidx.core.net.toUri
import androidx.recyclerview.widget.DiffUtil
import app.video.VideoPlayer
import com.norraren.video.original.VideoViewPagingAdapter
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.ItemPreMaterialBinding

class PreMaterialAdapter(videoViewManager: VideoPlayer) :
    VideoViewPagingAdapter<Material, PreMaterialAdapter.Companion.PreMaterialVH>(videoViewManager, DiffCallback) {


    var callBack: ItemClickListener? = null


    /**
     * A missing item or a null mediaUrl becomes an empty string, so this returns an empty Uri
     * instead of throwing.
     */
    override fun getVideoUri(position: Int): Uri {
        return (getItem(position)?.mediaUrl ?: "").toUri()
    }

    fun interface ItemClickListener {

        fun onItemClick(material: Material)
    }

    override fun onBindViewHolder(holder: PreMaterialVH, position: Int) {
        // Null items are skipped and left unbound.
        val item = getItem(position) ?: return
        holder.bind(item, callBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreMaterialVH {
        val binding = ItemPreMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreMaterialVH(binding)
    }

    companion object {
        const val TAG = "PreMaterialAdapter"

        class PreMaterialVH(val binding: ItemPreMaterialBinding) :
            VideoViewPagingAdapter.VideoViewPagingHolder(binding.root) {

            override val playerView: VideoView
                get() = binding.videoMaterial

            fun bind(data: Material, onClick: ItemClickListener?) {
                with(binding) {
                    tvTitle.text = data.title
                    // The listener is captured when the holder is bound, so a later change to
                    // callBack reaches only holders bound after that.
                    ctlUseTemplate.setOnClickListener { onClick?.onItemClick(data) }
                    // Both channels are set to zero volume each time this video is prepared.
                    videoMaterial.setOnPreparedListener {player ->
                        player.setVolume(0f, 0f)
                    }
                }
            }

        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Material>() {
        override fun areItemsTheSame(oldItem: Material, newItem: Material): Boolean {
            // Items with the same id count as the same row, and areContentsTheSame then uses
            // Material's equals to decide whether to rebind.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Material, newItem: Material): Boolean {
            return oldItem == newItem
        }
    }


}
