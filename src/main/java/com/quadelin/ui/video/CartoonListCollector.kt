/*
 * Sets the view model's detailList to the given items, replacing its previous value.
 */
package com.quadelin.ui.video

suspend fun CartoonListCollector(model: VideoDetailViewModel, items: List<RelatedVideoResult>) {
    model.detailList.value = items
}
