/*
 * Uploads one image, records its object name and requests a cartoon of the chosen style from its
 * URL, posting each result to faceSwapResult. Failures are logged, reported as upload_failed and
 * shown as the no-face text, and completion deletes the first recorded upload file.
 */
package com.quadelin.ui.process

import android.net.Uri
import com.quadelin.App
import com.quadelin.camera.R
import com.quadelin.data.repo.Repository
import com.quadelin.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SwapCartoonFlow(
    private val uri: Uri,
    private val model: ProcessViewModel,
    private val styleId: Int
) {
    /**
     * 生成卡通
     */
    suspend fun run() {
        Repository.uploadFile(uri)
            .flatMapConcat {
                // The name is recorded before the swap request so that onCompletion can delete the
                // uploaded file even if swapCartoon fails.
                model.aliName.add(it.objectName)
                Repository.swapCartoon(
                    imgUrl = it.fileUrl,
                    style = styleId
                )
            }
            .flowOn(Dispatchers.IO)
            .catch {
                // This runs in the collector's context, not on IO, because flowOn only moves the
                // operators above it.
                it.printStackTrace()
                LogUtil.e(it, "")
                model.firebase("upload_failed", it.message.toString())
                model.error.value = App.instance.getString(R.string.no_face)
            }
            .onStart { }
            .onCompletion {
                LogUtil.log("ProcessingActivity", " aliName = ${model.aliName}")
                // onCompletion runs after both success and failure. The list stays empty if the
                // upload never emitted, and only its first entry is deleted and taken off.
                if (model.aliName.isNotEmpty()) {
                    // collect() runs the delete flow to its end inside onCompletion, so run
                    // returns only after the deletion has finished.
                    Repository.delFile(model.aliName.removeAt(0)).collect()
                }
            }.collectLatest { result ->
                LogUtil.log("ProcessingActivity", " swapCartoon result = $result")
                model.faceSwapResult.postValue(result)
            }
    }
}
