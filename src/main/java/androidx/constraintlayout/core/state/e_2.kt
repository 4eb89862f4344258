package androidx.constraintlayout.core.state

import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import app.toggle.AppState
import com.android.billingclient.api.i_2
import com.android.billingclient.api.q_2
import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.exoplayer2.d_2
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.metadata.Metadata
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import json.JsonTransform
import persistence.EventStore
import util.BundleSupport
import video.ColorInfo

/**
 * One class serves several interfaces, and id picks the implementation where they differ. Ids 1
 * and 2 select bundle readers, id 4 selects the extractor set, and id 7 selects format decoding.
 * Every other id takes the fallback branches.
 */
class e_2(val id:Int):Interpolator,g_2.a_2<g_2>,
    l_2, EventStore.Function<Any?, Any?>,
    com.google.android.exoplayer2.a_2.a_3<com.google.android.exoplayer2.a_2>,
    JsonTransform.ObjectParser, q_2,
    INativeTokenGeneratorListener,IInvocationCallbackInvoker {
    override fun a(p0: Uri?, p1: MutableMap<String, MutableList<String>>?): Array<h_2> {
        return when(id){
            4 ->b0_2.a(this,p0,p1)
            else -> b0_2.a(this,p0,p1)
        }
    }

    override fun apply(t: Any?): Any? {
        // This always throws. A null or non-Throwable argument fails the cast before the exception
        // is built.
        throw SynchronizationException("Timed out while trying to acquire the lock.", t as Throwable)
    }

    override fun parseJson(p0: JsonReader): Any {
        return JsonTransform.parse(p0)
    }

    override fun createExtractors(): Array<h_2> {
        return when(id){
            4 ->com.applovin.exoplayer2.e.g.g_2.a()
            else ->com.applovin.exoplayer2.e.j.a_2.a()
        }

    }

    override fun fromBundle_2(p0: Bundle): g_2 {
        return when(id){
            1 -> ab_2.c.a(p0)
            2 -> an.a_2.a(p0)
            else -> ba_2.a(p0)
        }

    }

    override fun getInterpolation(fraction: Float): Float {
        return Transition.g(fraction)
    }

    override fun invokeCallback(invocation: Invocation) {
         SharedInstances.a(invocation)
    }

    override fun onPurchasesUpdated(p0: i_2, p1: MutableList<Any?>?) {

        AppState.onPurchasesUpdated(p0, p1)
    }

    override fun onReady(p0: String?) {
        InMemoryTokenStorage.a(p0)
    }

    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.a_2 {
        return when(id){
            7 ->{
                val builder = d_2.a_2()
                // The class loader is set first so that the Parcelable entries read below can be
                // unmarshalled.
                bundle.classLoader = BundleSupport::class.java.classLoader
                val t= d_2.G
                // Missing string and number keys fall back to the defaults in d_2.G.
                builder.a = bundle.getString(d_2.a(0)) ?: t.a
                builder.b = bundle.getString(d_2.a(1)) ?: t.b
                builder.c = bundle.getString(d_2.a(2)) ?: t.c_3
                builder.d = bundle.getInt(d_2.a(3), t.d)
                builder.e = bundle.getInt(d_2.a(4), t.e)
                builder.f = bundle.getInt(d_2.a(5), t.f)
                builder.g = bundle.getInt(d_2.a(6), t.g)
                builder.h = bundle.getString(d_2.a(7)) ?: t.i
                builder.i = bundle.getParcelable<Metadata>(d_2.a(8)) ?: t.j
                builder.j = bundle.getString(d_2.a(9)) ?: t.k
                builder.k = bundle.getString(d_2.a(10)) ?: t.l
                builder.l = bundle.getInt(d_2.a(11), t.m)
                val arrayList = ArrayList<ByteArray>()
                var i = 0
                // Byte arrays are read from keys d_2.b(0), d_2.b(1) and so on, up to the first
                // missing key. A gap ends the list, and a bundle with no such keys yields an empty
                // list.
                while (true) {
                    val bytes = bundle.getByteArray(d_2.b(i)) ?: break
                    arrayList.add(bytes)
                    i++
                }
                builder.m = arrayList
                // There is no default here, so a missing key leaves the value null.
                builder.n = bundle.getParcelable<DrmInitData>(d_2.a(13))
                builder.o = bundle.getLong(d_2.a(14), t.p)
                builder.p = bundle.getInt(d_2.a(15), t.q)
                builder.q = bundle.getInt(d_2.a(16), t.r)
                builder.r = bundle.getFloat(d_2.a(17), t.s)
                builder.s = bundle.getInt(d_2.a(18), t.t)
                builder.t = bundle.getFloat(d_2.a(19), t.u)
                builder.u = bundle.getByteArray(d_2.a(20))
                builder.v = bundle.getInt(d_2.a(21), t.w)
                val creator = ColorInfo.CREATOR
                val colorBundle = bundle.getBundle(d_2.a(22))
                // If the nested bundle is absent, the value is null rather than a default.
                builder.w = (if (colorBundle == null) null else creator.fromBundle(colorBundle)) as ColorInfo?
                builder.x = bundle.getInt(d_2.a(23), t.y)
                builder.y = bundle.getInt(d_2.a(24), t.z)
                builder.z = bundle.getInt(d_2.a(25), t.A)
                builder.A = bundle.getInt(d_2.a(26), t.B)
                builder.B = bundle.getInt(d_2.a(27), t.C)
                builder.C = bundle.getInt(d_2.a(28), t.D)
                builder.D = bundle.getInt(d_2.a(29), t.E)
                d_2(builder)
            }

            else ->{
                // The rating type key is "0", which is 0 in base 36. If it is missing, the value
                // -1 takes the unknown-type branch and throws IllegalArgumentException.
                val t = bundle.getInt(
                    Integer.toString(0, 36),
                    -1
                )
                when (t) {
                    0 -> com.google.android.exoplayer2.f_2.d.fromBundle(bundle) as k_2
                    1 -> com.google.android.exoplayer2.i_2.c.fromBundle(bundle) as k_2
                    2 -> com.google.android.exoplayer2.l_2.d.fromBundle(bundle) as k_2
                    3 -> com.google.android.exoplayer2.m_2.d.fromBundle(bundle) as k_2
                    else -> throw IllegalArgumentException("Encountered unknown rating type: $t")
                }
            }
        }

    }
}
