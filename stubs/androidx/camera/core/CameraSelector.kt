// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core). Maven Central serves CameraX
// 1.5.3 and 1.6.1 only, and under Robolectric it finds no camera to bind ("No available camera can
// be found"): the CameraX calls that CameraFragment makes get this plain stand-in.
package androidx.camera.core

/** Which lens a use case binds to: the front or the back one. */
class CameraSelector private constructor() {
    /**
     * Unlike CameraX's selectors, neither of these holds a lens facing.
     */
    companion object {
        @JvmField
        val DEFAULT_FRONT_CAMERA = CameraSelector()

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}
