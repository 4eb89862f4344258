/*
 * Drives the age-processing screen as an MVI view model that takes actions and publishes states
 * and effects. An init action stores the material and photo from the launch extra and shows the
 * photo. A transform action uploads the photo, asks the repository to transform the face using the
 * material's text1 as a number, and publishes the result URL. The uploaded object is then deleted
 * whatever the outcome, and any failure is reported as a no-face message.
 */
package com.quadelin.ui.pre.process

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.quadelin.App
import com.quadelin.base.BaseViewModel
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class PreAgeProcessingViewModel :
    BaseViewModel<PreAgeProcessingUiState, PreAgeProcessingUiEffect, PreAgeProcessingAction>(
        PreAgeProcessingUiState.IdleState
    ) {

    /**
     * Both are set only by InitAction; a TransformAction that arrives first would throw when it
     * reads them.
     */
    private lateinit var photoUri: Uri
    private lateinit var material: Material

    override suspend fun handleAction(action: PreAgeProcessingAction) {
        when (action) {
            is PreAgeProcessingAction.InitAction -> {
                val extra = action.extra
                material = extra.material
                photoUri = extra.photoUri
                updateUiState(
                    PreAgeProcessingUiState.UpdatePhoto(
                        photoUri
                    )
                )
            }
            is PreAgeProcessingAction.TransformAction -> {
                transformFaceWithAge(material, photoUri)
            }
            else -> {}
        }
    }

    private suspend fun transformFaceWithAge(material: Material, fileUri: Uri) {
        // Filled once the upload emits, so the completion step knows which uploaded object to
        // delete.
        var objectName = ""
        // The flowOn below moves the upload and transform onto the IO dispatcher, while onEach and
        // the collector stay on the caller's dispatcher.
        Repository.uploadFile(fileUri)
            .flatMapLatest { ossFile ->
                objectName = ossFile.objectName
                // A text1 that is not a number throws here, and that error ends in the no-face
                // effect below.
                Repository.transformFaceWithAge(
                    material.text1.toInt(), //将string转化为int
                    ossFile.fileUrl
                )
            }
                .flowOn(Dispatchers.IO)
            .onEach {
                updateUiState(PreAgeProcessingUiState.UpdateResultSuccess(material, photoUri ,it.url))
            }
            .onCompletion {
                // Placed before catch, so it runs after success, failure or cancellation alike.
                delFile(objectName) //删除文件
            }
            .catch{ e ->
                e.printStackTrace()
                updateUiEffect(PreAgeProcessingUiEffect(App.application.getString(R.string.no_face)))
            }
            .collect()
    }

    private fun delFile(fileName: String) {
        // Runs in its own coroutine, so the deletion does not hold up this flow, and its errors
        // are dropped.
        viewModelScope.launch {
            Repository.delFile(fileName)
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect()
        }
    }

    companion object {
        const val TAG = "PreAgeProcessingViewModel"
    }
}
