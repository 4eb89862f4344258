/*
 * Casts each emitted value to a list of the imported Material type and posts it to the view
 * model's millionaireList.
 */
package com.quadelin.ui.sort

import com.quadelin.data.mode.response.Material
import kotlinx.coroutines.flow.FlowCollector

class MillionaireListCollector<T>(private val viewModel: SortViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.millionaireList.postValue(value as List<Material>)
    }
}
