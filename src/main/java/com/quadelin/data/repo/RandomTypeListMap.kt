/*
 * Flow that unwraps material-list responses: collecting it collects the upstream with a
 * RandomTypeListCollector, so every response reaches the caller as a plain list.
 */
package com.quadelin.data.repo

import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RandomTypeListMap(
    private val upstream: Flow<ApiResponse<@JvmSuppressWildcards List<Material>>>
) : Flow<@JvmSuppressWildcards List<Material>> {

    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards List<Material>>) {
        upstream.collect(RandomTypeListCollector(collector))
    }
}
