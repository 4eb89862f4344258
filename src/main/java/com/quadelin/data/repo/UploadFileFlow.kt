/*
 * Wraps one upload of a local file Uri through AliOssManager in a cold flow, emitting the returned
 * result once per collection.
 */
package com.quadelin.data.repo

import android.net.Uri
import com.quadelin.data.mode.response.AliOssResult
import com.quadelin.data.remote.AliOssManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 上传文件Flow
 * @param fileUri [Uri]本地文件地址
 */
fun uploadFileFlow(fileUri: Uri): Flow<AliOssResult> {
    return flow {
        val aliOssResult = AliOssManager.uploadFile(fileUri)
        emit(aliOssResult)
    }

}
