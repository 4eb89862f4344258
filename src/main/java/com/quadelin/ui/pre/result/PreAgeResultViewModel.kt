/*
 * Drives the face-age result screen by turning intents into UI states and effects, and keeps a
 * cache of transformed image URLs per material. Opening with an extra seeds the cache with the
 * given result and loads sample materials from the JSON returned by readPreOldResultJson.
 * Selecting a material reuses a cached URL or asks for a transform after an ad, while a new photo
 * clears the cache and runs upload, transform and deletion of the uploaded file. The material and
 * photoUri fields are lateinit and first set by OpenWithExtra, so intents that fall back to them
 * need that intent to have run first.
 */
package com.quadelin.ui.pre.result

import android.net.Uri
import android.util.Log

import androidx.datastore.preferences.core.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.quadelin.App
import com.quadelin.base.BaseViewModel
import com.quadelin.camera.R
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import com.quadelin.router.PreAgeResultActivityExtra
import com.quadelin.util.LogUtil
import com.quadelin.util.PrefKeys
import com.quadelin.util.dataStore
import com.quadelin.util.readPreOldResultJson

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PreAgeResultViewModel :
    BaseViewModel<PreAgeResultState, PreAgeResultUiEffect, PreAgeResultIntent>(
        PreAgeResultState.Idle
    ) {

    companion object {
        const val TAG = "PreAgeResultViewModel"
    }

    /**
     * Records when a result URL was produced for a material; only material.id is used for lookups,
     * and time is stored but never read here.
     */
    data class MaterialResult(
        val time: Long, val resultUrl: String, val material: Material
    )

    /**
     * Kept in insertion order and may hold several entries for the same material id; it is cleared
     * on open and on a new photo.
     */
    private val materialResultList = arrayListOf<MaterialResult>()

    private lateinit var material: Material

    /**
     * Appends without deduplication; the loop logs the new URL once for each entry now in the
     * list.
     */
    fun addMaterialInResult(resultUrl: String, material: Material) {
        materialResultList.add(
            MaterialResult(System.currentTimeMillis(), resultUrl, material)
        )
        materialResultList.forEach {
            Log.d(TAG, "add=${resultUrl} ${it.material.id}")
        }
    }

    private suspend fun changeMaterial(material: Material) {
        checkResultIsExist(material).isNullOrEmpty().also {
            LogUtil.log(
                "PreAgeResultFragment",
                "clickSelectOtherMaterial: $it"
            )
        }.apply {
            // No cached result for this material: transform after the ad
            if (this) {
                updateUiState(
                    PreAgeResultState.TransformAfterAd(material = material)
                )
            } else {
                // A cached URL exists, so processDataBeforeTransform finds it again and shows it
                // without a new transform.
                processDataBeforeTransform(material)
            }
        }
    }

    private fun checkResultIsExist(material: Material): String? {
        Log.d(TAG, "check input=${material.id}")
        materialResultList.forEach {
            Log.d(TAG, "check result=${it.material.id}")
        }
        // lastOrNull picks the newest match, e.g. entries for ids 1, 2, 1 return the second id-1
        // URL; an empty list or no match gives null.
        return materialResultList.lastOrNull {
            it.material.id == material.id
        }?.resultUrl
    }

    private suspend fun getInitData(extra: PreAgeResultActivityExtra) {
        material = extra.material
        photoUri = extra.photoUri

        // Cleared before adding the extra's result, so afterwards the cache holds exactly that one
        // entry.
        resetMaterialResult()

        extra.resultUrl.apply {
            addMaterialInResult(this, extra.material)
            updateUiState(PreAgeResultState.ResultUpdated(this))
        }

        getMaterial()
    }

    private suspend fun getMaterial() {
        // flowOf(true) only triggers a single emission so the JSON parsing can run on the IO
        // dispatcher through flowOn.
        flowOf(true).map {
            val resultList = arrayListOf<Material>()
            Gson().fromJson<ApiResponse<List<Material>>>(
                App.application.readPreOldResultJson(),
                object :
                    TypeToken<ApiResponse<List<Material>>>() {}.type
            ).data.forEach { item ->
                resultList.add(
                    when (item.text1) {
                        "50" -> item.copy(title = App.application.getString(R.string.pre_age_result_50_year))
                        "70" -> item.copy(title = App.application.getString(R.string.pre_age_result_60_year))
                        "90" -> item.copy(title = App.application.getString(R.string.pre_age_result_70_year))
                        else -> item
                    }
                )
            }
            PreAgeResultState.SampleMaterialsUpdated(resultList)
        }.flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
            .collect {
                updateUiState(it)
            }
    }


    private suspend fun processDataBeforeTransform(
        material: Material? = null
    ) {
        // A null argument falls back to the current material field.
        material.let {
            if (it == null) this.material else {
                it
            }
        }.apply {
            checkResultIsExist(this).let { result ->
                if (result.isNullOrEmpty()) {
                    transformFaceWithAge(material = this, photoUri = photoUri)
                } else {
                    // On a cache hit the field is set here; on a miss transformFaceWithAge sets it
                    // only after a successful transform.
                    this@PreAgeResultViewModel.material = this
                    updateUiState(PreAgeResultState.Loading(false))
                    updateUiState(PreAgeResultState.ResultUpdated(result))
                }
            }
        }
    }

    private fun resetMaterialResult() {
        materialResultList.clear()
    }

    private lateinit var photoUri: Uri

    // Clears cached results, transforms the new photo and reloads the sample materials
    private suspend fun resetPhoto(
        photoUri: Uri,
        ageMaterial: Material
    ) {
        resetMaterialResult()

        transformFaceWithAge(material = ageMaterial, photoUri = photoUri)

        getMaterial()
    }

    private suspend fun transformFaceWithAge(
        material: Material,
        photoUri: Uri
    ) {
        // Lets onCompletion delete the uploaded object; it stays empty if the upload fails before
        // emitting.
        var uploadedObjectName = ""
        // Chains the upload result into the transform request; text1 must parse as an Int, or
        // toInt throws and the catch below handles it.
        Repository.uploadFile(photoUri).flatMapLatest {
            uploadedObjectName = it.objectName
            Repository.transformFaceWithAge(
                material.text1.toInt(),
                it.fileUrl
            )
        }.flowOn(Dispatchers.IO)
            .onStart {
                updateUiState(
                    PreAgeResultState.Loading(true)
                )
            }.onEach {
                // Fields change only on success, so a failed transform keeps the previous photo
                // and material.
                this@PreAgeResultViewModel.photoUri = photoUri
                this@PreAgeResultViewModel.material = material

                addMaterialInResult(it.url, material)
                updateUiState(
                    PreAgeResultState.ResultUpdated(it.url)
                )
            }.onCompletion {
                // onCompletion runs on success, failure or cancellation, always clearing loading
                // and trying the delete, whose errors are swallowed.
                updateUiState(PreAgeResultState.Loading(false))
                Repository.delFile(uploadedObjectName).flowOn(Dispatchers.IO).catch { }.collect()
            }.catch {
                it.printStackTrace()
                updateUiEffect(PreAgeResultUiEffect(App.application.getString(R.string.no_face)))
            }.collect {

            }

    }

    override suspend fun handleAction(action: PreAgeResultIntent) {
        when (action) {
            is PreAgeResultIntent.OpenWithExtra -> {
                getInitData(action.extra)
            }

            is PreAgeResultIntent.SelectMaterial -> {
                changeMaterial(action.material)
            }

            is PreAgeResultIntent.PhotoTaken -> {
                // A null material in the intent falls back to the current material.
                resetPhoto(action.photoUri, action.material ?: material)
            }

            is PreAgeResultIntent.ConfirmMaterial -> {
                processDataBeforeTransform(action.material)
            }

            is PreAgeResultIntent.Dismiss -> App.application.dataStore.edit {
                it[PrefKeys.passPreKey] = true
            }

            else -> {
                // ignore
            }
        }
    }
}
