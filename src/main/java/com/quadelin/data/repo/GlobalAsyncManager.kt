/*
 * Holds one caller-supplied coroutine scope and uses it to launch a job that logs payment values,
 * then collects SpUtil's paid-state flow, logging each value and logging any upstream error
 * instead of rethrowing it; init must run before updateTaiJi.
 */
package com.quadelin.data.repo

import com.quadelin.util.LogUtil
import com.quadelin.util.SpUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 全局协程任务管理类
 */
object GlobalAsyncManager {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var globalScope: CoroutineScope

    fun init(scope: CoroutineScope) {
        globalScope = scope
    }

    /**
     * currencyCode : 货币代码 ,例如 : "USD"
     * precisionType : 精度类型
     * valueMicros : 付费金额 ,例如 : 1000000(表示1美元)
     */
    fun updateTaiJi(
        currencyCode: String,
        precisionType: Int,
        valueMicros: Long
    ) {
        // Returns at once; the job keeps collecting until the flow completes or the scope is
        // cancelled.
        globalScope.launch {
            LogUtil.log(
                "TaiJi",
                "currencyCode=$currencyCode precisionType=$precisionType valueMicros=$valueMicros"
            )
            // 读取付费状态并处理
            SpUtil.getTaiJiPaid()
                .onEach { paid ->
                    LogUtil.log("TaiJi", "paid=$paid currencyCode=$currencyCode valueMicros=$valueMicros")
                }
                .catch { exception ->
                    LogUtil.log("GA4", "获取付费成功记录异常:${exception.message}")
                }
                .collect()
        }

    }
}
