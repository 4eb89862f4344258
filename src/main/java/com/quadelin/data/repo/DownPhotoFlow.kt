/*
 * Cold flow that downloads an image and stores it through MediaSaver.saveImage, emitting the
 * resulting Uri; the name passed is the current epoch-millisecond count as text.
 */
package com.quadelin.data.repo

import android.net.Uri
import com.quadelin.App
import com.quadelin.data.remote.ApiManager
import app.storage.MediaSaver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun downPhotoFlow(fileUrl: String): Flow<Uri> {
    return flow<Uri> {
        val response = ApiManager.basicApi.downloadFile(fileUrl)
        val mediaSaver = MediaSaver(App.application)
        val uri = mediaSaver.saveImage(
            response.byteStream(),
            System.currentTimeMillis().toString()
        )
        emit(uri)
    }
}
