/*
 * Saves input streams into shared storage through MediaStore. createImageUri inserts a JPEG entry
 * in the images collection, and saveToDownloads makes a Downloads entry or, before Android Q, a
 * file Uri in the public Downloads folder. The save methods then copy the stream with writeStream.
 * A failed insert or copy comes back as Uri.EMPTY.
 */
package app.storage

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.quadelin.App
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * 媒体保存器，将输入流保存到系统图片目录或下载目录
 */
@SuppressLint("InlinedApi")
class MediaSaver(app: App) {
    private val application: Application = app

    /**
     * 在图片媒体库中插入一条记录，返回其Uri，失败时返回Uri.EMPTY
     */
    fun createImageUri(fileName: String): Uri {
        val contentResolver = application.contentResolver
        // From Q on, the images collection is looked up by volume name; older releases use the
        // fixed external content Uri.
        val contentUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri("external")
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        //noinspection InlinedApi
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        // insert returns null when no row is created, and that is mapped to Uri.EMPTY so callers
        // test a single value.
        return contentResolver.insert(contentUri, values) ?: Uri.EMPTY
    }


    /**
     * 从文件得到一个输入流写入到输出流
     * [uri]是写入到的位置
     * [stream]是写入的来源
     * 会在写入失败的时候返回空uri
     */
    fun writeStream(uri: Uri, stream: InputStream): Uri {
        var savedUri = uri
        //先从ContentResolver得到一个输出流
        var outputStream: OutputStream? = null
        // Copies in 4096-byte chunks, writing only the n bytes each read returns until -1; an
        // IOException turns the result into Uri.EMPTY.
        try {
            val buffer = ByteArray(4096)
            outputStream = application.contentResolver.openOutputStream(savedUri)
            //循环写入
            while (true) {
                val n: Int = stream.read(buffer)
                if (n == -1) {
                    break
                }
                outputStream?.write(buffer, 0, n)
            }
            outputStream?.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            savedUri = Uri.EMPTY
        } finally {
            // Both streams are closed whether or not the copy worked, so callers must not reuse
            // the input stream afterwards.
            stream.close()
            outputStream?.close()
        }
        //返回的表示保存成功到了那个Uri
        return savedUri
    }

    /** Writes [stream] to [uri] (the MediaStore entry of a downloaded movie): [writeStream]. */
    fun writeToUri(uri: Uri, stream: InputStream): Uri = writeStream(uri, stream)

    /**
     * 将输入流保存为下载目录中的文件
     */
    fun saveToDownloads(stream: InputStream, fileName: String): Uri {
        val contentResolver = application.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        }
        // MediaStore.Downloads exists from Q on; older releases write the file into the public
        // Downloads folder.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentResolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values) ?: Uri.EMPTY
        } else {
            Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName))
        }
        //如果路径不正确就不取写入数据
        return if (uri.path?.isNotEmpty() == true) {
            writeStream(uri, stream)
        } else {
            uri
        }
    }

    /**
     * 将输入流保存为图片媒体库中的图片，返回保存位置
     */
    fun saveImage(inputStream: InputStream, fileName: String): Uri {
        val uri = createImageUri(fileName)
        //如果路径不正确就不取写入数据
        return if (uri.path?.isNotEmpty() == true) {
            writeStream(uri, inputStream)
        } else {
            uri
        }
    }

    companion object {
        private val TAG = MediaSaver::class.simpleName
    }
}
