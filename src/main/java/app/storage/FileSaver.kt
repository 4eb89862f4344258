/*
 * Creates empty files in app-specific storage and copies input streams into them through the
 * ContentResolver. createFileUri picks the directory and returns a file Uri, which writeStream or
 * getOutputStream then fills. createFileUri and writeStream signal failure with Uri.EMPTY, while
 * getOutputStream throws.
 */
package app.storage

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.quadelin.App
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * 保存图片等文件
 */
class FileSaver(app: App, private val external: Boolean) {
    private val application: Application = app

    /**
     * 在应用目录下重新创建文件，返回其Uri，失败时返回Uri.EMPTY
     */
    fun createFileUri(fileName: String, dirName: String): Uri {
        val file: File
        //检测外部存储是否已挂载，用它区分外部目录还是内部目录
        val state = Environment.getExternalStorageState()
        // With storage mounted, external=true uses the external cache dir and ignores dirName;
        // otherwise dirName names a subfolder of the external files dir.
        if (state == Environment.MEDIA_MOUNTED) {
            file = if (external) {
                File(application.externalCacheDir, fileName)
            } else {
                File(application.getExternalFilesDir(dirName), fileName)
            }
        } else {
            // Unmounted storage falls back to the internal cacheDir or filesDir plus dirName,
            // which mkdirs must create before the file can go there.
            val dir = File(if (external) application.cacheDir else application.filesDir, dirName)
            //创建私有目录
            dir.mkdirs()
            //创建私有目录中的文件
            file = File(dir, fileName)
        }
        // Removing any old file lets createNewFile make a fresh empty one rather than keep stale
        // content.
        if (file.exists()) {
            file.delete()
        }
        //创建新文件
        return try {
            file.createNewFile()
            Uri.fromFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
            Uri.EMPTY
        }
    }


    /**
     * 从文件得到一个输入流写入到输出流
     * [uri]是写入到的位置
     * [stream]是写入的来源
     * 会在写入失败的时候返回空uri
     */
    @Throws(IOException::class)
    fun writeStream(uri: Uri, stream: InputStream): Uri {
        var savedUri = uri
        //先从ContentResolver得到一个输出流
        var outputStream: OutputStream? = null
        // Each pass writes only the n bytes actually read, e.g. a 5000-byte input may come back as
        // 4096 then 904 before -1 ends the loop.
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
            Log.d("Specific", "$savedUri\u4fdd\u5b58\u6210\u529f=")
        } catch (e: IOException) {
            e.printStackTrace()
            // Failures while opening, reading or writing return Uri.EMPTY; the @Throws covers the
            // close() calls in finally, which run outside this catch.
            savedUri = Uri.EMPTY
        } finally {
            stream.close()
            outputStream?.close()
        }
        //返回的表示保存成功到了那个Uri
        return savedUri
    }

    /** Opens [uri] (from [createFileUri]) for writing; the caller closes the stream. */
    fun getOutputStream(uri: Uri): OutputStream =
        application.contentResolver.openOutputStream(uri) ?: throw IOException("cannot open $uri")

    companion object {
        /** A saver for the app's own files (its external files dir, or files dir when unmounted). */
        fun create(app: App) = FileSaver(app, false)
    }
}
