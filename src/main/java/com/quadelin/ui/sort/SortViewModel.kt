/*
 * Holds the state behind a sort screen: ten material lists and a pass flag in LiveData, plus a
 * subscription check reported as a one-off UI event. Each load method launches its own coroutine
 * in viewModelScope. That coroutine asks Repository for a random list by a string argument, runs
 * the request on the IO dispatcher and passes errors, start, completion and values to separate
 * handler objects built with this view model. passDialogTips follows the same shape over an
 * app-wide DataStore preference. No method needs another to have run first, and calling a method
 * again does not cancel its earlier call.
 */
package com.quadelin.ui.sort

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.quadelin.App
import com.quadelin.base.BaseViewModel
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import com.quadelin.util.LogUtil
import com.quadelin.util.PrefKeys
import com.quadelin.util.dataStore
import app.toggle.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Starts in an idle load status with an empty list; SortUiEvent is the effect type that
 * checkIsPurchased emits.
 */
class SortViewModel : BaseViewModel<DemoUiState, SortUiEvent, SortAction>(
    DemoUiState(LoadStatus.Idle, listOf())
) {
    /**
     * These are var fields, so assigning a new MutableLiveData leaves observers still attached to
     * the old object, which nothing here updates afterwards.
     */
    var beautyList = MutableLiveData<List<Material>>()
    var cartoonList = MutableLiveData<List<Material>>()
    var ageInChangeList = MutableLiveData<List<Material>>()
    var professionalDrag = MutableLiveData<List<Material>>()
    var humourList = MutableLiveData<List<Material>>()
    var wearStyleList = MutableLiveData<List<Material>>()
    var coolGuyList = MutableLiveData<List<Material>>()
    var livesList = MutableLiveData<List<Material>>()
    var millionaireList = MutableLiveData<List<Material>>()
    var animalList = MutableLiveData<List<Material>>()
    var isPass = MutableLiveData<Boolean>()

    // The lists and the flag as the fragment and the collectors read them.
    @JvmName("beautyListData") fun getBeautyList() = beautyList
    @JvmName("cartoonListData") fun getCartoonList() = cartoonList
    @JvmName("ageInChangeListData") fun getAgeInChangeList() = ageInChangeList
    @JvmName("professionalDragData") fun getProfessionalDrag() = professionalDrag
    @JvmName("humourListData") fun getHumourList() = humourList
    @JvmName("wearStyleListData") fun getWearStyleList() = wearStyleList
    @JvmName("coolGuyListData") fun getCoolGuyList() = coolGuyList
    @JvmName("livesListData") fun getLivesList() = livesList
    @JvmName("millionaireListData") fun getMillionaireList() = millionaireList
    @JvmName("animalListData") fun getAnimalList() = animalList
    /**
     * For a property whose name starts with "is", Kotlin names the JVM getter isPass itself, so
     * this function also clashes with that getter without the rename.
     */
    @JvmName("isPassData") fun isPass() = isPass

    /**
     * Left empty, so any SortAction sent through the base class is dropped; all work here starts
     * from the public methods.
     */
    override suspend fun handleAction(action: SortAction) {
    }

    //是否为订阅用户
    fun checkIsPurchased() {
        // The result leaves through updateUiEffect as a one-off event rather than through the
        // LiveData fields.
        viewModelScope.launch(Dispatchers.IO) {
            val result: PurchasesResult = AppState.queryPurchases()
            // True when at least one purchase is PURCHASED, e.g. a list of [PENDING, PURCHASED]
            // gives true; an empty list, or one where no entry is PURCHASED, gives false.
            val isSub: Boolean = result.purchasesList.firstOrNull {
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }?.let { true } ?: false
            LogUtil.log("BillingViewModel", "是否为订阅用户=$isSub")
            updateUiEffect(SortUiEvent.CheckSubsResult(isSub))
        }
    }

    fun getProfessionalDragList() {
        viewModelScope.launch {
            // flowOn moves only the repository flow above it onto IO, while catch, the start and
            // completion handlers and the collector run in viewModelScope's dispatcher. catch sees
            // only upstream failures, so an exception thrown by the start handler or by the
            // collector does not reach the error handler.
            Repository.getRandomTypeList("84")
                .flowOn(Dispatchers.IO)
                .catch(
                    ProfessionalDragListErrorHandler(
                        this@SortViewModel
                    )
                )
                .onStart(ProfessionalDragListStartHandler())
                .onCompletion(ProfessionalDragListCompletionHandler())
                .collect(ProfessionalDragListCollector(this@SortViewModel))
        }
    }

    fun passDialogTips() {
        viewModelScope.launch {
            // DataStore keeps emitting after each change to the preferences, so this collection
            // stays active until viewModelScope is cancelled, and each call adds another live
            // collector.
            App.AppUtils.getApp().dataStore.data.map {
                // False when the key has never been written.
                it[PrefKeys.passDialogTipsKey] ?: false
            }.flowOn(Dispatchers.IO)
                .catch(PassDialogTipsErrorHandler(this@SortViewModel))
                .onStart(PassDialogTipsStartHandler())
                .onCompletion(PassDialogTipsCompletionHandler())
                .collect(PassDialogTipsCollector(this@SortViewModel))
        }
    }

    fun loadAgeInChangeList() {
        // Same pipeline as getProfessionalDragList with its own argument and handlers; the
        // launched job is not kept, so a second call runs alongside the first.
        viewModelScope.launch { // 启动协程
            // 返回一个流
            Repository.getRandomTypeList("75")
                .flowOn(Dispatchers.IO)
                .catch(AgeInChangeListErrorHandler(this@SortViewModel))
                .onStart(AgeInChangeListNoOpAction())
                .onCompletion(AgeInChangeListNoOpErrorHandler())
                .collect(AgeInChangeListCollector(this@SortViewModel))
        }

    }

    fun loadAnimalList() {
        // Differs from loadAgeInChangeList only in the argument passed to Repository and in the
        // handler classes.
        viewModelScope.launch { // 启动协程
            // 返回一个流
            Repository.getRandomTypeList("92")
                .flowOn(Dispatchers.IO)
                .catch(AnimalListErrorHandler(this@SortViewModel))
                .onStart(AnimalListNoOpAction())
                .onCompletion(AnimalListNoOpErrorHandler())
                .collect(AnimalListCollector(this@SortViewModel))
        }

    }

    fun loadBeautyList() {
        // New handler instances are constructed on every call, so no handler object is shared
        // between two loads.
        viewModelScope.launch { // 启动协程
            // 返回一个流
            Repository.getRandomTypeList("78")
                .flowOn(Dispatchers.IO)
                .catch(BeautyListErrorHandler(this@SortViewModel))
                .onStart(BeautyListNoOpAction())
                .onCompletion(BeautyListNoOpErrorHandler())
                .collect(BeautyListCollector(this@SortViewModel))
        }

    }

    fun loadCartoonList() {
        viewModelScope.launch { // 启动协程
            // 返回一个流
            Repository.getRandomTypeList("76")
                .flowOn(Dispatchers.IO)
                .catch(CartoonListErrorHandler(this@SortViewModel))
                .onStart(CartoonListNoOpAction())
                .onCompletion(CartoonListNoOpErrorHandler())
                .collect(CartoonListCollector(this@SortViewModel))
        }

    }

    fun loadCoolGuyList() {
        viewModelScope.launch { // 启动协程
            // 返回一个流
            Repository.getRandomTypeList("79")
                .flowOn(Dispatchers.IO)
                .catch(CoolGuyListErrorHandler(this@SortViewModel))
                .onStart(CoolGuyListNoOpAction())
                .onCompletion(CoolGuyListNoOpErrorHandler())
                .collect(CoolGuyListCollector(this@SortViewModel))
        }

    }

    fun loadHumourList() {
        // If the catch stage handles an upstream failure without rethrowing, the completion
        // handler sees the flow as completing normally.
        viewModelScope.launch { // 启动协程
            // 返回一个流
            Repository.getRandomTypeList("83")
                .flowOn(Dispatchers.IO)
                .catch(HumourListErrorHandler(this@SortViewModel))
                .onStart(HumourListStartHandler())
                .onCompletion(HumourListCompletionHandler())
                .collect(HumourListCollector(this@SortViewModel))
        }

    }

    fun loadLivesList() {
        viewModelScope.launch { // 启动协程
            // 返回一个流
            Repository.getRandomTypeList("80")
                .flowOn(Dispatchers.IO)
                .catch(LivesListErrorHandler(this@SortViewModel))
                .onStart(LivesListStartHandler())
                .onCompletion(LivesListCompletionHandler())
                .collect(LivesListCollector(this@SortViewModel))
        }
    }

    fun loadMillionaireList() {
        viewModelScope.launch { // 启动协程
            // 返回一个流
            Repository.getRandomTypeList("81")
                .flowOn(Dispatchers.IO)
                .catch(MillionaireListErrorHandler(this@SortViewModel))
                .onStart(MillionaireListStartHandler())
                .onCompletion(MillionaireListCompletionHandler())
                .collect(MillionaireListCollector(this@SortViewModel))
        }
    }

    fun loadWearStyleList() {
        // Like the other loaders, results arrive only through the collector object; the method
        // itself returns before the request finishes.
        viewModelScope.launch { // 启动协程
            // 返回一个流
            Repository.getRandomTypeList("82")
                .flowOn(Dispatchers.IO)
                .catch(WearStyleListErrorHandler(this@SortViewModel))
                .onStart(WearStyleListStartHandler())
                .onCompletion(WearStyleListCompletionHandler())
                .collect(WearStyleListCollector(this@SortViewModel))
        }
    }

}
