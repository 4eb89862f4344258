/*
 * Start hook for the animal swap; invoking it does nothing.
 */
package com.quadelin.ui.process

class AnimalSwapStartHandler {
    suspend operator fun invoke() {
    }

}
