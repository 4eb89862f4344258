package com.applovin.exoplayer2.a

import com.android.billingclient.api.i_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.ad.sdk.processor.applovinm.BaseApplovinMAdProcessorImpl
import kotlin.jvm.internal.Ref

/**
 * 代理回调，按 kind 转发到对应目标
 */
class d0(val kind: Int, val first: Any, val second: Any) :
    p_2.a_2<Any?>,
    com.applovin.impl.privacy.a.c.a_2,
    g2.a_2.a_3<Any?>,
    AppLovinSdk.SdkInitializationListener,
    com.android.billingclient.api.b_2 {
    /**
     * On response
     *
     * @param element
     */
    override fun b(element: i_2) {
        // Both refs are filled from inside the callback so the caller can read the result once it
        // returns; first must be an IntRef and second an ObjectRef, or the cast throws.
        val response = first as Ref.IntRef
        @Suppress("UNCHECKED_CAST")
        val bResult = second as Ref.ObjectRef<i_2>
        // The response code is copied out separately, so it stays readable without unwrapping the
        // stored result.
        response.element = element.a
        bResult.element = element
    }

    /**
     * Execute
     *
     * @return null
     */
    override fun execute(): Any? {
        val store = first as e2.g_2
        val counts = second as Map<*, *>
        // Each entry records its count as dropped events with reason INVALID_PAYLOD; keys must be
        // String and values Int, and an empty map records nothing.
        for ((key, value) in counts) {
            store.i.h((value as Int).toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key as String)
        }
        return null
    }

    /**
     * Invoke 激活
     *
     * @param data
     */
    override fun invoke(data: Any?) {
        // Only kinds 0 and 1 are matched explicitly; every other kind falls through to h0, so
        // first, second and data must suit that branch.
        when (kind) {
            0 -> a_2.U(
                first as b_2.a_2,
                second as Exception,
                data as b_2
            )

            1 ->a_2.S(
                first as b_2.a_2,
                second as com.applovin.exoplayer2.c.e_2,
                data as b_2
            )

            else -> a_2.h0(
                first as b_2.a_2,
                second as com.applovin.exoplayer2.h.m_2,
                data as b_2
            )
        }
    }

    /**
     * On flow completed
     *
     * @param flowResult
     */
    override fun onFlowCompleted(flowResult: com.applovin.impl.privacy.a.a_2) {
        com.applovin.impl.privacy.a.c.e(
            first as com.applovin.impl.privacy.a.c,
            second as com.applovin.impl.privacy.a.c.a_2,
            flowResult
        )
    }

    /**
     * On sdk initialized
     *
     * @param configuration
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        BaseApplovinMAdProcessorImpl.onSdkInitialized(
            first as BaseApplovinMAdProcessorImpl,
            second as IAdProcessor.InnerListener,
            configuration
        )
    }
}
