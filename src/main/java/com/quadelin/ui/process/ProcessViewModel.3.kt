package com.quadelin.ui.process

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.quadelin.base.BaseViewModel
import com.quadelin.data.mode.response.FaceAgeResult
import com.quadelin.data.mode.response.FaceSwapResult
import com.quadelin.data.mode.response.ImageModerationResult
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ProcessViewModel : BaseViewModel<ProcessState, Any, ProcessAction>(ProcessState(ProcessStatus.Idle, listOf())) {
    var faceAgeResult = MutableLiveData<FaceAgeResult>()
    var faceSwapResult = MutableLiveData<FaceSwapResult>()
    var imageModerationResult = MutableLiveData<ImageModerationResult>()
    val error = MutableLiveData<String>()
    var aliOssResultList = ArrayList<String>()
    /**
     * Each upload appends its object name here; the completion handler deletes only the first
     * entry.
     */
    var aliName = ArrayList<String>()

    override suspend fun handleAction(action: ProcessAction) {
        TODO("Not yet implemented")
    }

    /**
     * 图片审核接口
     */

    fun imageModeration(imageUri: String) {
        // Failures are only printed, so imageModerationResult keeps its old value and error is not
        // set.
        viewModelScope.launch {
            Repository
                .compressPhotoToBase64(Uri.parse(imageUri)).map {
                    // Compression and this request both run on Dispatchers.IO, since flowOn below
                    // covers everything upstream of it.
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
            // this@ProcessViewModel passes the model rather than the launched coroutine scope, so
            // the handlers can reach aliName and error.
            swapAnimalFlow(imageUri, this@ProcessViewModel)
        }
    }

    fun swapCartoon(type: Int, imageUri: Uri) {
        viewModelScope.launch {
            swapCartoonFlow(imageUri, this@ProcessViewModel, type)
        }
    }

    fun swapDoubleFace(imageUri: ArrayList<Uri>, videoCode: String, faceIdList : List<Int> = listOf()) {
        viewModelScope.launch {
            swapDoubleFaceFlow(imageUri, this@ProcessViewModel, videoCode, faceIdList)
        }
    }

    fun swapFace(videoCode: String, imageUri: Uri, faceIdList : List<Int> = listOf()) {
        viewModelScope.launch {
            swapFaceFlow(imageUri, this@ProcessViewModel, videoCode, faceIdList)
        }
    }

    fun swapFaceWithAge(videoCode: String, ageId: Int, imageUri: Uri) {
        viewModelScope.launch {
            swapFaceWithAgeAction(imageUri, this@ProcessViewModel, ageId, videoCode)
        }
    }

    fun transformFaceWithAge(ageId: Int, imageUri: Uri) {
        viewModelScope.launch {
            transformFaceWithAgeFlow(imageUri, this@ProcessViewModel, ageId)
        }
    }

    /**
     * The error text is always sent under the content_id parameter, whatever the key.
     */
    fun firebase(key: String, error: String) {
        Analytics.logEvent(key, mutableMapOf("content_id" to error))
    }
}
