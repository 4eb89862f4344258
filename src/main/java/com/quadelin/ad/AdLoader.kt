/*
 * Loads ads per AdSpace and keeps at most one cached Ad per adVid, so a later load call can take a
 * ready ad, wait for one in flight, or start a fetch. preload runs the cached fetch and posts its
 * result on the shared liveData. load reads state(), then either takes a ready ad through getCache
 * or registers a one-shot observer filtered by adVid. forceLoad skips both the cache and the
 * events. Show-time SDK callbacks go straight to the Ad's mBehavior.
 */
package com.quadelin.ad

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.quadelin.ad.sdk.AdSpace
import com.quadelin.ad.sdk.AdSpaceListener
import com.quadelin.ad.sdk.data.AdData
import com.quadelin.util.LogUtil
import livedata.LiveDataUtil

class AdLoader {

	//所有事件利用liveData进行回调封装
	private val liveData = MutableLiveData<AdLiveEvent<AdCallback>>()

	/**
	 * Hands out a cached ad at most once: a usable entry is removed before it is returned, and a
	 * shown one is dropped, so the next state() for this adVid reads INVALID.
	 */
	private fun getCache(adVid: Any): Ad? { // 缓存广告
		val ad = mAdCacheMap[adVid]
		if (ad != null) { //有缓存广告 判断状态是否可使用
			return if (ad.ad == null) { //本地没有广告直接返回null
				null

			} else if (ad.isloading.value!!) { //正在加载中 返回null

				null
			} else if (ad.isShown()) {//已经显示过的广告 移出缓存 返回null

				mAdCacheMap.remove(adVid) //置空缓存广告
				null
			} else { //可用的缓存 移出缓存后直接给到前台
				mAdCacheMap.remove(adVid)
				ad
			}
		} else { //没有缓存广告 直接返回给null

			mAdCacheMap.remove(adVid) //置空缓存广告
			return ad
		}
	}

	/**
	 * Keyed by adVid. Entries are added only by loadAd with cache=true, which replaces any earlier
	 * entry for the same key, and are removed only by getCache.
	 */
	private val mAdCacheMap: MutableMap<Any, Ad> = ArrayMap()

	private fun loadAd(
		space: AdSpace,
		cache: Boolean,
		success: ((ad: Ad) -> Unit)?,
		fail: ((code: Int) -> Unit)?
	) {

		LogUtil.log(Ad.TAG, "加载" + space.adVid + " 线上广告 cache ：" + cache)

		//创建广告对象 需要缓存时放入缓存
		val ad = Ad(space.adVid)

		// forceLoad passes cache=false, so its Ad never enters the map and state() cannot see it.
		if (cache)
			mAdCacheMap[space.adVid] = ad

		//广告对象开始加载
		LiveDataUtil.set(ad.isloading, true)

		// Every callback reaches ad.mBehavior through a safe call, so an event that arrives while
		// no behavior is set is dropped.
		space.mListener = object : AdSpaceListener {
			override fun onAdEarnedReward() { //奖励视频 奖励发放通知
				//这没有任何状态需要变更 直接拿出底层Behavior 执行回调即可
				ad.mBehavior?.onEarnedReward()
			}

			override fun onAdVideoPlayFinish() { //奖励视频 视频播放结束
				//这没有任何状态需要变更 直接拿出底层Behavior 执行回调即可
				ad.mBehavior?.onVideoPlayFinished()
			}

			override fun onAdTimeOver() { //计时结束回调 同上
				//这没有任何状态需要变更 直接拿出底层Behavior 执行回调即可
				ad.mBehavior?.onTimeOver()
			}

			override fun onAdClose() {
				//直接下发回调
				ad.mBehavior?.onClosed()
			}

			override fun onAdShow(data: AdData?) { //广告开始展示
				//通知底层 OnShow 即可
				ad.mBehavior?.onShow()
			}

			override fun onAdClick() {
				//通知底层 OnClick 即可
				ad.mBehavior?.onClick()
			}

			override fun onAdShowFail() { //展示失败
				ad.mBehavior?.onShowFail()
			}

			// The failed Ad stays in the map with isloading false, so state() stops reporting
			// LOADING and a later preload may start a new fetch.
			override fun loadFaile(code: Int, msg: String) { //加载失败回调

				//失败直接状态恢复 更新调用监听回调
				LiveDataUtil.set(ad.isloading, false)

				//直接更新状态回调
				fail?.invoke(code)
			}

			// isloading must be cleared before success runs. preload's success posts the event
			// whose observer calls getCache, which returns null for a loading Ad and would turn a
			// good load into error -2.
			override fun loadSuccess(data: AdData?) { //加载成功回调

				//保存广告数据
				ad.mAdObj = data

				//直接更新状态回调
				LiveDataUtil.set(ad.isloading, false)

				//直接更新状态回调
				success?.invoke(ad)
			}

			override fun onAdTick(tick: Int) {}
		}
		space.load()
	}

