package com.quadelin.ui.video

/**
 * Fills detailList with the section's materials, as the other collectors do.
 */
suspend fun DynamicChangeListCollector(model: VideoDetailViewModel, items: List<DetailSectionDataResult>) {
    model.detailList.value = items
}
