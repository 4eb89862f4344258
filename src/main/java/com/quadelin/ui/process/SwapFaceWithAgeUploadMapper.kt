/*
 * Maps an upload result to an age transform request, recording the object name like
 * SwapFaceUploadMapper.
 */
package com.quadelin.ui.process

import com.quadelin.data.mode.response.AliOssResult
import com.quadelin.data.repo.Repository

class SwapFaceWithAgeUploadMapper(
    private val model: ProcessViewModel,
    private val target: Int
) {
    /**
     * fileUrl is passed as a single string, not a list.
     */
    suspend operator fun invoke(aliOssResult: AliOssResult) =
        aliOssResult
            .run { model.aliName.add(objectName);fileUrl }
            .let { Repository.transformFaceWithAge(target, it) }
}
