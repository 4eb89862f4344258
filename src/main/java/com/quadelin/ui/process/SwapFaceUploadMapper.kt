/*
 * Maps an upload result to a face-swap request and records the object name for later deletion.
 */
package com.quadelin.ui.process

import com.quadelin.data.mode.response.AliOssResult
import com.quadelin.data.repo.Repository

class SwapFaceUploadMapper(
    private val model: ProcessViewModel,
    private val targetCode: String,
    private val addParentUserFaceList: List<Int>
) {
    /**
     * The name is added before swapFace is called, so it stays recorded even if the swap fails.
     */
    suspend operator fun invoke(aliOssResult: AliOssResult) =
        aliOssResult
            .run { model.aliName.add(objectName);fileUrl }
            .let { // swapFace takes the uploaded file url as a list
                listOf(it) }
            .let { Repository.swapFace(targetCode, it, addParentUserFaceList) }
}
