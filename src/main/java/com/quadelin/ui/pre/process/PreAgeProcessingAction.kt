/*
 * Declares the screen's two events; InitAction must arrive before TransformAction, which reads
 * what init stored.
 */
package com.quadelin.ui.pre.process

import com.quadelin.router.PreAgeProcessingActivityExtra
import mvi.UiEvent

sealed class PreAgeProcessingAction : UiEvent {
    object TransformAction : PreAgeProcessingAction()
    class InitAction(val extra: PreAgeProcessingActivityExtra) :
        PreAgeProcessingAction()
}
