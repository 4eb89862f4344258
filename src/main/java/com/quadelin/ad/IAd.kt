/*
 * Lets an ad take a behavior of type T, which may be null.
 */
package com.quadelin.ad

interface IAd<T : IBehavior?> {

	fun setAdBehavior(behavior: T)
}
