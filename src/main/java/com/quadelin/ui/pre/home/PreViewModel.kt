/*
 * Turns a CheckCampaign action into a navigation state. In age-change mode it parses the locally
 * stored result JSON and sends the photo with that response's first material to the processing
 * screen. Otherwise it only forwards the photo to material selection. Each result reaches the
 * fragment through updateUiState.
 */
package com.quadelin.ui.pre.home

import android.net.Uri
import registry.CampaignMode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quadelin.App
import com.quadelin.base.BaseViewModel
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import com.quadelin.util.readPreOldResultJson

class PreViewModel : BaseViewModel<PreUiState, PreUiEffect, PreAction>(PreUiState.Initial) {

    companion object {
        const val TAG = "PreViewModel"
    }

    /**
     * Subclassing TypeToken keeps the full generic type ApiResponse<List<Material>> for Gson,
     * which erasure would otherwise lose.
     */
    private class MaterialListTypeToken : TypeToken<ApiResponse<List<Material>>>()

    override suspend fun handleAction(action: PreAction) {
        when (action) {
            is PreAction.CheckCampaign -> {
                checkCampaign(action.photoUri)
            }
        }
    }

    private fun checkCampaign(photoUri: Uri) {
        if (CampaignMode.isAgeChange()) {
            // Takes the first material from the locally stored result JSON
            val type = MaterialListTypeToken().type
            val gson = Gson()
            val result: ApiResponse<List<Material>> =
                gson.fromJson(App.instance.readPreOldResultJson(), type)
            // An empty data list makes this index throw.
            val material = result.data[0]
            updateUiState(PreUiState.GotoPreProcess(photoUri, material))
        } else {
            updateUiState(PreUiState.GotoPreMaterial(photoUri))
        }

    }
}
