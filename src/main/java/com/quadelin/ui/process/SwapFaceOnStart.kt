/*
 * Start hook for the single-face flow; its body is empty, emitting nothing.
 */
package com.quadelin.ui.process

import com.quadelin.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.FlowCollector

class SwapFaceOnStart {
    suspend operator fun invoke(flowCollector: FlowCollector<FaceSwapResult>) {
    }
}
