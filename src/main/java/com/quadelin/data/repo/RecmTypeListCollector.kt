/*
 * Forwards the result of Repository.handleResponse for each response of any payload type to an
 * untyped downstream collector.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class RecmTypeListCollector(
    private val downstream: FlowCollector<@JvmSuppressWildcards Any?>
) : FlowCollector<ApiResponse<*>> {

    override suspend fun emit(value: ApiResponse<*>) {
        downstream.emit(Repository.handleResponse(value))
    }
}
