/*
 * Builds an on-demand OpenGL ES 3 surface at construction that draws with a VideoRenderer whose
 * FrameListener is bound to this view.
 */
package com.an.gl.usercase.video

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.widget.FrameLayout
import recorder.FrameListener
import recorder.VideoRenderer

class VideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var surfaceView: GLSurfaceView

    init {
        surfaceView = GLSurfaceView(context)
        // This must come before setRenderer below, since GLSurfaceView rejects a version change
        // once a renderer is set.
        surfaceView.setEGLContextClientVersion(3)
        addView(surfaceView)

        val renderer = VideoRenderer(context)
        renderer.frameListener = FrameListener(this)
        surfaceView.setRenderer(renderer)
        surfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

}
