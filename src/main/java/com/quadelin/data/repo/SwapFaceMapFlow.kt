/*
 * Turns wrapped face swap responses into results: collecting it collects the upstream through a
 * SwapFaceMapCollector that forwards each converted value downstream.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwapFaceMapFlow(
    private val upstream: Flow<ApiResponse<FaceSwapResult>>
) : Flow<FaceSwapResult> {

    override suspend fun collect(collector: FlowCollector<FaceSwapResult>) {
        upstream.collect(SwapFaceMapCollector(collector))
    }
}
