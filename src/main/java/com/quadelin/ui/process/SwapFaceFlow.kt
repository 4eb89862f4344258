/*
 * Runs a single-face swap: uploads one image, records its object name and requests the swap
 * through SwapFaceUploadMapper, then posts each result to the view model. Upload and swap run on
 * IO; failures go to SwapFaceErrorHandler, and on completion the first recorded upload is deleted.
 */
package com.quadelin.ui.process

import android.net.Uri
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SwapFaceFlow(
    private val uri: Uri,
    private val model: ProcessViewModel,
    private val targetCode:String,
    private val addParentUserFaceList:List<Int>
) {

    @Suppress("EXPERIMENTAL_API_USAGE")
    suspend fun run() = Repository.uploadFile(uri)
        .flatMapConcat { SwapFaceUploadMapper(model,targetCode, addParentUserFaceList)(it) }
        .flowOn(Dispatchers.IO)
        .catch { SwapFaceErrorHandler(model).invoke(it)}//管道有异常时接到异常
        .onStart { SwapFaceOnStart().invoke(this)}
        .onCompletion { SwapFaceOnCompletion(model)(it) }//管道结束
        .collect { SwapFaceResultCollector(model).invoke(it) }//变换好的数据
}
