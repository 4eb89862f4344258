package androidx.camera.video

import android.content.Context
import androidx.camera.video.internal.AudioSource
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.core.widget.ContentLoadingProgressBar
import androidx.profileinstaller.ProfileInstallerInitializer
import com.applovin.impl.adview.activity.b.e_2
import com.applovin.impl.adview.activity.b.f_2
import com.applovin.impl.sdk.d.g_2
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.mediationsdk.testSuite.webView.c
import com.quadelin.ui.process.ProcessingActivity
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.presenter.MRAIDPresenter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

/**
 * Note that the argument order is (target, id), the reverse of l_2. The id picks the action and
 * the target is cast to match it. Ids not listed, including negative ones, reach the last branch
 * and are cast to MRAIDPresenter.
 */
class m_2(val any: Any?, val id: Int):Runnable {
    override fun run() {

        when(id){

            0 -> {
                Recorder.b(any as ScheduledFuture<*>)
            }

            1 ->{
                AudioSource.c(any as AudioSource)
            }

            2 ->{
                EncoderImpl.b(any as EncoderImpl)
            }

            3 ->{
                ContentLoadingProgressBar.b(any as ContentLoadingProgressBar)
            }

            4 ->{
                ProfileInstallerInitializer.b(any as Context)
            }

            5 ->{
                (any as e_2).te()
            }

            6 -> {
                f_2.s(any as f_2)
            }

            7 ->{
                com.applovin.impl.sdk.a.b_2.d(any as com.applovin.impl.sdk.a.b_2)

            }

            8 ->{
                g_2.a(any as g_2)
            }

            9 ->{
                com.applovin.impl.sdk.network.f_2.d(any as com.applovin.impl.sdk.network.f_2)
            }

            // This branch is what releases the latch for l_2 id 13.
            10 -> {
                (any as CountDownLatch).countDown()
            }

            11 -> {
                TestSuiteActivity.c(any as TestSuiteActivity)
            }

            12 ->{
                c.b.b(any as c.b)
            }

            13 -> {
                (any as ProcessingActivity).finish()
            }

            14 ->{
                LoadOperationState.a(any as LoadOperationState)
            }

            15 ->{
                com.vungle.ads.e_2.a.d(any as com.vungle.ads.e_2)
            }

            16 ->{
                com.vungle.ads.j_2.a.f(any as com.vungle.ads.j_2)
            }

            17 -> {
                NativeAd.b.a(any as NativeAd)
            }

            else ->{
                MRAIDPresenter.c(any as MRAIDPresenter)
            }

        }

    }
}
