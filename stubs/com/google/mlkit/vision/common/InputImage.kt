// Stand-in for ML Kit's InputImage (com.google.mlkit, not on Maven Central): the decoded photo that
// the face detection stand-in looks at.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

class InputImage private constructor(val bitmap: Bitmap) {
    companion object {
        /** Decodes the image at [uri] at most about 512 pixels wide; an unreadable one is an IOException. */
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            val options = BitmapFactory.Options().apply {
                inSampleSize = maxOf(1, maxOf(bounds.outWidth, bounds.outHeight) / 512)
            }
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            return InputImage(bitmap ?: throw IOException("not an image: $uri"))
        }
    }
}
