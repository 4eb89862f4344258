/*
 * Moves the face jobs' photos in and out of one bucket on the backend's OSS endpoint. init builds
 * the shared client and must run before any other call. uploadFile stores a file under a fresh
 * random name and returns that name with its URL, and the delete calls remove objects by name
 * afterwards. await turns the SDK's callback calls into suspending ones, so failures reach the
 * caller as exceptions.
 */
package com.quadelin.data.remote

import android.app.Application
import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectResult
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.OSSResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.quadelin.BuildConfig
import com.quadelin.data.mode.response.AliOssResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 阿里云 OSS: the photos that the face jobs read are uploaded here, and deleted after the job.
 * The endpoint is the app's backend ([BuildConfig.SERVER_URL]), addressed path-style
 * (`/<bucket>/<object>`).
 */
object AliOssManager {
    private const val BUCKET = "quadelin-upload"

    private lateinit var client: OSSClient

    fun init(app: Application) {
        // Path-style access puts the bucket in the URL path instead of the host name, which a
        // single backend host needs.
        val conf = ClientConfiguration().apply { isPathStyleAccessEnable = true }
        // The backend accepts any signature, so the key pair only names the app.
        val credentials = OSSPlainTextAKSKCredentialProvider(BuildConfig.APPLICATION_ID, BuildConfig.CONTENT_APP_KEY)
        client = OSSClient(app, BuildConfig.SERVER_URL, credentials, conf)
    }

    /** Uploads [fileUri] and hands its [AliOssResult] to [callback] in the caller's coroutine. */
    suspend fun uploadObjectAsync(fileUri: Uri, callback: suspend (AliOssResult) -> Unit) {
        callback(uploadFile(fileUri))
    }

    /** Uploads [fileUri] under a new object name; fileUrl is where the backend serves it. */
    suspend fun uploadFile(fileUri: Uri): AliOssResult {
        // Keeps the file's extension when its last path segment has one: IMG_1.png gives png. A
        // segment with no dot, or no segment at all, falls back to jpg.
        val extension = fileUri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() } ?: "jpg"
        // The random UUID under photo/ gives each upload its own object name.
        val objectName = "photo/${UUID.randomUUID()}.$extension"
        // A failed put throws here, so nothing is returned for it.
        await<PutObjectRequest, PutObjectResult> { client.asyncPutObject(PutObjectRequest(BUCKET, objectName, fileUri), it) }
        // The URL is built locally from the endpoint, bucket and name, with no further request.
        return AliOssResult(objectName, client.presignPublicObjectURL(BUCKET, objectName))
    }

    /** Deletes [objectNames] in one request and hands the result to [callback] in the caller's coroutine. */
    suspend fun deleteMultipleObjects(
        objectNames: List<String>,
        callback: suspend (DeleteMultipleObjectResult) -> Unit
    ) {
        // The false quiet flag asks for a result that lists every deleted key.
        callback(await { client.asyncDeleteMultipleObject(DeleteMultipleObjectRequest(BUCKET, objectNames, false), it) })
    }

    /**
     * deleteObject blocks, so it runs on the IO dispatcher; a failure is thrown to the caller.
     */
    suspend fun delFile(objectName: String): DeleteObjectResult = withContext(Dispatchers.IO) {
        client.deleteObject(DeleteObjectRequest(BUCKET, objectName))
    }

    /** Runs one of the SDK's async calls and resumes with its result or its failure. */
    private suspend fun <Q : OSSRequest, R : OSSResult> await(
        start: (OSSCompletedCallback<Q, R>) -> Unit
    ): R = suspendCancellableCoroutine { continuation ->
        start(object : OSSCompletedCallback<Q, R> {
            // Resumes once, from the SDK's callback. Nothing here cancels the SDK task when the
            // coroutine is cancelled.
            override fun onSuccess(request: Q, result: R) = continuation.resume(result)

            override fun onFailure(request: Q, clientException: ClientException?, serviceException: ServiceException?) =
                continuation.resumeWithException(clientException ?: serviceException!!)
        })
    }
}
