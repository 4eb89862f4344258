package androidx.camera.video

import android.opengl.GLSurfaceView
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.CameraController
import app.camera.RenderRequester
import com.an.gl.usercase.camera.CameraView
import com.applovin.exoplayer2.a.a_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.ad.sdk.processor.applovinm.AMBannerAdProcessorImpl
import com.tapjoy.TJTaskHandler
import com.tapjoy.TapjoyConnectCore
import java.util.concurrent.atomic.AtomicReference

/**
 * The class wraps a single target. Each interface method casts it to the type it needs, so calling
 * a method other than the one the target was built for throws ClassCastException.
 */
class j_2(val any: Any): SurfaceRequest.TransformationInfoListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    Preview.SurfaceProvider,
    p_2.a_2<Any?>,
    MaxAdRevenueListener,
    TJTaskHandler<Any?> {
    override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
        val recorder =any as Recorder
        Recorder.i(recorder, transformationInfo)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val atomic= any as AtomicReference<CallbackToFutureAdapter.Completer<Any?>?>
        return VideoCaptureLegacy.d(atomic,completer)
    }

    override fun invoke(p0: Any?) {
        val list=any as com.applovin.exoplayer2.a.b_2.a_2
        a_2.Q(list,p0 as com.applovin.exoplayer2.a.b_2)

    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val listener = any as IAdProcessor.InnerListener
        AMBannerAdProcessorImpl.notifyPaidEvent(listener,ad)
    }

    override fun onComplete(p0: Any?) {

        val tap = any as TapjoyConnectCore

        TapjoyConnectCore.d(tap,p0 as String)

    }

    override fun onSurfaceRequested(surfaceRequest: SurfaceRequest) {

        val cameraView= any as CameraView

        val manual=CameraView.DEFAULT_MODE

        val context =cameraView.context

        val requester=RenderRequester(cameraView)

        val controller = CameraController(context,requester)

        // Any surface request the controller already holds is declined before the new one replaces
        // it.
        controller.surfaceRequest?.willNotProvideSurface()

        controller.surfaceRequest=surfaceRequest

        cameraView.cameraRender=controller

        val glSurfaceView = GLSurfaceView(context)

        // GLSurfaceView requires the client version to be set before setRenderer.
        glSurfaceView.setEGLContextClientVersion(3)

        glSurfaceView.setRenderer(cameraView.cameraRender)

        // The render mode can only be set after setRenderer. With this mode, frames are drawn only
        // when a render is requested.
        glSurfaceView.renderMode= GLSurfaceView.RENDERMODE_WHEN_DIRTY

        cameraView.surfaceView=glSurfaceView

        Log.d("CameraRender",surfaceRequest.resolution.width.toString()+" "+surfaceRequest.resolution.height)

        // This is the aspect of the requested resolution. For example, 1920x1080 gives about
        // 1.778, so a view 1080 wide gets a height of 1920.
        val scaleY=surfaceRequest.resolution.width
            .toFloat()/surfaceRequest.resolution.height

        // Before layout the width is 0, which gives a GL view of 0 by 0.
        val parentW= cameraView.width

        val parentH=(cameraView.width*scaleY).toInt()

        val glParams= FrameLayout.LayoutParams(parentW,
            parentH)

        glParams.gravity=Gravity.CENTER

        cameraView.surfaceView.setLayoutParams(glParams)

        cameraView.addView(cameraView.surfaceView)


    }
}
