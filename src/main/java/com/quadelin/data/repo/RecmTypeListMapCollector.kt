package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import kotlinx.coroutines.flow.FlowCollector

// Unwraps each ApiResponse with Repository.handleResponse before passing it downstream
class RecmTypeListMapCollector(
    private val downstream: FlowCollector<List<Material>>
) : FlowCollector<ApiResponse<List<Material>>> {
    override suspend fun emit(value: ApiResponse<List<Material>>) {
        downstream.emit(Repository.handleResponse(value))
    }
}
