/*
 * Empty abstract FlowCollector; each subclass must supply emit itself.
 */
package com.quadelin.util

import kotlinx.coroutines.flow.FlowCollector

abstract class PassPreCollector<T>: FlowCollector<T> {

}
