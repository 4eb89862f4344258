/*
 * MintegralData wraps a Mintegral splash handler. show places the splash in the given ViewGroup
 * and ignores a cleared or different ad object.
 */
package com.quadelin.ad.sdk.data

import android.view.ViewGroup

import com.mbridge.msdk.out.MBSplashHandler
import com.quadelin.ad.sdk.AdUnit

class MintegralData(
    adPosition:AdUnit,
    ad:Any
) : AdData(adPosition, ad) {
    //开屏广告没办法轻易统一
    fun show(viewGroup: ViewGroup) {
        ad?.let {
            if (it is MBSplashHandler) {
                it.show(viewGroup)
            }
        }
    }
}
