// Stand-in for CameraX's PreviewView (androidx.camera:camera-view): see
// androidx/camera/core/CameraSelector.kt. An empty frame: no camera frame is ever drawn in it.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

/** The view that shows the camera preview. */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Declines each request, unlike CameraX, whose provider hands over a surface.
     */
    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { it.willNotProvideSurface() }
}
