/*
 * Lazily turns a flow of ApiResponse<String> into String values; upstream runs only when collect
 * is called.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaterialLikeMapFlow (private val upstream : Flow<ApiResponse<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MaterialLikeMapCollector(collector))
    }
}
