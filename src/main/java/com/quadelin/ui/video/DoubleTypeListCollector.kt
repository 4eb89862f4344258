/*
 * Replaces the view model's detailList value with the given items as a whole.
 */
package com.quadelin.ui.video

suspend fun DoubleTypeListCollector(model: VideoDetailViewModel, items: List<RelatedVideoResult>) {
    model.detailList.value = items
}
