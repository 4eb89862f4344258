/*
 * Runs the photo-processing requests of one screen: each public call launches work in
 * viewModelScope and posts its outcome to a LiveData field that observers read. Moderation and the
 * two age calls build Repository flow chains here, compressing or uploading the image and then
 * chaining server calls with flatMapConcat, so each step starts only after the one before has
 * emitted. The swap variants hand the work to flow objects that receive this view model. The age
 * chains report failures through analytics and error, and delete their uploaded files once the
 * chain ends.
 */
package com.quadelin.ui.process

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.quadelin.App
import com.quadelin.base.BaseViewModel
import com.quadelin.camera.R
import com.quadelin.data.mode.response.FaceAgeResult
import com.quadelin.data.mode.response.FaceSwapResult
import com.quadelin.data.mode.response.ImageModerationResult
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import mvi.SubscribeResultType

/**
 * Starts in Idle with an empty list, and handleAction ignores every event, so results reach the
 * screen through the LiveData fields below.
 */
class ProcessViewModel : BaseViewModel<ProcessUiState, SubscribeResultType, ProcessUiEvent>(ProcessUiState(LoadStatus.Idle, listOf())) {
    var faceAgeResult = MutableLiveData<FaceAgeResult>()
    var faceSwapResult = MutableLiveData<FaceSwapResult>()
    var imageModerationResult = MutableLiveData<ImageModerationResult>()
    /**
     * Holds a user-facing message; the catch steps assign it directly because they run on the
     * collector's dispatcher, not on IO.
     */
    val error = MutableLiveData<String>()
    var aliOssResultList = ArrayList<String>()
    /**
     * Object names of uploaded files, added as each upload finishes so the completion step can
     * delete them and take them off; the swap, cartoon, animal and two-person flows share this
     * list, while the two age calls keep their own.
     */
    var aliName = ArrayList<String>()

    override suspend fun handleAction(action: ProcessUiEvent) {
    }

    /**
     * 图片审核接口
     */

    fun imageModeration(imageUri: String) {
        // Failures are only printed, so imageModerationResult gets no value when compression or
        // the request fails.
        viewModelScope.launch {
            Repository
                .compressPhotoToBase64(Uri.parse(imageUri)).flatMapConcat {
                    Repository.imageModeration(it)
                }
                .flowOn(Dispatchers.IO)
                .catch { cause -> cause.printStackTrace() }
                .onStart { }
                .onCompletion { }
                .collect { result ->
                    imageModerationResult.postValue(result)
                }
        }
    }
    fun swapAnimal(imageUri: Uri) {
        viewModelScope.launch {
            SwapAnimalFlow(imageUri, this@ProcessViewModel).run()
        }
    }

    fun swapCartoon(type: Int, imageUri: Uri) {
        viewModelScope.launch {
            SwapCartoonFlow(imageUri, this@ProcessViewModel, type).run()
        }
    }

    /**
     * An empty faceIdList is passed on unchanged when the caller gives none.
     */
    fun swapDoubleFace(imageUri: ArrayList<Uri>, videoCode: String, faceIdList : List<Int> = listOf()) {
        viewModelScope.launch {
            SwapDoubleFaceFlow(imageUri, this@ProcessViewModel, videoCode, faceIdList).run()
        }
    }

    fun swapFace(videoCode: String, imageUri: Uri, faceIdList : List<Int> = listOf()) {
        viewModelScope.launch {
            SwapFaceFlow(imageUri, this@ProcessViewModel, videoCode, faceIdList).run()
        }
    }

    fun swapFaceWithAge(videoCode: String, ageId: Int, imageUri: Uri) {
        viewModelScope.launch {
            swapFaceWithAgeAction(imageUri, ageId, videoCode)
        }
    }

    fun transformFaceWithAge(ageId: Int, imageUri: Uri) {
        viewModelScope.launch {
            transformFaceWithAgeFlow(imageUri, ageId)
        }
    }

    /**
     * Sends the error text as the single content_id parameter of the event named by key.
     */
    fun firebase(key: String, error: String) {
        Analytics.logEvent(key, mutableMapOf("content_id" to error))
    }

    /**
     * Uploads the image, ages the face, then swaps it into the given style.
     * Uploaded files are deleted once the flow completes.
     */
    private suspend fun swapFaceWithAgeAction(file: Uri, targetAge: Int, style: String) {
        // This request's uploads, so that its completion deletes them alone.
        val aliName = ArrayList<String>()
        // Upload, then age the uploaded file, then swap the aged image's url into videoCode, which
        // arrives here as style; the swap receives a one-element list.
        Repository.uploadFile(file)
            .flatMapConcat { aliOSS ->
                aliName.add(aliOSS.objectName)
                Repository.transformFaceWithAge(targetAge, aliOSS.fileUrl)
            }
            .flatMapConcat { transform ->
                Repository.swapFace(style, listOf(transform.url))
            }
            .flowOn(Dispatchers.IO)
            .catch { ex ->
                ex.printStackTrace()
                firebase("upload_failed", ex.message.toString())
                // The no_face message is shown for every failure, whatever the exception says.
                error.value = App.getApp().getString(R.string.no_face)
            }
            .onStart {
            }
            .onCompletion { error ->
                if (aliName.isNotEmpty()) {
                    // onCompletion runs after success, failure or cancellation; each delete flow
                    // is collected in turn, and if the upload never emitted, the list is empty and
                    // nothing is deleted.
                    for (i in 0 until aliName.size) {
                        Repository.delFile(aliName[i]).collect()
                    }
                }
            }
            .collectLatest {
                // postValue lets a background emission reach observers on the main thread; values
                // posted close together may be merged, leaving only the latest.
                faceSwapResult.postValue(it)
            }

    }

    private suspend fun transformFaceWithAgeFlow(file: Uri, targetAge: Int) {
        // This request's uploads, so that its completion deletes them alone.
        val aliName = ArrayList<String>()
        // Uploads the image and ages the face; uploaded files are deleted once the flow completes.
        Repository.uploadFile(file)
            .flatMapConcat { aliOSS ->
                aliName.add(aliOSS.objectName)
                Repository.transformFaceWithAge(targetAge, aliOSS.fileUrl)
            }
            .flowOn(Dispatchers.IO)
            .catch { ex ->
                ex.printStackTrace()
                firebase("upload_failed", ex.message.toString())
                error.value = App.getApp().getString(R.string.no_face)
            }
            .onStart {
            }
            .onCompletion { error ->
                if (aliName.isNotEmpty()) {
                    for (i in 0 until aliName.size) {
                        Repository.delFile(aliName[i]).collect()
                    }
                }
            }
            .collectLatest {
                // The aged image goes to faceAgeResult, not to faceSwapResult as in the combined
                // age-and-swap call.
                faceAgeResult.postValue(it)
            }
    }
}
