// Stand-in for CameraX's AspectRatio (androidx.camera:camera-core): see CameraSelector.kt.
package androidx.camera.core

object AspectRatio {
    const val RATIO_16_9 = 1
}
