package com.quadelin.ui.process

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.quadelin.App
import com.quadelin.camera.R
import com.quadelin.data.mode.response.FaceAgeResult
import com.quadelin.data.mode.response.FaceSwapResult
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ProcessViewModel : BaseViewModel() {

    /**
     * Object names of uploaded files, added as each upload finishes so the completion step can
     * delete them; both face calls share this list.
     */
    val aliName by lazy {
        arrayListOf<String>()
    }

    val faceAgeResult by lazy {
        MutableLiveData<FaceAgeResult?>()
    }

    val faceSwapResult by lazy {
        MutableLiveData<FaceSwapResult?>()
    }

    fun firebase(action: String, message: String) {
        FirebaseInstance.trackEvent(
            LogEvent.TRACK, LogEvent.getBundle(0, action, message)
        )
    }

    fun swapFaceWithAge(file: Uri, targetAge: Int, style: String) = launch {
        /**
         * Uploads the image, ages the face, then swaps it into the given style.
         * Uploaded files are deleted once the flow completes.
         */
        Repository.uploadFile(file)
            .flatMapConcat { aliOSS ->
                aliName.add(aliOSS.objectName)
                // flatMapConcat waits for the upload to emit, so ageing always gets a URL that
                // exists.
                Repository.transformFaceWithAge(targetAge, aliOSS.fileUrl)
            }
            .flatMapConcat { transform ->
                Repository.swapFace(style, listOf(transform.url))
            }
            .flowOn(Dispatchers.IO)
            .catch { ex ->
                ex.printStackTrace()
                firebase("upload_failed", ex.message.toString())
                // Any failure in upload, ageing or swapping lands here and shows the same no-face
                // message. Because it sits after flowOn, this runs in the collector's context, not
                // on IO.
                error.value = App.getApp().getString(R.string.no_face)
            }
            .onStart {
            }
            .onCompletion { error ->
                if (aliName.isNotEmpty()) {
                    // onCompletion runs on success, failure and cancellation alike, so the
                    // uploaded files are removed however the flow ends.
                    for (i in 0 until aliName.size) {
                        Repository.delFile(aliName[i])
                    }
                }
            }
            .collectLatest {
                // postValue hands the result to the main thread from any dispatcher.
                faceSwapResult.postValue(it)
            }

    }

    fun transformFaceWithAge(file: Uri, targetAge: Int) = launch {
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
                        Repository.delFile(aliName[i])
                    }
                }
            }
            .collectLatest {
                faceAgeResult.postValue(it)
            }
    }
}
