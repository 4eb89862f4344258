/*
 * Wraps a flow of responses as a lazy Flow<List<Material>>; nothing is requested until collect,
 * and every collect call collects upstream again.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream ApiResponse to its payload through RecmTypeListMapCollector
class RecmTypeListMapFlow (private val upstream : Flow<ApiResponse<List<Material>>>) : Flow<List<Material>> {
    override suspend fun collect(collector: FlowCollector<List<Material>>) {
        upstream.collect(RecmTypeListMapCollector(collector))
    }
}
