package androidx.camera.video

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.camera.video.internal.AudioSource
import androidx.camera.video.internal.BufferProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.lifecycle.DispatchQueue
import com.applovin.exoplayer2.b.g_2
import com.applovin.impl.adview.activity.b.a_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.sdk.u
import com.applovin.sdk.AppLovinAdDisplayListener
import components.PendingSet
import futures.TaskFuture
import inject.Provider
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * The id selects the action, and any and any1 are cast to whatever that branch expects. Wrong
 * types fail only when run() is called. Any id not listed, including a negative one, falls through
 * to the last branch.
 */
class l_2(val id: Int, val any: Any?, val any1: Any?) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val r = any as Recorder
                Recorder.a(r, any1 as CallbackToFutureAdapter.Completer<*>)
            }

            1 -> {
                AudioSource.b(any as AudioSource, any1 as BufferProvider)
            }

            2 -> {
                DispatchQueue.a(any as DispatchQueue, any1 as Runnable)
            }

            3 -> {
                val a = any as g_2.a_2
                g_2.a_2.d(a, any1 as Exception)
            }

            4 -> {
                val a = any as com.applovin.exoplayer2.d.g_2.a_2
                com.applovin.exoplayer2.d.g_2.a_2.d(a, any1 as com.applovin.exoplayer2.d.g_2)
            }

            5 -> {
                val repository = any as com.applovin.impl.adview.n_2
                a_2.g(repository, any1 as Runnable)
            }

            6 -> {
                val m = any as u
                // any1 must be a boxed Long.
                val s = any1 as Long
                u.a(m, s)
            }

            7 -> {
                val s = any as ImageView
                com.applovin.impl.sdk.utils.l_2.b(s, any1 as Bitmap)
            }

            8 -> {
                val s = any as AppLovinNativeAdEventListener
                com.applovin.impl.sdk.utils.m_2.H(s, any1 as AppLovinNativeAd)
            }

            9 -> {
                val s = any as AppLovinAdDisplayListener
                com.applovin.impl.sdk.utils.m_2.B(s, any1 as String)
            }

            10 ->{
                val s = any as Context
                com.applovin.impl.sdk.utils.u.a(s, any1 as String)
            }

            11 -> {
                val loadTask = any as PendingSet
                val cacheLoadTask = any1 as Provider
                // The null check and the add happen under the set's lock, so they cannot
                // interleave with other code that locks the same set.
                synchronized(loadTask) {
                     if (loadTask.values == null) {
                          // While values is null, the provider is only queued and get() is not
                          // called yet.
                          loadTask.pending.add(cacheLoadTask)
                     } else {
                          loadTask.values.add(cacheLoadTask.get())
                     }
                }
            }

            12 ->{
                var o:Any? = null
                val completer = any1 as TaskFuture.Receiver
                val str =any as Callable<*>
                // The result of call(), or any Exception it throws, goes to the receiver's owner.
                // An Error escapes run() and leaves the owner unset.
                try {
                    o = str.call()
                    (completer as TaskFuture.FutureReceiver).owner.set(o)
                }catch (e:Exception){
                    (completer as TaskFuture.FutureReceiver).owner.setException(e)
                }

            }

            13 -> {
                val runnable = any as Runnable
                val latch = any1 as CountDownLatch
                runnable.run()
                // This counts down the latch through m_2 id 10. It runs only if the runnable
                // returns normally; if the runnable throws, the latch is never released.
                m_2(latch,10).run()
            }

            14 -> {
                // This is an unchecked cast, so the lambda's parameter type is only checked when
                // the lambda uses the argument.
                val block = any as (Any?) -> Any?
                block.invoke(any1)
            }


            else -> {
                val a = any as com.vungle.ads.internal.platform.a_2
                com.vungle.ads.internal.platform.a_2.a(a, any1 as Consumer<*>)
            }
        }
    }
}
