/*
 * Adapts an ApiResponse<FaceSwapResult> flow into a FaceSwapResult flow; upstream runs only when
 * collect is called, once per call, with SwapAnimalMapCollector doing the unwrapping.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwapAnimalMapFlow (private val upstream : Flow<ApiResponse<FaceSwapResult>>) : Flow<FaceSwapResult> {
    override suspend fun collect(collector: FlowCollector<FaceSwapResult>) {
        upstream.collect(SwapAnimalMapCollector(collector))
    }
}
