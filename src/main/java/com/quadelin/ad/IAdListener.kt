/*
 * Receives a load result: the loaded ad of type T, or an error code.
 */
package com.quadelin.ad

interface IAdListener<T> {

	fun onAdLoaded(ad: T)

	fun onAdError(code: Int)
}
