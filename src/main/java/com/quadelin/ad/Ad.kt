/*
 * Wraps one loaded ad of any supported network and shows it by kind. showAd reads the AdData's
 * style: for a banner or native ad it takes a view from fetchBanner or fetchNative and makes it
 * layout's only child. For any other style it lets the network's data show the ad itself.
 */
package com.quadelin.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.quadelin.ad.sdk.AdStyle
import com.quadelin.ad.sdk.data.AdData
import com.quadelin.ad.sdk.data.AdmobData
import com.quadelin.ad.sdk.data.MintegralData
import com.quadelin.ad.sdk.data.MlovinData

/**
 * One ad of the ad space adVid, as AdLoader hands it out: its loading state, the loaded data
 * (mAdObj, set on load success) and the behavior that receives its show, click and close events.
 */
class Ad(val adVid: String) : IAd<IBehavior?> {

	companion object {
		const val TAG = "AdSdk"
	}

	/** Holds a value from the start: AdLoader reads it with !!. */
	val isloading = MutableLiveData(false)

	var mAdObj: AdData? = null

	var mBehavior: IBehavior? = null

	/**
	 * Set by showAd before it checks for data, so isShown is true after any call, even one that
	 * showed nothing.
	 */
	private var shown = false

	/** The SDK's ad object; null before a load succeeds and once the ad was closed. */
	val ad: Any?
		get() = mAdObj?.ad

	fun isShown() = shown

	override fun setAdBehavior(behavior: IBehavior?) {
		mBehavior = behavior
	}

	/**
	 * Shows the ad once: a banner or native ad as a view in layout, any other kind through its SDK.
	 * Without an ad, or without the layout or Activity that its kind needs, nothing shows.
	 */
	fun showAd(context: Context, layout: ViewGroup?) {
		shown = true
		val data = mAdObj ?: return
		val view = when (data.style) {
			AdStyle.BANNER -> fetchBanner()
			// Native ads need an Activity; with any other context no view is made.
			AdStyle.NATIVE -> (context as? Activity)?.let { fetchNative(it) }
			else -> {
				// For the remaining styles, AdMob needs an Activity, Mintegral needs the layout
				// and AppLovin needs neither. Other AdData types show nothing.
				when (data) {
					is AdmobData -> (context as? Activity)?.let { data.show(it) }
					is MlovinData -> data.show()
					is MintegralData -> layout?.let { data.show(it) }
				}
				null
			}
		}
		// Both are needed. The layout's old views are removed so the ad becomes its only child.
		if (view != null && layout != null) {
			layout.removeAllViews()
			layout.addView(view)
		}
	}

	/** The native ad's view, for AdMob and AppLovin native ads; null for other ads. */
	fun fetchNative(activity: Activity): View? = when (val data = mAdObj) {
		is AdmobData -> data.fetchNative(activity)
		is MlovinData -> data.fetchNative()
		else -> null
	}

	/** The banner's view, for AdMob and AppLovin banners; null for other ads. */
	fun fetchBanner(): View? = when (val data = mAdObj) {
		is AdmobData -> data.fetchBanner()
		is MlovinData -> data.fetchBanner()
		else -> null
	}
}
