/*
 * Ignores both the flow value and the exception, which may be null.
 */
package com.quadelin.ui.sort

class AnimalListNoOpErrorHandler {
    suspend operator fun invoke(flow: Any?, exception: Throwable?) {
    }
}
