/*
 * Handles the result screen's intents and turns them into UI states and one-off effects.
 * ShowResult and UpdateResult both store the material, photo URIs, entrance and video URL, publish
 * UpdateVideo, then fetch materials of the same content type to fill the sample and "more" lists.
 * Download reads the stored videoUrl and currentMaterial, so it relies on one of those two intents
 * having run first; otherwise it uses an empty URL and the movie path. Refresh and Load report
 * AppState.isSubscribed through effects, and Close edits the preferences DataStore.
 */
package com.quadelin.ui.result

import android.net.Uri
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.toggle.AppState
import registry.CampaignMode
import com.google.gson.Gson
import com.quadelin.App
import com.quadelin.base.BaseViewModel
import com.quadelin.camera.R
import com.quadelin.control.AppRunTaskControl
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import com.quadelin.util.LogUtil
import com.quadelin.util.setPassPre
import com.quadelin.util.dataStore
import com.quadelin.util.readPreOldResultJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.Collections
import com.quadelin.ui.result.ResultEvent.*
import com.quadelin.ui.result.ResultIntent.*
import com.quadelin.ui.result.ResultState.*

class ResultViewModel : BaseViewModel<ResultState, ResultEvent, ResultIntent>(ClearMaterials) {

    companion object {
        const val TAG = "ResultViewModel"
    }

    // Stays empty until ShowResult or UpdateResult assigns it from the intent extra.
    private var videoUrl: String = ""

    var currentMaterial: Material? = null


    var photo: List<Uri>? = null

    var entrance: String? = null


    /**
     * 是否是照片素材
     */
    private fun isPhotoMaterial(): Boolean {
        // The logging result is discarded; the let only sequences the log before reading userName.
        // A null material or null userName yields false. A userName containing "cart" yields true.
        return (LogUtil.log(TAG, "素材=${this.currentMaterial}")
            .let { currentMaterial?.userName }
            ?.let { it.contains("age_change") || it.contains("cart") }) ?: false
    }


    /**
     * 下载视频
     */
    private suspend fun downloadVideo() {
        // 兼容下载照片
        videoUrl.let {
            // The choice is re-evaluated on each download, so it follows whichever material was
            // stored last.
            if (isPhotoMaterial()) {
                Repository.downPhoto(it)
            } else {
                Repository.downMovie(it)
            }
            .flowOn(Dispatchers.IO)
            .onStart { updateUiState(DownloadStatus(true)) }
            .onCompletion { updateUiState(DownloadStatus(false)) }
            .catch { thr ->
                thr.printStackTrace()
                // onCompletion sits before catch, so the download status is reset to false on
                // failure as well as on success.
                updateUiEffect(ShowToast(App.instance.getString(R.string.result_download_fail)))
            }.collect {
                // One success toast is shown for each value the download flow emits.
                updateUiEffect(ShowToast(App.instance.getString(R.string.result_download_success)))
            }
        }
    }