	/**
	 * LOADING takes priority. VALID needs ad data and an unshown ad. A missing key, or an idle Ad
	 * without data or already shown, gives INVALID.
	 */
	private fun state(adVid: Any): CacheState {
		//存在 且有值 且可用 且不在展示中 不在加载中  那就是有可用ad
		var state: CacheState = CacheState.INVALID

		val cachedAd = mAdCacheMap.get(adVid)
		if (cachedAd != null) { //是否有缓存广告

			if (cachedAd.isloading.value!!) { //是否有正在加载的缓存广告

				state = CacheState.LOADING
			} else if (cachedAd.ad != null && !cachedAd.isShown()) {

				state = CacheState.VALID
			}
		}
		return state
	}


	/**
	 * 强制加载
	 */
	fun forceLoad(adSpace: AdSpace, listener: IAdListener<Ad>) {

		LogUtil.log(Ad.TAG, "强制线上加载 " + adSpace.adVid + " 广告 " + this)

		// Results go straight to the listener and nothing is posted to liveData, so observers
		// waiting in load are not woken by this fetch.
		loadAd(
			adSpace, false,
			{ ad -> listener.onAdLoaded(ad) },
			{ code -> listener.onAdError(code) })
	}

	/**
	 * 获取广告 结果通过listener回调
	 */
	fun load(adSpace: AdSpace, listener: IAdListener<Ad>) {
		// There are three paths: VALID hands over the ad now, INVALID starts preload and then
		// waits, and LOADING just waits. Waiting uses observeForever, which LiveData allows only
		// on the main thread. The observer is not lifecycle-bound and stays until it consumes an
		// event for this adVid.
		LogUtil.log(Ad.TAG, "尝试显示 " + adSpace.adVid + " 广告 " + this)

		//首先判断有没有命中可用的广告队列 有直接回调
		if (state(adSpace.adVid) == CacheState.VALID) {

			LogUtil.log(Ad.TAG, "尝试显示 " + adSpace.adVid + " 广告  命中缓存 " + this)

			//从缓存获取
			val ad = getCache(adSpace.adVid)

			//直接下发广告
			if (ad != null)
				listener.onAdLoaded(ad)
			else
				listener.onAdError(-1)
			//拿不到等同于没有广告 直接下发错误码
		} else {
			//没有命中广告队列 判断加载中还是没加载 没加载尝试进行加载
			if (state(adSpace.adVid) == CacheState.INVALID) {

				LogUtil.log(
					Ad.TAG,
					"尝试显示 " + adSpace.adVid + " 广告 没有命中加载及已经加载好的缓存 去尝试加载 $this"
				)
				// preload posts its outcome on liveData, and the observer registered below is what
				// delivers it to this listener.
				preload(adSpace)
			} else if (state(adSpace.adVid) == CacheState.LOADING) {

				LogUtil.log(
					Ad.TAG,
					"尝试显示 " + adSpace.adVid + " 广告  命中处于加载中的缓存, 注册观察者后 耐心等待 " + this
				)
			}

			LogUtil.log(Ad.TAG, "注册 " + adSpace.adVid + " 观察者 " + this)

			//注册观察者 监听加载状态
			liveData.observeForever(object : Observer<AdLiveEvent<AdCallback>> { override fun onChanged(event: AdLiveEvent<AdCallback>) {
				LogUtil.log(Ad.TAG, "观察者 ${adSpace.adVid} 响应 ${this@AdLoader}")
				// Another ad's event is left for its own observer; this one's is handled once, and
				// the observer then leaves.
				if (event.content.adVid != adSpace.adVid) return
				// If contentIfNotHandled is null, the observer stays registered and waits for a
				// later event for this adVid.
				val contentIfNotHandled = event.contentIfNotHandled
				if (contentIfNotHandled != null) liveData.removeObserver(this)
				contentIfNotHandled?.apply {
					when (this) {
						is AdCallback.OnAdLoadSuccess -> {
							// getCache removes the ad from the map, so only one waiter receives
							// it. A later waiter finds nothing and gets -2.
							val ad = getCache(adSpace.adVid)
							if (ad?.ad != null) { //需要二次验证
								LogUtil.log(
									Ad.TAG,
									"观察者 " + adSpace.adVid + "响应 onAdLoaded 加载成功 ${this@AdLoader}"
								)
								listener.onAdLoaded(ad)
							} else {
								LogUtil.log(
									Ad.TAG,
									"观察者 " + adSpace.adVid + " 响应 onAdError 加载失败, ad 为空1 " + this@AdLoader
								)
								listener.onAdError(-2)

							}
						}

						else -> {
							LogUtil.log(
								Ad.TAG,
								"观察者 " + adSpace.adVid + " 响应 onAdError 加载失败 错误码=" + (this as? AdCallback.OnAdLoadFail)?.loadFailCode + " " + this@AdLoader
							)

							// The provider's failure code is only logged; every non-success event
							// reaches the listener as -1.
							listener.onAdError(-1)
						}
					}
				}
			}})
		}
	}

