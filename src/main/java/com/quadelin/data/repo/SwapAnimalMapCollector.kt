/*
 * Used by SwapAnimalMapFlow to hand the downstream collector a FaceSwapResult per upstream value.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.FlowCollector

// Unwraps each ApiResponse with Repository.handleResponse before passing it downstream
class SwapAnimalMapCollector<T> (private val downstream: FlowCollector<FaceSwapResult>) : FlowCollector<T> {
    /**
     * Erasure means the cast checks only ApiResponse; a value of another class throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        downstream.emit(Repository.handleResponse(value as ApiResponse<FaceSwapResult>))
    }
}
