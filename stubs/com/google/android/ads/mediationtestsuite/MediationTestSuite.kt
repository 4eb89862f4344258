/*
 * Stand-in for Google Mobile Ads' (AdMob) mediation test suite, which no public registry serves.
 * It is not the library: launch opens nothing, as there are no ad networks here to test.
 */
package com.google.android.ads.mediationtestsuite

import android.content.Context

object MediationTestSuite {
    @JvmStatic
    fun launch(context: Context) {}
}