	/**
	 * 预加载广告
	 */
	fun preload(adSpace: AdSpace) {

		//预加载 判断缓存列表是否可用 如果不可用 则添加
		LogUtil.log(Ad.TAG, "预加载【" + adSpace.adVid + "】广告")


		//处于loading状态的广告 不重复请求
		when (state(adSpace.adVid)) {

			CacheState.VALID -> LogUtil.log(Ad.TAG, "广告：" + adSpace.adVid + " 缓存中已经存在有效广告")

			CacheState.LOADING -> LogUtil.log(
				Ad.TAG,
				"广告：" + adSpace.adVid + " 广告正在加载中，请耐心等待"
			)

			CacheState.INVALID -> {
				LogUtil.log(Ad.TAG, "广告：" + adSpace.adVid + " 开始加载缓存广告")


				// cache=true puts the new Ad in the map as LOADING before space.load(), so
				// repeated preload or load calls for this adVid wait instead of starting a second
				// fetch.
				loadAd(adSpace, true, {

					LogUtil.log(Ad.TAG, "预加载" + adSpace.adVid + "广告完成【成功】 onAdLoaded " + this)

					// Only the adVid travels in the event; the observer fetches the Ad itself from
					// the cache.
					LiveDataUtil.set(
						liveData,
						AdLiveEvent(AdCallback.OnAdLoadSuccess(adSpace.adVid))
					)

				}, { code ->
					LogUtil.log(
						Ad.TAG,
						"预加载" + adSpace.adVid + "广告完成【失败】 adLoadError " + this
					)
					LiveDataUtil.set(
						liveData,
						AdLiveEvent(
							AdCallback.OnAdLoadFail(
								adSpace.adVid,
								code
							)
						)
					)
				})
			}
		}
	}


	companion object {
		@JvmStatic
		fun get(): AdLoader {
			// Each call makes a new instance with its own cache and liveData, so cached ads and
			// waiting observers are shared only by callers holding the same loader.
			return AdLoader()
		}
	}
}
