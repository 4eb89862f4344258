/*
 * Collector that passes each upstream ApiResponse through Repository.handleResponse and forwards
 * the returned material list to the downstream collector, one emission per response.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import kotlinx.coroutines.flow.FlowCollector

class RandomTypeListCollector(
    private val downstream: FlowCollector<@JvmSuppressWildcards List<Material>>
) : FlowCollector<ApiResponse<@JvmSuppressWildcards List<Material>>> {

    override suspend fun emit(value: ApiResponse<List<Material>>) {
        downstream.emit(Repository.handleResponse(value))
    }
}
