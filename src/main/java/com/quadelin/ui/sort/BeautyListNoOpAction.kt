/*
 * Invoking it returns without doing anything with the given flow value.
 */
package com.quadelin.ui.sort

class BeautyListNoOpAction {
    suspend operator fun invoke(flow: Any?) {
    }
}
