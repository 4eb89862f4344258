// Stand-in for CameraX's Camera, CameraControl and CameraInfo (androidx.camera:camera-core): see
// CameraSelector.kt. There is no camera device here, so they carry nothing.
package androidx.camera.core

/** Controls a bound camera (zoom, focus, torch); the stand-in has none. */
interface CameraControl

/** Describes a bound camera; the stand-in has nothing to tell. */
interface CameraInfo

/** What binding use cases to a lifecycle returns. */
class Camera(val cameraControl: CameraControl, val cameraInfo: CameraInfo)