    /**
     * 获取素材
     */
    private suspend fun getMaterial(material: Material) {
        // Failures are only printed, so a failed fetch leaves the sample and "more" lists
        // unchanged.
        Repository.getRandomTypeList(material.contentType.toString())
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
            }.collect {
                Log.d(
                    TAG,
                    "在前置=${AppRunTaskControl.isPreTask()} 在年龄状态=${CampaignMode.isAgeChange()}"
                )
                // 当前处于前置任务中
                if (AppRunTaskControl.isPreTask() && CampaignMode.isAgeChange()) {
                    // In a pre-task in age-change mode, samples come from the stored JSON instead of
                    // the fetched list. The fetched list still fills "more" below.
                    updateSampleMaterialOnlyPreOld(material)
                } else {
                    updateSampleMaterial(material, it)
                }
                // Both branches still publish the fetched list as the "more" materials.
                updateMoreMaterial(it)
            }
    }

    private fun updateMoreMaterial(materialList: List<Material>) {
        updateUiState(UpdateMoreMaterial(materialList))
    }

    // Builds at most four samples: the selected material first, then other items from a shuffled
    // copy whose id differs from it. With 10 fetched items, one of them the selected material, the
    // result has 4 entries. With only 2 other items, it has 3. The selection position is always 0.
    private fun updateSampleMaterial(material: Material, materialList: List<Material>) {
        val moreMaterialList = mutableListOf<Material>()
        moreMaterialList.add(material)
        // Shuffles a copy, so the list also passed to UpdateMoreMaterial keeps its order.
        val shuffledList = materialList.toMutableList().apply {
            Collections.shuffle(this)
        }
        shuffledList.forEach {
            if (moreMaterialList.size < 4 && it.id != material.id) {
                moreMaterialList.add(it)
            }
        }
        updateUiState(UpdateSampleMaterial(moreMaterialList, 0))
    }

    // Runs in its own coroutine, so its state can arrive after the UpdateMoreMaterial sent by
    // getMaterial.
    private fun updateSampleMaterialOnlyPreOld(material: Material) {
        viewModelScope.launch {
            flowOf(material)
                .map { material ->
                    var currentPosition = 0
                    // Parses the stored JSON with the TypeToken. onEachIndexed returns the same
                    // list, and the last index whose id matches becomes selectPosition. For a
                    // match at index 2, selectPosition is 2. With no match it stays 0. A parse
                    // error is only printed, and no state is sent.
                    Gson()
                        .fromJson<ApiResponse<List<Material>>>(
                            App.instance.readPreOldResultJson(),
                            ApiResponseTypeToken().type
                        ).data.onEachIndexed { index, currentMaterial ->
                            if (currentMaterial.id == material.id) {
                                currentPosition = index
                            }
                        }.let {
                            UpdateSampleMaterial(materials = it, selectPosition = currentPosition)
                        }
                }
                .flowOn(Dispatchers.IO)
                .catch { t ->
                    t.printStackTrace()
                }
                .collect {
                    this@ResultViewModel.updateUiState(it)
                }
        }
    }

    // ShowResult and UpdateResult run identical steps.
    override suspend fun handleAction(intent: ResultIntent) {
        when (intent) {
            is ShowResult -> {
                currentMaterial = intent.extra.material
                photo = intent.extra.photoUri
                entrance = intent.extra.entrance
                videoUrl = intent.extra.videoUrl

                updateUiState(
                    UpdateVideo(
                        isPhoto = isPhotoMaterial(),
                        videoUrl = videoUrl
                    )
                )
                // When the material is null, UpdateVideo has already been published, but no
                // material fetch happens.
                getMaterial(currentMaterial ?: return)
            }

            is UpdateResult -> {
                currentMaterial = intent.extra.material
                photo = intent.extra.photoUri
                entrance = intent.extra.entrance
                videoUrl = intent.extra.videoUrl
                updateUiState(
                    UpdateVideo(
                        /**
                         * 兼容照片
                         */
                        isPhoto = isPhotoMaterial(),
                        videoUrl = videoUrl
                    )
                )
                getMaterial(currentMaterial ?: return)
            }

            is Download -> {
                downloadVideo()
            }

            is Refresh -> checkIsPurchased { updateUiEffect(ClickReturn(it)) }

            is Load -> checkIsPurchased { updateUiEffect(ClickMaterial(it)) }

            is Close -> {
                // Suspends until the DataStore edit applying setPassPre has been written.
                App.instance.dataStore.edit { it.setPassPre() }
            }
        }
    }

    /**
     * 是否已购买会员
     */
    private fun checkIsPurchased(callback: (Boolean) -> Unit) {
        // The callback runs in a coroutine on the IO dispatcher, so the effects it sends are
        // posted from that context.
        viewModelScope.launch(Dispatchers.IO) {
            callback(AppState.isSubscribed)
        }
    }
}
