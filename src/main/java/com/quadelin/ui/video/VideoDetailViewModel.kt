/*
 * Loads typed lists of video items from Repository into a screen's state, with one public loader
 * per list. Each loader launches in viewModelScope and runs the repository flow on Dispatchers.IO,
 * then handles start, completion, thrown errors and each emitted Resource on the collecting
 * coroutine. A Success result goes to a per-loader collector object and is appended to the shared
 * videoList in VideoUiState through updateState, while both kinds of error set loadStatus to
 * FailUnknown. getWearStyleList works differently: it writes detailList and leaves videoList
 * alone. Loaders can run in any order or at the same time, and each appending loader adds its
 * batch to the same list.
 */
package com.quadelin.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadelin.base.BaseViewModel
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * The state starts as Loading with an empty list. Of all the loaders, only getProfessionalDragList
 * sets loadStatus to Success; the others only append items or set FailUnknown.
 */
class VideoDetailViewModel : BaseViewModel<VideoUiState, ToastUiEffect, VideoUiEvent>(
    initialState = VideoUiState(LoadStatus.Loading, emptyList())
) {
    /**
     * Does nothing for any VideoUiEvent, so loading starts only when one of the get...List methods
     * is called directly.
     */
    override suspend fun handleAction(action: VideoUiEvent) {
    }

    /**
     * This is kept apart from the UI state; each loader writes the list it loaded to it.
     */
    var detailList = MutableLiveData<List<Any?>>()

    /**
     * Replaces the UI state with what [reduce] makes of the current one.
     */
    private fun updateState(reduce: (VideoUiState) -> VideoUiState) {
        // Reads the current value and writes the reduced copy in one non-suspending step.
        // viewModelScope dispatches on the main thread and every caller here runs there, so two
        // loaders that finish together cannot interleave between the read and the write, and
        // neither append is lost.
        updateUiState(reduce(uiState.value))
    }

    /**
     * Each call starts its own collection. Calling it twice runs two flows and appends both
     * results, so videoList can hold the same items twice.
     */
    fun getAgeInChangeList() {
        viewModelScope.launch {
            // flowOn moves only the repository work upstream of it onto Dispatchers.IO; catch,
            // onStart, onCompletion and the collect block stay on the launching coroutine's
            // thread. catch sees only exceptions from the repository flow. A failure in onStart,
            // onCompletion or the collect block is not caught here and fails the launched
            // coroutine instead.
            Repository.getRandomTypeList("75").flowOn(Dispatchers.IO).catch {
                // Inside catch, this is the FlowCollector and it is the Throwable. The handler
                // object is built with the view model and then invoked with both.
                AgeInChangeErrorHandler(this@VideoDetailViewModel)(this, it)
                // Here it is rebound to the current VideoUiState, which shadows the Throwable.
                // Items already appended stay in videoList; only loadStatus changes.
                updateState {
                    it.copy(loadStatus = LoadStatus.FailUnknown)
                }
            }.onStart {
                // Runs before the repository flow is collected. A fresh action object is created
                // on each start and invoked with the FlowCollector.
                AgeInChangeStartAction()(this)
            }.onCompletion {
                // The second argument is the cause that ended the flow. catch sits upstream, so an
                // error it handled arrives here as a normal completion with a null cause. A
                // non-null cause comes from cancellation or from a failure in the collect block.
                AgeInChangeCompletionAction()(this, it)
            }.collectLatest {
                // collectLatest cancels the block for an earlier emission when a newer one
                // arrives. Each branch updates the state; Success also hands the list to detailList.
                when (it) {
                    is Resource.Success -> {
                        // Null data is turned into an empty list before it reaches the collector,
                        // so the collector never receives null.
                        AgeInChangeListCollector(this@VideoDetailViewModel)(it.data ?: arrayListOf())
                        // The lambda parameter is named state so that it still refers to the
                        // Resource. The new list is the old list plus this batch: 10 items plus 5
                        // gives 15, and null data adds nothing. loadStatus keeps its current
                        // value.
                        updateState { state ->
                            state.copy(videoList = state.videoList + (it.data ?: listOf()))
                        }
                    }

                    is Resource.Error -> {
                        // An emitted Resource.Error gets the same state change as a thrown error,
                        // but no error handler is called for it.
                        updateState {
                            it.copy(loadStatus = LoadStatus.FailUnknown)
                        }
                    }

                    is Resource.Loading -> {

                    }
                }
            }
        }

    }

    /**
     * Same pipeline as getAgeInChangeList, with a different type argument and its own AgeType
     * helper objects. Results are appended to the same shared videoList.
     */
    fun getAgeTypeList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("85").flowOn(Dispatchers.IO).catch {
                AgeTypeErrorHandler(this@VideoDetailViewModel)(this, it)
                updateState {
                    it.copy(loadStatus = LoadStatus.FailUnknown)
                }
            }.onStart {
                AgeTypeStartAction()(this)
            }.onCompletion {
                AgeTypeCompletionAction()(this, it)
            }.collectLatest {
                when (it) {
                    is Resource.Success -> {
                        AgeTypeListCollector(this@VideoDetailViewModel)(it.data ?: arrayListOf())
                        updateState { state ->
                            state.copy(videoList = state.videoList + (it.data ?: listOf()))
                        }
                    }

                    is Resource.Error -> {
                        updateState {
                            it.copy(loadStatus = LoadStatus.FailUnknown)
                        }
                    }

                    is Resource.Loading -> {

                    }
                }
            }
        }

    }

    /**
     * Same pipeline and state handling as getAgeInChangeList, using the Animal helper objects and
     * its own type argument.
     */
    fun getAnimalList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("92").flowOn(Dispatchers.IO).catch {
                AnimalErrorHandler(this@VideoDetailViewModel)(this, it)
                updateState {
                    it.copy(loadStatus = LoadStatus.FailUnknown)
                }
            }.onStart {
                AnimalStartAction()(this)
            }.onCompletion {
                AnimalCompletionAction()(this, it)
            }.collectLatest {
                when (it) {
                    is Resource.Success -> {
                        AnimalListCollector(this@VideoDetailViewModel)(it.data ?: arrayListOf())
                        updateState { state ->
                            state.copy(videoList = state.videoList + (it.data ?: listOf()))
                        }
                    }

                    is Resource.Error -> {
                        updateState {
                            it.copy(loadStatus = LoadStatus.FailUnknown)
                        }
                    }

                    is Resource.Loading -> {

                    }
                }
            }
        }

    }

    /**
     * Same pipeline and state handling as getAgeInChangeList, using the Beauty helper objects.
     */
    fun getBeautyList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("78").flowOn(Dispatchers.IO).catch {
                BeautyErrorHandler(this@VideoDetailViewModel)(this, it)
                updateState {
                    it.copy(loadStatus = LoadStatus.FailUnknown)
                }
            }.onStart {
                BeautyStartAction()(this)
            }.onCompletion {
                BeautyCompletionAction()(this, it)
            }.collectLatest {
                when (it) {
                    is Resource.Success -> {
                        BeautyListCollector(this@VideoDetailViewModel)(it.data ?: arrayListOf())
                        updateState { state ->
                            state.copy(videoList = state.videoList + (it.data ?: listOf()))
                        }
                    }

                    is Resource.Error -> {
                        updateState {
                            it.copy(loadStatus = LoadStatus.FailUnknown)
                        }
                    }

                    is Resource.Loading -> {

                    }
                }
            }
        }

    }

    /**
     * Same flow as the loaders above, but every helper here is only constructed. The error handler
     * and the collector take their inputs as constructor arguments. The start and completion
     * actions are built with no arguments, and their results are neither kept nor invoked.
     */
    fun getCartoonList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("76").flowOn(Dispatchers.IO).catch {
                // The Throwable goes straight into the constructor together with the view model;
                // no FlowCollector is passed.
                CartoonListErrorHandler(this@VideoDetailViewModel, it)
                updateState {
                    it.copy(loadStatus = LoadStatus.FailUnknown)
                }
            }.onStart {
                // A new object is created on each start and then discarded; any effect it has
                // comes from its constructor.
                CartoonListStartAction()
            }.onCompletion {
                CartoonListCompletionAction()
            }.collectLatest {
                when (it) {
                    is Resource.Success -> {
                        // The collector gets the view model and the non-null list as constructor
                        // arguments instead of through an invoke call.
                        CartoonListCollector(this@VideoDetailViewModel, it.data ?: arrayListOf())
                        updateState { state ->
                            state.copy(videoList = state.videoList + (it.data ?: listOf()))
                        }
                    }

                    is Resource.Error -> {
                        updateState {
                            it.copy(loadStatus = LoadStatus.FailUnknown)
                        }
                    }

                    is Resource.Loading -> {

                    }
                }
            }
        }

    }

    /**
     * Follows the getCartoonList pattern, with constructor-only CoolGuy helpers and the same
     * appending of Success data to videoList.
     */
    fun getCoolGuyList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("79").flowOn(Dispatchers.IO).catch {
                CoolGuyListErrorHandler(this@VideoDetailViewModel, it)
                updateState {
                    it.copy(loadStatus = LoadStatus.FailUnknown)
                }
            }.onStart {
                CoolGuyListStartAction()
            }.onCompletion {
                CoolGuyListCompletionAction()
            }.collectLatest {
                when (it) {
                    is Resource.Success -> {
                        CoolGuyListCollector(this@VideoDetailViewModel, it.data ?: arrayListOf())
                        updateState { state ->
                            state.copy(videoList = state.videoList + (it.data ?: listOf()))
                        }
                    }

                    is Resource.Error -> {
                        updateState {
                            it.copy(loadStatus = LoadStatus.FailUnknown)
                        }
                    }

                    is Resource.Loading -> {

                    }
                }
            }
        }

    }

    /**
     * Follows the getCartoonList pattern with the DoubleType helpers. Both kinds of error set
     * FailUnknown.
     */
    fun getDoubleTypeList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("87").flowOn(Dispatchers.IO).catch {
                DoubleTypeListErrorHandler(this@VideoDetailViewModel, it)
                updateState {
                    it.copy(loadStatus = LoadStatus.FailUnknown)
                }
            }.onStart {
                DoubleTypeListStartAction()
            }.onCompletion {
                DoubleTypeListCompletionAction()
            }.collectLatest {
                when (it) {
                    is Resource.Success -> {
                        DoubleTypeListCollector(this@VideoDetailViewModel, it.data ?: arrayListOf())
                        updateState { state ->
                            state.copy(videoList = state.videoList + (it.data ?: listOf()))
                        }
                    }

                    is Resource.Error -> {
                        updateState {
                            it.copy(loadStatus = LoadStatus.FailUnknown)
                        }
                    }

                    is Resource.Loading -> {

                    }
                }
            }
        }

    }

    /**
     * Follows the getCartoonList pattern with the DynamicChange helpers. Its results are appended
     * after whatever other loaders have already added.
     */
    fun getDynamicChangeList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("66").flowOn(Dispatchers.IO).catch {
                DynamicChangeListErrorHandler(this@VideoDetailViewModel, it)
                updateState {
                    it.copy(loadStatus = LoadStatus.FailUnknown)
                }
            }.onStart {
                DynamicChangeListStartAction()
            }.onCompletion {
                DynamicChangeListCompletionAction()
            }.collectLatest {
                when (it) {
                    is Resource.Success -> {
                        DynamicChangeListCollector(this@VideoDetailViewModel, it.data ?: arrayListOf())
                        updateState { state ->
                            state.copy(videoList = state.videoList + (it.data ?: listOf()))
                        }
                    }

                    is Resource.Error -> {
                        updateState {
                            it.copy(loadStatus = LoadStatus.FailUnknown)
                        }
                    }

                    is Resource.Loading -> {

                    }
                }
            }
        }

    }

    /**
     * Returns to the invoke style of getAgeInChangeList. The OnStart helper is invoked with the
     * FlowCollector, and the OnCompletion helper is invoked with the collector and the cause.
     */
    fun getHumourList() {
        viewModelScope.launch {
            // The operator chain is only split across lines here. The order of flowOn, catch,
            // onStart and onCompletion matches the other loaders, so the thread and error rules
            // described above still hold.
            Repository.getRandomTypeList("83").flowOn(Dispatchers.IO)
                .catch {
                    HumourListErrorHandler(this@VideoDetailViewModel)(this, it)
                    updateState {
                        it.copy(loadStatus = LoadStatus.FailUnknown)
                    }
                }.onStart {
                    HumourListOnStart()(this)
                }.onCompletion {
                    HumourListOnCompletion()(this, it)
                }.collectLatest {
                    when (it) {
                        is Resource.Success -> {
                            HumourListCollector(this@VideoDetailViewModel)(it.data ?: arrayListOf())
                            updateState { state ->
                                state.copy(videoList = state.videoList + (it.data ?: listOf()))
                            }
                        }

                        is Resource.Error -> {
                            updateState {
                                it.copy(loadStatus = LoadStatus.FailUnknown)
                            }
                        }

                        is Resource.Loading -> {

                        }
                    }
                }
        }
    }

    /**
     * Same invoke-style pipeline as getHumourList, using the Lives helpers and appending to the
     * shared videoList.
     */
    fun getLivesList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("80").flowOn(Dispatchers.IO)
                .catch {
                    LivesListErrorHandler(this@VideoDetailViewModel)(this, it)
                    updateState {
                        it.copy(loadStatus = LoadStatus.FailUnknown)
                    }
                }.onStart {
                    LivesListOnStart()(this)
                }.onCompletion {
                    LivesListOnCompletion()(this, it)
                }.collectLatest {
                    when (it) {
                        is Resource.Success -> {
                            LivesListCollector(this@VideoDetailViewModel)(it.data ?: arrayListOf())
                            updateState { state ->
                                state.copy(videoList = state.videoList + (it.data ?: listOf()))
                            }
                        }

                        is Resource.Error -> {
                            updateState {
                                it.copy(loadStatus = LoadStatus.FailUnknown)
                            }
                        }

                        is Resource.Loading -> {

                        }
                    }
                }
        }

    }

    /**
     * Same invoke-style pipeline as getHumourList, using the Millionaire helpers.
     */
    fun getMillionaireList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("81").flowOn(Dispatchers.IO)
                .catch {
                    MillionaireListErrorHandler(this@VideoDetailViewModel)(this, it)
                    updateState {
                        it.copy(loadStatus = LoadStatus.FailUnknown)
                    }
                }.onStart {
                    MillionaireListOnStart()(this)
                }.onCompletion {
                    MillionaireListOnCompletion()(this, it)
                }.collectLatest {
                    when (it) {
                        is Resource.Success -> {
                            MillionaireListCollector(this@VideoDetailViewModel)(it.data ?: arrayListOf())
                            updateState { state ->
                                state.copy(videoList = state.videoList + (it.data ?: listOf()))
                            }
                        }

                        is Resource.Error -> {
                            updateState {
                                it.copy(loadStatus = LoadStatus.FailUnknown)
                            }
                        }

                        is Resource.Loading -> {

                        }
                    }
                }
        }

    }

    /**
     * The only loader that moves loadStatus to Success, and it does so only when a Success
     * resource arrives.
     */
    fun getProfessionalDragList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("84").flowOn(Dispatchers.IO)
                .catch {
                    ProfessionalDragListErrorHandler(this@VideoDetailViewModel)(this, it)
                    updateState {
                        it.copy(loadStatus = LoadStatus.FailUnknown)
                    }
                }.onStart {
                    ProfessionalDragListOnStart()(this)
                }.onCompletion {
                    ProfessionalDragListOnCompletion()(this, it)
                }.collectLatest {
                    when (it) {
                        is Resource.Success -> {
                            ProfessionalDragListCollector(this@VideoDetailViewModel)(it.data ?: arrayListOf())
                            // Appends the items and sets Success in a single copy, so observers
                            // never see the new items paired with the old status. A later error
                            // from any loader can still change the status to FailUnknown.
                            updateState { state ->
                                state.copy(
                                    videoList = state.videoList + (it.data ?: listOf()),
                                    loadStatus = LoadStatus.Success
                                )
                            }
                        }

                        is Resource.Error -> {
                            updateState {
                                it.copy(loadStatus = LoadStatus.FailUnknown)
                            }
                        }

                        is Resource.Loading -> {

                        }
                    }
                }
        }

    }


    /**
     * Unlike the others, this loader feeds detailList instead of videoList. Its start and
     * completion steps are empty.
     */
    fun getWearStyleList() {
        viewModelScope.launch {
            Repository.getRandomTypeList("82").flowOn(Dispatchers.IO)
                .catch {
                    // apply sets the error property before handle() runs, so the handler already
                    // holds the Throwable when it is called. After that, loadStatus becomes
                    // FailUnknown, as in the other loaders.
                    FetchErrorHandler(this@VideoDetailViewModel).apply { error = it }.handle()
                    updateState {
                        it.copy(loadStatus = LoadStatus.FailUnknown)
                    }
                }.onStart {

                }.onCompletion {

                }.collectLatest {
                    // An emitted Resource.Error leaves both detailList and loadStatus unchanged
                    // here. Only a thrown error sets FailUnknown.
                    when (it) {
                        is Resource.Success -> {
                            // This replaces detailList instead of appending, and it leaves the UI
                            // state untouched. Null data is written as an empty list. Assigning value has
                            // to happen on the main thread, which holds because collection runs in
                            // viewModelScope and not on Dispatchers.IO.
                            DetailListUpdater(this@VideoDetailViewModel).apply { items = it.data ?: arrayListOf() }.update()
                        }

                        is Resource.Error -> {

                        }

                        is Resource.Loading -> {

                        }
                    }
                }
        }
    }
}
