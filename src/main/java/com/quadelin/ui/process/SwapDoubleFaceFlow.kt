/*
 * Runs a two-face swap: the first image is uploaded, the result goes through an upload step and
 * then a swap step, and each FaceSwapResult is posted to the view model, with the upload and both
 * steps on the IO dispatcher.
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

class SwapDoubleFaceFlow(
    private val imageUri: ArrayList<Uri>,
    private val model: ProcessViewModel,
    private val targetCode:String,
    private val addParentUserFaceList:List<Int>
) {

    /**
     * imageUri[0] is read when run builds the chain, so an empty list throws here, outside catch.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    suspend fun run() = Repository
        .uploadFile(imageUri[0])
        .flatMapConcat { DoubleFaceUploadStep(model, imageUri)(it) }
        .flatMapConcat { DoubleFaceSwapStep(model,targetCode, addParentUserFaceList)(it) }
        .flowOn(Dispatchers.IO)
        .catch { DoubleFaceErrorHandler(model).invoke(it) }// 管道有异常时接到异常
        .onStart { SwapDoubleFaceOnStart().invoke(this)}// 管道开始
        .onCompletion { SwapDoubleFaceOnCompletion(model)(it) }// 管道结束
        .collect { SwapDoubleFaceCollector(model).invoke(it) }// 变换好的数据
}
