/*
 * States the material screen renders, moving from InitialState to loaded pages or dismissed tips.
 */
package com.quadelin.ui.pre.material

import androidx.paging.PagingData
import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

sealed class MaterialUiState : SubscribeStateType {
    object InitialState : MaterialUiState()
    class MaterialsLoaded(val materialPaging: PagingData<Material>) : MaterialUiState()
    object DialogTipsDismissed : MaterialUiState()
}
