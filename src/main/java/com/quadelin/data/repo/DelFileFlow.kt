/*
 * Wraps one AliOssManager.delFile call in a cold flow that deletes the named object on each
 * collection and emits its result.
 */
package com.quadelin.data.repo

import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.quadelin.data.remote.AliOssManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun delFileFlow(objectName: String): Flow<DeleteObjectResult> {
    return flow<DeleteObjectResult> {
        val response = AliOssManager.delFile(objectName)
        emit(response)
    }
}
