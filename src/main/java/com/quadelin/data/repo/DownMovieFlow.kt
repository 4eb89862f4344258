/*
 * Downloads a video from a URL, runs it through RecordingState's decoder and saves the output to
 * the shared video collection, emitting the saved content Uri. The download is first written to
 * original_movie.mp4, and the output path process_movie.mp4 is created, both under the Movies
 * directory through FileSaver. After resetPlay, the processed file is streamed into a new
 * MediaStore entry. Because the flow is cold, each collection repeats the whole download,
 * processing and save.
 */
package com.quadelin.data.repo

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.net.toFile
import app.process.ProcessOptions
import app.storage.FileSaver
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
        // Timing starts only after downloadFile returns, so buildTime covers writing, processing
        // and saving but not the request itself.
        val startMillis = System.currentTimeMillis()
        val fileSaver = FileSaver.create(App.application)
        // toFile accepts only file-scheme Uris, so createFileUri must return one here or this line
        // throws.
        val file = fileSaver.writeStream(
            fileSaver.createFileUri("original_movie.mp4", Environment.DIRECTORY_MOVIES),
            response.byteStream()
        ).toFile()
        LogUtil.log("Repository", file.absolutePath)
        //处理后的视频保存在Movies目录下
        val processedMovieFile = fileSaver.createFileUri(
            "process_movie.mp4",
            Environment.DIRECTORY_MOVIES
        ).toFile()
        // processedMovieFile is opened for reading only after resetPlay returns, so these steps
        // must keep this order.
        val recording = RecordingState(App.application, file, processedMovieFile, ProcessOptions())
        recording.movieDecoder.resetPlay()
        //保存处理后的视频到MediaStore
        val app = App.application
        val mediaSaver = MediaSaver(app)
        val saveMillis = System.currentTimeMillis()
        // The display name is the save time down to the second, with no extension; the MIME_TYPE
        // entry carries the type instead.
        val date =
            SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss",
                Locale.getDefault()
            ).format(saveMillis)
        val inputStream = FileInputStream(processedMovieFile)
        val contentResolver = app.contentResolver
        // From Android Q onward the external volume is addressed by name; older versions use the
        // fixed external content Uri.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, date)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        val insertUri = contentResolver.insert(collection, values) ?: Uri.EMPTY
        // 插入失败时返回空Uri，不写入数据
        val saveUri = if (!insertUri.path.isNullOrEmpty()) {
            mediaSaver.writeToUri(insertUri, inputStream)
        } else {
            // Nothing reads the stream on this branch, so it is closed here before Uri.EMPTY is
            // emitted.
            inputStream.close()
            insertUri
        }
        val endMillis = System.currentTimeMillis()
        // toSeconds truncates, so a run of 1999 ms logs buildTime=1.
        LogUtil.log(
            "Repository",
            "buildTime=${TimeUnit.MILLISECONDS.toSeconds(endMillis - startMillis)}"
        )
        emit(saveUri)
    }
}
