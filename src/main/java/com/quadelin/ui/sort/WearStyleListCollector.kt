/*
 * Casts each emitted value to a WearListMessage list and posts it to the view model's
 * wearStyleList.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class WearStyleListCollector<T>(private val viewModel: SortViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.wearStyleList.postValue(value as List<WearListMessage>)
    }
}
