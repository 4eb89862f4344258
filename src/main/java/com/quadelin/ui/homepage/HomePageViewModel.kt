/*
 * Loads random materials of the main type from Repository and appends them to a LiveData feed,
 * dropping any repeated id. Each call launches a coroutine in viewModelScope that holds a mutex
 * for the whole load, so overlapping calls run one after another. Each load therefore reads the
 * list that the previous load left. The merge runs on Dispatchers.IO, and the collector publishes
 * the result. On failure the stack trace is printed and a DemoUiEffect with its default toast is
 * sent.
 */
package com.quadelin.ui.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadelin.base.BaseViewModel
import com.quadelin.data.mode.constant.MaterialConstant
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import com.quadelin.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HomePageViewModel :
    BaseViewModel<DemoUiState, DemoUiEffect, HomePageAction>(initialState = DemoUiState(
        loadStatus = LoadStatus.Idle, material = listOf()
    )) {

    val homePageList = MutableLiveData<ArrayList<Material>>()

    /** The feed as HomePageFragment reads it. */
    @JvmName("homePageListData") fun getHomePageList() = homePageList

    /** One load at a time, so each merges into the list that the one before it left. */
    private val loadLock = Mutex()

    fun getHomePageTypeList() {
        viewModelScope.launch { loadLock.withLock {
            Repository.getRandomTypeList(MaterialConstant.TYPE_MAIN).map {
                val listData = arrayListOf<Material>()
                // Earlier items are added first, so when an id repeats, the existing entry is the
                // one kept.
                homePageList.value?.let { it1 ->
                    listData.addAll(it1)
                }
                listData.addAll(it)
                val set = HashSet<Long>() //定义一个临时set
                val listDataDistinct = arrayListOf<Material>()
                // For example, existing ids [1, 2] plus fetched [2, 3] give [1, 2, 3].
                for (item in listData) {
                    if (set.add(item.id)) { //set.add()如果成功添加了元素则会返回true
                        listDataDistinct.add(item)
                    }
                }
                return@map listDataDistinct
            }.flowOn(Dispatchers.IO).catch {
                it.printStackTrace()
                updateUiEffect(DemoUiEffect())
            }.onStart {}.onCompletion {}.collectLatest { materialList ->
                for (item in materialList) {
                    LogUtil.log("HomePageViewModel", "id=${item.id}")
                }
                // Replaces the whole list with the merged copy instead of changing the old list.
                homePageList.value = materialList

            }
        } }
    }


    override suspend fun handleAction(action: HomePageAction) {
    }

}
