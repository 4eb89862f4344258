/*
 * Publishes each single-face swap result to the view model's faceSwapResult via postValue.
 */
package com.quadelin.ui.process

import com.quadelin.data.mode.response.FaceSwapResult

class SwapFaceResultCollector(private val model: ProcessViewModel) {
    suspend operator fun invoke(result: FaceSwapResult) {
        model.faceSwapResult.postValue(result)
    }
}
