package com.quadelin.data.repo

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.net.toFile
import app.process.ProcessOptions
import app.storage.MediaSaver
import com.quadelin.App
import com.quadelin.data.remote.ApiManager
import com.quadelin.util.LogUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import recorder.RecordingState
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

internal fun downMovieFlow(fileUrl: String): Flow<Uri> {
    return flow<Uri> {
        val response = ApiManager.basicApi.downloadFile(fileUrl)
        val t1 = System.currentTimeMillis()
        val fileSaver = com.google.gson.internal.c.k(App.application)
        // The download is written in full to original_movie.mp4 under Movies before any processing
        // starts.
        val file = fileSaver.writeStream(
            fileSaver.createFileUri("original_movie.mp4", Environment.DIRECTORY_MOVIES),
            response.byteStream()
        ).toFile()
        LogUtil.log("Repository", file.absolutePath)
        //处理后的视频保存在Movies目录下
        val fileSaver2 = com.google.gson.internal.c.k(App.application)
        val thumbFile = fileSaver2.createFileUri(
            "process_movie.mp4",
            Environment.DIRECTORY_MOVIES
        ).toFile()
        // thumbFile is opened for reading only after resetPlay returns, so these steps must keep
        // this order.
        val recording = RecordingState(App.application, file, thumbFile, ProcessOptions())
        recording.movieDecoder.resetPlay()
        //保存处理后的视频到MediaStore
        val app = App.application
        val mediaSaver = MediaSaver(app)
        val t2 = System.currentTimeMillis()
        // The display name is the save time to the second, formatted in the default locale.
        val date =
            SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss",
                Locale.getDefault()
            ).format(t2)
        val inputStream = FileInputStream(thumbFile)
        val contentResolver = app.contentResolver
        // On API 29 and above the external volume is named explicitly; older releases use the
        // fixed external collection.
        val collection = if (Build.VERSION.SDK_INT >= 29) {
            MediaStore.Video.Media.getContentUri("external")
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val values = ContentValues()
        values.put("_display_name", date)
        values.put("mime_type", "video/mp4")
        val insertUri = contentResolver.insert(collection, values) ?: Uri.EMPTY
        // 插入失败时返回空Uri，不写入数据
        val saveUri = if (!insertUri.path.isNullOrEmpty()) {
            mediaSaver.writeToUri(insertUri, inputStream)
        } else {
            inputStream.close()
            insertUri
        }
        val t3 = System.currentTimeMillis()
        LogUtil.log(
            "Repository",
            "buildTime=${TimeUnit.MILLISECONDS.toSeconds(t3 - t1)}"
        )
        emit(saveUri)
    }
}
