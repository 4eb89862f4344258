package com.quadelin.ad.sdk

/**
 * Negative codes passed to loadFaile; AD_ERROR_NULL also reports a load blocked by the
 * interceptor.
 */
object AdError {
    const val AD_ERROR_NULL = -1 //广告请求成功 但是广告为null
    const val AD_ERROR_UNKNOW = -2 // 未知错误
    const val AD_ERROR_CONTEXT = -3 //传入的context为空
}
