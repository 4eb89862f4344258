// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core): see CameraSelector.kt. There is
// no camera device, so a taken picture is a plain drawn image (a face-like oval with two eyes on a
// light ground) written to the output file as a JPEG and reported saved.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor

/** The still-photo use case. */
class ImageCapture private constructor() : UseCase {

    /** Writes the picture to the options' file, then calls back on [executor]. */
    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        try {
            val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            canvas.drawColor(Color.rgb(225, 230, 240))
            paint.color = Color.rgb(235, 190, 150)
            canvas.drawOval(120f, 140f, 360f, 460f, paint)
            paint.color = Color.rgb(40, 40, 40)
            canvas.drawCircle(190f, 270f, 18f, paint)
            canvas.drawCircle(290f, 270f, 18f, paint)
            // The JPEG is written on the calling thread before takePicture returns, unlike
            // CameraX, which returns at once and saves in the background; only the callback goes
            // through the executor.
            FileOutputStream(outputFileOptions.file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            executor.execute { callback.onImageSaved(OutputFileResults()) }
        } catch (e: IOException) {
            executor.execute { callback.onError(ImageCaptureException(e.message, e)) }
        }
    }

    /** Told when the picture is written or has failed. */
    interface OnImageSavedCallback {
        fun onImageSaved(output: OutputFileResults)

        fun onError(exc: ImageCaptureException)
    }

    /** What a saved picture reports. */
    class OutputFileResults internal constructor()

    /** How the picture is written; the stand-in's plain image is symmetric, so mirroring changes nothing. */
    class Metadata {
        var isReversedHorizontal = false
    }

    /** Where the picture goes. */
    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun setMetadata(metadata: Metadata) = this

            fun build() = OutputFileOptions(file)
        }
    }

    class Builder {
        /**
         * Flash and capture mode are ignored here, unlike CameraX's builder, which applies them.
         */
        fun setFlashMode(flashMode: Int) = this

        fun setCaptureMode(captureMode: Int) = this

        fun build() = ImageCapture()
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
        const val FLASH_MODE_OFF = 2
    }
}

/** Why a picture could not be taken. */
class ImageCaptureException(message: String?, cause: Throwable?) : Exception(message, cause)
