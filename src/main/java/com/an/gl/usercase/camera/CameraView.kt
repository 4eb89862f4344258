/*
 * Hosts a camera preview drawn through OpenGL ES 3. On each surface request from the preview, it
 * creates a CameraController wrapped around a RenderRequester for this view and hands the request
 * to it. It then adds a new GLSurfaceView that renders with that controller only when asked. The
 * GL view is centred and sized from this view's current width and the requested buffer's aspect
 * ratio.
 */
package com.an.gl.usercase.camera

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview
import android.util.Log
import android.view.Gravity
import androidx.camera.core.SurfaceRequest
import app.camera.RenderRequester
import app.camera.CameraController

class CameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * This runs during construction, before surfaceView or cameraRender can be assigned.
     */
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {
        override fun onSurfaceRequested(surfaceRequest: SurfaceRequest) {

            val cameraView= this@CameraView
            val context =cameraView.context

            val requester=RenderRequester(cameraView)

            val controller = CameraController(context,requester)

            controller.surfaceRequest?.willNotProvideSurface()

            controller.surfaceRequest=surfaceRequest

            cameraView.cameraRender=controller

            val glSurfaceView = GLSurfaceView(context)

            // The client version has to be set before setRenderer, because GLSurfaceView does not
            // accept a version change after a renderer is set.
            glSurfaceView.setEGLContextClientVersion(3)

            glSurfaceView.setRenderer(cameraView.cameraRender)

            glSurfaceView.renderMode= GLSurfaceView.RENDERMODE_WHEN_DIRTY

            cameraView.surfaceView=glSurfaceView

            Log.d("CameraRender",surfaceRequest.resolution.width.toString()+" "+surfaceRequest.resolution.height)

            val surfaceAspect=surfaceRequest.resolution.width
                .toFloat()/surfaceRequest.resolution.height

            val parentW= cameraView.width

            // A 1920 by 1080 request on a 1080-wide view gives an aspect of about 1.78 and a
            // height of 1920. A view not yet laid out has width 0 and gets a 0 by 0 child.
            val parentH=(cameraView.width*surfaceAspect).toInt()

            val glParams= FrameLayout.LayoutParams(parentW,
                parentH)

            glParams.gravity=Gravity.CENTER

            cameraView.surfaceView.setLayoutParams(glParams)

            cameraView.addView(cameraView.surfaceView)
        }
    }

    /**
     * Both stay unassigned until the first surface request, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var surfaceView: GLSurfaceView
    lateinit var cameraRender: CameraController
}
