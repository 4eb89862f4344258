/*
 * The return value is whatever uploadFile gives for the second image; the first result's URL and
 * name go into lists shared with the model.
 */
package com.quadelin.ui.process

import android.net.Uri
import com.quadelin.data.mode.response.AliOssResult
import com.quadelin.data.repo.Repository

class DoubleFaceUploadStep(
    private val model: ProcessViewModel,
    private val imageUri: ArrayList<Uri>
) {
    // Records the first upload, then uploads the second image
    suspend operator fun invoke(ossResult: AliOssResult) =
        run {
            model.aliOssResultList.add(ossResult.fileUrl)
            model.aliName.add(ossResult.objectName)
            // Throws IndexOutOfBoundsException if fewer than two URIs were given.
            Repository.uploadFile(imageUri[1])
        }
}
