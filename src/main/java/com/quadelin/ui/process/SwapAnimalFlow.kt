/*
 * Uploads one image and chains the upload result into AnimalSwapUploadCollector, running that
 * upstream work on the IO dispatcher. Failures go to AnimalSwapErrorHandler, start and completion
 * hooks wrap collection, and each result is posted to faceSwapResult.
 */
package com.quadelin.ui.process

import android.net.Uri
import com.quadelin.data.repo.Repository
import com.quadelin.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SwapAnimalFlow(
    private val uri: Uri,
    private val model: ProcessViewModel
) {
    /**
     * 生成宠物
     */
    suspend fun run() {
        // flatMapConcat finishes each inner flow before taking the next upload emission, and
        // flowOn moves only these operators above it to IO.
        Repository.uploadFile(uri)
            .flatMapConcat { AnimalSwapUploadCollector(model)(it) }
            .flowOn(Dispatchers.IO)
            .catch { AnimalSwapErrorHandler(model)(it) }
            .onStart { AnimalSwapStartHandler()() }
            .onCompletion { AnimalSwapCompletionHandler(model)(it) }
            .collectLatest { result ->
                LogUtil.log("ProcessingActivity", " swapCartoon result = $result")
                model.faceSwapResult.postValue(result)
            }
    }
}
