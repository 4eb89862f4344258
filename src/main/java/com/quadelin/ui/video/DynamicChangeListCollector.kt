package com.quadelin.ui.video

/**
 * Takes section results, unlike the other collectors, but fills the same detailList.
 */
suspend fun DynamicChangeListCollector(model: VideoDetailViewModel, items: List<DetailSectionDataResult>) {
    model.detailList.value = items
}
