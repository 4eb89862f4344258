/*
 * Both outcomes carry adVid so observers can pick their ad space; only the failure carries a code.
 */
package com.quadelin.ad

/**
 * The outcome of a preload, posted by AdLoader to the observers of its ad space adVid.
 */
sealed class AdCallback(val adVid: String) {

	class OnAdLoadSuccess(adVid: String) : AdCallback(adVid)

	class OnAdLoadFail(adVid: String, val loadFailCode: Int) : AdCallback(adVid)
}
