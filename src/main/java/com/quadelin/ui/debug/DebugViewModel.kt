/*
 * handleAction reads LogUtil's log buffer, either whole or filtered by the action's tag, on the IO
 * dispatcher and publishes the result as a new LogListState.
 */
package com.quadelin.ui.debug

import com.quadelin.base.BaseViewModel
import com.quadelin.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.Pair

class DebugViewModel : BaseViewModel<LogListState, DebugEvent, DebugAction>(
    LogListState(
        emptyList()
    )
) {

    init {
        // Sends an empty-tag action at creation, which requests the full, unfiltered buffer.
        sendAction(DebugAction())
    }

    override suspend fun handleAction(action: DebugAction) {
        flow<List<Pair<String, String>>> {
            // Matching is exact and case-sensitive on the pair's first value: tag Ads keeps
            // ("Ads", x) but drops ("ads", x).
            if (action.tag.isEmpty()) emit(LogUtil.logBuffers) else emit(LogUtil.logBuffers.filter {
                action.tag == it.first
            })
        }
            .catch {
                it.printStackTrace()
            }
            .flowOn(Dispatchers.IO)
            .collectLatest {
                updateUiState(LogListState(it))
            }
    }

}
