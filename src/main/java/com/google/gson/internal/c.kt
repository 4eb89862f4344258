/*
 * Holds the install's attribution flags and sends the paywall's AppsFlyer events. reportVipClick
 * and reportVipView share report, which adds the screen tag and country as event values;
 * reportSubscribe sends its event with no values. The flags start as organic and change only when
 * App.InstallConversionListener writes them.
 */
package com.google.gson.internal

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.quadelin.util.LogUtil

/**
 * The app's own helpers (not Gson's) under this short name: the paywall's install source and its
 * AppsFlyer reports. An install from a paid campaign ([a] set or [b] not empty) gets
 * a fainter close icon on the paywall, and closing the paywall then offers the retain screen.
 */
object c {

    /** Whether the install came from a paid campaign (set from AppsFlyer's attribution, App.InstallConversionListener). */
    @JvmField
    var a = false

    /** The paid campaign's media source; empty for an organic install. */
    @JvmField
    var b = ""

    /** Reports a click on the buy button of the paywall screen tag. */
    fun reportVipClick(context: Context, tag: String, country: String) =
        report(context, "vip_click", tag, country)

    /** Reports that the paywall screen tag was shown. */
    fun reportVipView(context: Context, tag: String, country: String) =
        report(context, "vip_view", tag, country)

    /** Reports a subscription bought on the paywall. */
    fun reportSubscribe(context: Context) {
        LogUtil.log("AppsFlyer", "上报关键行为打点：af_subscribe")
        AppsFlyerLib.getInstance().logEvent(context, "af_subscribe", emptyMap())
    }

    /**
     * For example, reportVipView(context, "home", "US") sends vip_view with content_id = home and
     * country = US. Every event is logged before it is sent.
     */
    private fun report(context: Context, event: String, tag: String, country: String) {
        val eventValues = mapOf<String, Any>("content_id" to tag, "country" to country)
        LogUtil.log("AppsFlyer", "上报关键行为打点：$event $eventValues")
        AppsFlyerLib.getInstance().logEvent(context, event, eventValues)
    }
}
