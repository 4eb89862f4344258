/*
 * Actions the view sends to request loading materials or checking dialog tips.
 */
package com.quadelin.ui.pre.material

import mvi.UiEvent

sealed class MaterialAction : UiEvent {
    object CheckDialogTipsAction : MaterialAction()
    object LoadMaterialsAction : MaterialAction()
}
