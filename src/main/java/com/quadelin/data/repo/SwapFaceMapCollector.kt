/*
 * Bridges wrapped responses to results, passing each upstream value through
 * Repository.handleResponse and emitting that call's return value to the downstream collector.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.FlowCollector

class SwapFaceMapCollector(
    private val downstream: FlowCollector<FaceSwapResult>
) : FlowCollector<ApiResponse<FaceSwapResult>> {
    override suspend fun emit(value: ApiResponse<FaceSwapResult>) {
        downstream.emit(Repository.handleResponse(value))
    }

}
