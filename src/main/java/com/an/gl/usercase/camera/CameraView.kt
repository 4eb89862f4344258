package com.an.gl.usercase.camera

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview
import androidx.camera.video.j_2
import app.camera.CameraController

class CameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * This runs during construction, before glSurfaceView or controller can be assigned.
     */
    val surfaceProvider: Preview.SurfaceProvider = j_2(this)

    /**
     * Reading either lateinit property before it is assigned throws.
     */
    lateinit var glSurfaceView: GLSurfaceView
    lateinit var controller: CameraController
}
