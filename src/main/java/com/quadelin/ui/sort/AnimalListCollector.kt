/*
 * Posts each emitted value, cast to a nullable SortData list, to the view model's animalList.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class AnimalListCollector(private val viewModel: SortViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.animalList.postValue(value as MutableList<SortData>?)
    }
}
