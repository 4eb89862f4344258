/*
 * Invoking it returns without doing anything with the given flow value.
 */
package com.quadelin.ui.sort

class AgeInChangeListNoOpAction {
    suspend operator fun invoke(flow: Any?) {
    }
}
