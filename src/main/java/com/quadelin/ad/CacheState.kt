package com.quadelin.ad

/**
 * Result of AdLoader.state() for one adVid. param is a readable label.
 */
enum class CacheState(val param: String) {

	LOADING("加载中"), //加载中

	INVALID("无效"), //无可用缓存

	VALID("有效") //可立即使用
}
