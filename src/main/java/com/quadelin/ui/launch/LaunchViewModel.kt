/*
 * Runs the launch screen as a fixed queue of actions, where Retry shows an ad, Start checks the
 * subscription and Skip goes to the main screen, each step publishing a LaunchEvent through
 * updateUiState. Construction fills taskList and sends Continue, which takes the first action.
 * Later Continue actions, or the subscription check, move the queue on. Also on construction, a
 * one-time next-day AppsFlyer event is logged when the app opens on a calendar day other than its
 * first run and the SpUtil flag shows it has not been sent.
 */
package com.quadelin.ui.launch

import androidx.lifecycle.viewModelScope
import app.toggle.AppState
import app.toggle.BooleanCallbackInvoker
import app.toggle.ToggleHandler
import com.appsflyer.AppsFlyerLib
import com.quadelin.App
import com.quadelin.base.BaseViewModel
import com.quadelin.util.LogUtil
import com.quadelin.util.SpUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mvi.SubscribeResultType

class LaunchViewModel : BaseViewModel<LaunchEvent, SubscribeResultType, LaunchAction>(LaunchEvent.Idle) {


    companion object {
        const val TAG = "LaunchViewModel"
    }

    /**
     * push adds at the head and poll takes from the head, so the three pushes in init come out in
     * reverse order: Retry, then Start, then Skip.
     */
    private val taskList = LinkedList<LaunchAction>()

    init {
        taskList.push(LaunchAction.Skip)
        taskList.push(LaunchAction.Start)
        taskList.push(LaunchAction.Retry)
        updateAfNextDay()
        // Takes Retry from the queue, so the first UI event is ShowAd.
        sendAction(LaunchAction.Continue)
    }

    private fun inTaskAd() {
        LogUtil.log(TAG, "inTaskAd")
        updateUiState(LaunchEvent.ShowAd)
    }

    private fun inTaskMain() {
        LogUtil.log(TAG, "inTaskMain")
        updateUiState(LaunchEvent.NavigateMain)
    }

    private fun inTaskSub() {
        LogUtil.log(TAG, "inTaskSub")

        AppState.let {
            // Inside this lambda, it is the subscription result, not AppState. Example: a first
            // run 30 minutes ago gives 1,800,000 ms, which is under the hour of 3,600,000 ms, so a
            // non-subscriber gets NavigateSubscribe, and every other case moves the queue on.
            val subData = { it: Boolean ->
                LogUtil.log(TAG, "是否为订阅用户=$it")

                val after1 =
                    System.currentTimeMillis() - App.firstRunTime >= TimeUnit.HOURS.toMillis(
                        1
                    )
                LogUtil.log(
                    TAG,
                    "${System.currentTimeMillis() - App.firstRunTime} ${System.currentTimeMillis()} ${App.firstRunTime} ${
                        TimeUnit.HOURS.toMillis(
                            1
                        )
                    }"
                )

                if (!after1 && !it) {
                    LogUtil.log(TAG, "inTaskSub no 1After")
                    // 1小时之前首次加载及非订阅用户
                    updateUiState(LaunchEvent.NavigateSubscribe)
                } else {
                    // Once Retry and Start have been taken, the next queued action is Skip, which
                    // leads to NavigateMain.
                    LogUtil.log(TAG, "inTaskSub 1After or isSub")
                    // 1小时之后、订阅用户，直接内容继续
                    queueTask()
                }
            }
            // When isReady is false, the subscription is queried after connecting; either path ends in
            // the same subData callback.
            if (!it.billingClient.isReady)
                it.connectAndQuerySubscription(ToggleHandler(subData))
            else
                it.querySubscription(BooleanCallbackInvoker(subData))
        }
    }


    /**
     * Hands the head of taskList to sendAction. poll returns null on an empty list, so both the
     * isEmpty guard and the let keep an exhausted queue from sending anything.
     */
    private fun queueTask() {
        if (taskList.isEmpty()) {
            return
        }
        val next = taskList.poll()
        next?.let { action ->
            sendAction(action)
        }
    }

    private fun updateAfNextDay() {
        viewModelScope.launch {
            flowOf(App.firstRunTime).filter { it ->
                LogUtil.log(TAG, "getAfNextDay 1=${System.currentTimeMillis()} ${it} ")
                // Lets through only a positive first-run time that falls on a different calendar
                // day from now. Example: a first run at 23:00 and a current time of 01:00 the next
                // day differ in DAY_OF_YEAR, so the chain continues.
                it > 0L && !run {
                    val curTime = System.currentTimeMillis()
                    var isSameDay = false
                    try {
                        val current = Calendar.getInstance()
                        val target = Calendar.getInstance()

                        val fd = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault())
                        val fd2 = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault())

                        val d1 = fd.format(curTime)
                        val d2 = fd2.format(it)
                        // A date that cannot be parsed counts as the same day
                        isSameDay = fd.parse(d1)?.let { a ->
                            fd2.parse(d2)?.let { b ->
                                current.time = a
                                target.time = b

                                (current.get(Calendar.ERA) == target.get(Calendar.ERA)
                                        && current.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                                        && current.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR))
                            } ?: true
                        } ?: true
                    } catch (e: Exception) {
                        // On an exception, isSameDay stays false, so the filter lets the value
                        // through.
                        e.printStackTrace()
                    }
                    LogUtil.log(TAG, "getAfNextDay 2=$isSameDay")
                    return@run isSameDay
                }
            }.flatMapLatest {
                // Switches to the stored flag that tells whether the next-day event was already
                // recorded.
                SpUtil.getAfNextDay()
            }.filter { afNextDay ->
                LogUtil.log(TAG, "getAfNextDay 3=${afNextDay}")
                !afNextDay
            }.map {
                LogUtil.log(TAG, "getAfNextDay 4=$it")
                // Sets the flag through SpUtil before the event is logged in collectLatest.
                SpUtil.setAfNextDay()
            }.flowOn(Dispatchers.IO).catch { error ->
                // 处理错误
                error.printStackTrace()
            }.collectLatest {
                // Runs in the collector's context, because flowOn moved only the earlier steps to
                // IO. An upstream error is printed by catch and ends the chain without logging.
                val app = App.instance
                LogUtil.log("AppsFlyer", "次留打点")
                val eventValues = emptyMap<String, Any>()
                LogUtil.log("AppsFlyer", "上报关键行为打点：af_nextday $eventValues")
                AppsFlyerLib.getInstance().logEvent(app, "af_nextday", eventValues)
                AppsFlyerLib.getInstance().logSession(app)
                LogUtil.log(TAG, "getAfNextDay 5")
            }
        }
    }

    /**
     * Maps each queued action to its step, and Continue only takes the next action from the queue.
     */
    override suspend fun handleAction(action: LaunchAction) {
        when (action) {
            LaunchAction.Start -> inTaskSub()
            LaunchAction.Skip -> inTaskMain()
            LaunchAction.Retry -> inTaskAd()
            LaunchAction.Continue -> queueTask()
        }
    }
}
