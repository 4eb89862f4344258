// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not on Maven Central): it
// decodes the photo and reports one face for an image with content, none for a single-colour one.
// It finds no real faces.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

/** A face that was found. */
class Face

class FaceDetectorOptions private constructor() {
    class Builder {
        /**
         * The mode is ignored, as in setContourMode; ML Kit uses them to trade accuracy for speed
         * and to find face contours.
         */
        fun setPerformanceMode(mode: Int) = this

        fun setContourMode(mode: Int) = this

        fun build() = FaceDetectorOptions()
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val CONTOUR_MODE_ALL = 2
    }
}

class FaceDetector internal constructor() {
    /** One face when the image's pixels are not all of one colour, else none. */
    fun process(image: InputImage): Task<List<Face>> = try {
        val bitmap = image.bitmap
        val first = bitmap.getPixel(0, 0)
        val hasContent = (0 until bitmap.height step 4).any { y ->
            (0 until bitmap.width step 4).any { x -> bitmap.getPixel(x, y) != first }
        }
        Tasks.forResult(if (hasContent) listOf(Face()) else emptyList())
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    /** Holds nothing to release. */
    fun close() {}
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions) = FaceDetector()
}
