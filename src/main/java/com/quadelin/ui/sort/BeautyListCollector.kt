/*
 * Posts each emitted value, cast to a nullable SortData list, to the view model's beautyList.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class BeautyListCollector(private val viewModel: SortViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.beautyList.postValue(value as MutableList<SortData>?)
    }
}
