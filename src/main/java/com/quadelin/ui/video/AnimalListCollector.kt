/*
 * Replaces the model's detailList value with each list it receives.
 */
package com.quadelin.ui.video

class AnimalListCollector(
    private val model: VideoDetailViewModel
) {
    suspend operator fun invoke(list: List<Any>) {
        model.detailList.value = list
    }
}
