/*
 * Replaces the view model's detailList value with every list it receives.
 */
package com.quadelin.ui.video

class MillionaireListCollector(
    private val model: VideoDetailViewModel
) {

    suspend operator fun invoke(list: List<Any?>) {
        model.detailList.value = list
    }
}
