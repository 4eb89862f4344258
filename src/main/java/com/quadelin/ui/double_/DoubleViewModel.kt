/*
 * View model that starts from an Idle state with an empty material list and loads a Material list
 * in a viewModelScope coroutine. The loaded lists go to the doubleTypeList LiveData rather than
 * into the state, and an upstream failure emits a default DemoUiEffect.
 */
package com.quadelin.ui.double_

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadelin.base.BaseViewModel
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DoubleViewModel : BaseViewModel<DemoUiState, DemoUiEffect, DoubleAction>(
    DemoUiState(
        loadStatus = LoadStatus.Idle,
        material = emptyList()
    )
) {
    var doubleTypeList: MutableLiveData<List<Material>> = MutableLiveData()

    override suspend fun handleAction(action: DoubleAction) {
    }

    fun loadDoubleTypeList() {
        viewModelScope.launch {
            // flowOn moves only the upstream repository work to the IO dispatcher, and catch
            // handles errors raised above it.
            Repository.getRandomTypeList("87")
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    updateUiEffect(DemoUiEffect())
                }
                .onStart {
                }
                .onCompletion {
                }
                .collect {
                    // postValue hands the list to the main thread later, and posts made before
                    // that runs keep only the latest list.
                    doubleTypeList.postValue(it)
                }
        }
    }
}
