/*
 * Saves shared photos and videos and publishes each resulting Uri through one LiveData.
 * savePicture and downloadShareVideo each launch a coroutine in viewModelScope. That coroutine
 * runs its source flow on the IO dispatcher, prints any error and posts every emitted Uri. The
 * initial state holds IdleAction and an empty list.
 */
package com.quadelin.util.share

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.storage.MediaSaver
import com.quadelin.App
import com.quadelin.base.BaseViewModel
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mvi.SubscribeResultType
import state.ShareUiState
import state.ViewAction

class ShareViewModel : BaseViewModel<ShareUiState, SubscribeResultType, ViewAction>(ShareUiState(action = ShareAction.IdleAction, emptyList())) {
    /**
     * Both save paths write here, so observers see the latest Uri from either one.
     */
    var mUriMutableLiveData: MutableLiveData<Uri> = MutableLiveData<Uri>()


    // Saves the content behind fileUrl through MediaSaver and emits the resulting Uri.
    fun downloadPhoto(context: Context, fileUrl: Uri): Flow<Uri> {
        return flow<Uri> {
            // Opened inside the flow, so a failure reaches the downstream catch.
            val inputStream = context.getContentResolver().openInputStream(fileUrl)!!
            val mediaSaver = MediaSaver(App.AppUtils.getApp())
            // The current time in milliseconds is passed to saveImage as the name.
            emit(mediaSaver.saveImage(inputStream, System.currentTimeMillis().toString()))
        }
    }


    fun downloadShareVideo(url: String?) {
        viewModelScope.launch {
            // A null url is passed on as an empty string.
            Repository.downMovie(url?:"")
                .flowOn(Dispatchers.IO)
                .catch {
                    // Failures are only printed, so observers receive no value for a failed save.
                    it.printStackTrace()
                }.onStart {

                }.onCompletion {

                }.collect {
                    mUriMutableLiveData.postValue(it)
                }
        }
    }

    fun savePicture(context: Context, fileUrl: Uri) {
        viewModelScope.launch {
            // flowOn moves opening and saving the stream to the IO dispatcher.
            downloadPhoto(context, fileUrl)
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                }.onStart {

                }.onCompletion {
                }.collect {
                    mUriMutableLiveData.postValue(it)
                }
        }

    }


    /**
     * Incoming actions are ignored.
     */
    override suspend fun handleAction(action: ViewAction) {
    }
}
