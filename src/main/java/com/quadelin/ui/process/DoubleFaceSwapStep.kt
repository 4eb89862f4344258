/*
 * Appends an upload result's URL and object name to lists shared with the model, then requests a
 * face swap of the given type over every URL collected so far.
 */
package com.quadelin.ui.process

import com.quadelin.data.mode.response.AliOssResult
import com.quadelin.data.repo.Repository

class DoubleFaceSwapStep(
    private val model: ProcessViewModel,
    private val type: String,
    private val list: List<Int>
) {
    suspend operator fun invoke(ossResult: AliOssResult) =
        model.aliOssResultList.let {
            it.add(ossResult.fileUrl)
            model.aliName.add(ossResult.objectName)
            Repository.swapFace(
                type,
                it,
                list
            )
        }
}
