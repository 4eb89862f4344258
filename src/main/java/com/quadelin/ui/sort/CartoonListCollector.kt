/*
 * Posts each emitted value, cast to a nullable SortData list, to the view model's cartoonList.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class CartoonListCollector(private val viewModel: SortViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.cartoonList.postValue(value as MutableList<SortData>?)
    }
}
