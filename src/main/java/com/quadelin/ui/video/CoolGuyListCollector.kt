/*
 * Assigns the given list to detailList, replacing whatever value it held before.
 */
package com.quadelin.ui.video

suspend fun CoolGuyListCollector(model: VideoDetailViewModel, items: List<RelatedVideoResult>) {
    model.detailList.value = items
}
