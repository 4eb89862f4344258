/*
 * Turns material actions into state and effect updates. It loads paged materials when created and
 * checks the dialog-tips flag on request. Each action runs in its own coroutine in viewModelScope,
 * so results arrive as the flows emit.
 */
package com.quadelin.ui.pre.material

import androidx.lifecycle.viewModelScope
import com.quadelin.App
import com.quadelin.base.BaseViewModel
import com.quadelin.camera.R
import com.quadelin.data.repo.Repository
import com.quadelin.util.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PreMaterialViewModel : BaseViewModel<MaterialUiState, UiEffect, MaterialAction>(MaterialUiState.InitialState) {
    
    init {
        // Loading starts as soon as the view model exists, without waiting for the view.
        sendAction(MaterialAction.LoadMaterialsAction)
    }
    
    override suspend fun handleAction(action: MaterialAction) {
        // Launching here lets handleAction return at once while the flow keeps collecting.
        viewModelScope.launch {
            when (action) {
                is MaterialAction.LoadMaterialsAction -> getMaterials()
                is MaterialAction.CheckDialogTipsAction -> checkDialogTips()
            }
        }
    }
    
    // Only reacts while the tips have not been passed yet, then stores them as passed.
    private suspend fun checkDialogTips() {
        SpUtil.passDialogTips()
            .flowOn(Dispatchers.IO)
            .filter { notShowing -> !notShowing }
            .catch { it.printStackTrace() }
            .collect {
                updateUiState(MaterialUiState.DialogTipsDismissed)
                SpUtil.setPassDialogTips()
            }
    }
    
    private suspend fun getMaterials() {
        Repository.getRecmTypePagingData("91")
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                // A failed load leaves the state as it was and sends a one-off message instead.
                updateUiEffect(UiEffect(App.application.getString(R.string.network_loading_failure)))
            }
            .collect {
                updateUiState(MaterialUiState.MaterialsLoaded(it))
            }
    }
}
