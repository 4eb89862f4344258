/*
 * Wraps one value for single handling, while content stays readable any number of times.
 */
package com.quadelin.ad

/**
 * A LiveData value that is to be handled once: contentIfNotHandled gives the content the first
 * time it is read and null after that, so an observer that registers later skips it.
 */
class AdLiveEvent<T>(val content: T) {

	private var handled = false

	val contentIfNotHandled: T?
		get() = if (handled) null else content.also { handled = true }
}
