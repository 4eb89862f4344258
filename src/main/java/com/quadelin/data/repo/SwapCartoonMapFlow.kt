/*
 * Adapts a flow of wrapped responses into a flow of results: collecting it collects the upstream
 * through a SwapCartoonMapCollector built around the downstream collector.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwapCartoonMapFlow(
    private val upstream: Flow<ApiResponse<FaceSwapResult>>
) : Flow<FaceSwapResult> {
    override suspend fun collect(collector: FlowCollector<FaceSwapResult>) {
        upstream.collect(SwapCartoonMapCollector(collector))
    }
}
