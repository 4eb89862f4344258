/*
 * Pushes the held items into the view model's detailList when update() runs; items must be set
 * before the call.
 */
package com.quadelin.ui.video

import com.quadelin.data.mode.response.Material

class DetailListUpdater(private val model: VideoDetailViewModel) {
    lateinit var items: List<Material>

    fun update() {
        model.detailList.value = items
    }
}
