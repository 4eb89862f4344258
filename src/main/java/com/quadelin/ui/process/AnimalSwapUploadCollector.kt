/*
 * Records the upload's object name, then starts the animal swap from its file URL.
 */
package com.quadelin.ui.process

import com.quadelin.data.mode.response.AliOssResult
import com.quadelin.data.repo.Repository

class AnimalSwapUploadCollector(
    private val model: ProcessViewModel
) {
    suspend operator fun invoke(result: AliOssResult) = model.run {
        // The completion handler deletes queued names oldest-first.
        aliName.add(result.objectName)

        Repository.swapAnimal(result.fileUrl)
    }
}
