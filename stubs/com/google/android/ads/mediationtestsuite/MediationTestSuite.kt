/*
 * Stand-in for Google Mobile Ads' (AdMob) mediation test suite, which Maven Central does not serve;
 * an ad service's tool gets a plain stand-in in any case. It is not the library: launch opens
 * nothing, as there are no ad networks here to test.
 */
package com.google.android.ads.mediationtestsuite

import android.content.Context

object MediationTestSuite {
    @JvmStatic
    fun launch(context: Context) {}
}
