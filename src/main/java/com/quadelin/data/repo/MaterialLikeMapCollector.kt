package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

// Unwraps each ApiResponse with Repository.handleResponse before passing it downstream
class MaterialLikeMapCollector<T> (private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The runtime cast checks only ApiResponse, so any other value throws ClassCastException
        // here.
        downstream.emit(Repository.handleResponse(value as ApiResponse<String>))
    }
}
