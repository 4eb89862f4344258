package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

// Unwraps each ApiResponse with Repository.handleResponse before passing it downstream
class SwapCartoonMapCollector<T, R> (private val downstream: FlowCollector<R>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // R is erased, so this cast never checks the payload type, and mismatches surface
        // downstream.
        downstream.emit(Repository.handleResponse(value as ApiResponse<R>))
    }
}
