/*
 * Posts each emitted value, cast to a nullable SortData list, to the view model's ageInChangeList.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class AgeInChangeListCollector(private val viewModel: SortViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.ageInChangeList.postValue(value as MutableList<SortData>?)
    }
}
