/*
 * Exposes the app's data operations, mostly as cold Kotlin flows. Most network methods serialize a
 * parameter object to JSON with Gson, call ApiManager.basicApi, and unwrap the ApiResponse with
 * handleResponse, which turns a nonzero code into an ApiException. File upload and delete go
 * through AliOssManager, which is initialized once when the object is first accessed. The image
 * helpers load and shrink photos with Glide on the IO dispatcher. Face detection reports through a
 * callback instead of a flow, and paged lists come from a Pager that builds a fresh
 * RecmTypePagingSource for each generation.
 */
package com.quadelin.data.repo

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.util.Base64
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.storage.FileSaver
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.quadelin.App
import com.quadelin.BuildConfig
import com.quadelin.data.mode.constant.MaterialConstant
import com.quadelin.data.mode.param.ParamFaceAge
import com.quadelin.data.mode.param.ParamGetMaterial
import com.quadelin.data.mode.param.ParamMutiSwapFace
import com.quadelin.data.mode.param.ParamSwapFace
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import com.quadelin.data.remote.AliOssManager
import com.quadelin.data.remote.ApiManager
import com.quadelin.data.remote.exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

/**
 * 远程数据仓库
 * 协调不同数据源，如 API 和本地模型
 */
object Repository {
    const val TAG = "Repository"

    /**
     * This runs once, on first access to Repository, so the OSS client is set up before uploadFile
     * or delFile use it.
     */
    init {
        AliOssManager.init(App.getApp())
    }

    /**
     * 统一处理 API 响应
     */
    inline fun <T> handleResponse(response: ApiResponse<T>): T {
        // Any code other than 0 counts as failure. For example, code 500 with message "x" throws
        // ApiException("x") and the data is dropped; with code 0 the data is returned unchanged.
        if (response.code != 0) {
            throw ApiException(response.message)
        }
        return response.data
    }

    /**
     * 获取推荐素材列表（分页）
     */
    fun getRecmTypeList(type: String, page: Int, pageSize: Int) = flow {
        val response = ApiManager.basicApi.getRecmTypeList(
            getRequestBody(ParamGetMaterial("25", getAndroidId(), type, pageSize, page))
        )
        emit(response)
    }.map {
        // A successful response whose data is null becomes an empty list, so collectors here never
        // receive null.
        handleResponse(it) ?: emptyList()
    }

    /**
     * 获取随机素材列表
     */
    fun getRandomTypeList(type: String) = flow {
        // The request always asks for page 1 with 30 items, so no paging position is kept between
        // calls.
        val response = ApiManager.basicApi.getRandomTypeList(
            getRequestBody(ParamGetMaterial("25", getAndroidId(), type, 30, 1))
        )
        emit(response)
    }.map {
        handleResponse(it)
    }

    /**
     * 获取推荐素材列表(分页加载)
     * 封装 Pager 逻辑，处理分页配置和数据源创建
     * @return 返回分页数据流
     */
    fun getRecmTypePagingData(type: String): Flow<PagingData<Material>> {
        // The factory lambda builds a new source on every refresh, because a PagingSource cannot
        // be reused after invalidation. The 10 only configures the Pager; each load sets its own
        // request size.
        return Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = { RecmTypePagingSource(type) }
        ).flow
    }

    /**
     * 上传文件到 OSS
     * @param fileUri 文件Uri
     */
    fun uploadFile(fileUri: Uri) = flow {
        AliOssManager.uploadObjectAsync(fileUri) { result ->
            emit(result)
        }
    }

    /**
     * 从指定URL下载图片
     * @param fileUrl 文件URL
     */
    fun downPhoto(fileUrl: String) = downPhotoFlow(fileUrl)

    /**
     * 从指定URL下载视频
     * @param fileUrl 文件URL
     */
    fun downMovie(fileUrl: String) = downMovieFlow(fileUrl)

    /**
     * 素材点赞或者踩
     * @param cid 素材ID
     * @param like 点赞或者踩
     */
    fun materialLike(cid: String, like: MaterialConstant.Like) = flow {
        val response = ApiManager.basicApi.materialLike(cid, like.value)
        emit(response)
    }.map { response ->
        //不检查是否成功，即使失败不影响
        try {
            // A rejected vote or other unwrapping failure is printed and mapped to an empty
            // string, so the flow still completes normally.
            handleResponse(response)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 删除阿里OSS文件
     * @param objectName 对象名
     */
    fun delFile(objectName: String) = flow {
        AliOssManager.deleteMultipleObjects(listOf(objectName)) { result ->
            emit(result)
        }
    }

    /**
     * 根据用户照片生成动物形象
     * @param imgUrl 图片 URL
     */
    fun swapAnimal(imgUrl: String) = flow {
        val response = ApiManager.basicApi.swapAnimal(
            getRequestBody(
                ParamSwapFace(
                    getAndroidId(),
                    listOf(imgUrl)
                )
            )
        )
        emit(response)
    }.map {
        handleResponse(it)
    }

    /**
     * 根据用户提供的图片生成动漫形象
     * @param imgUrl 图片 URL
     * @param style 动漫风格
     */
    fun swapCartoon(imgUrl: String, style: Int) = flow {
        val response = ApiManager.basicApi.swapCartoon(
            getRequestBody(
                ParamSwapFace(
                    getAndroidId(),
                    listOf(imgUrl)
                ).apply {
                    // style is assigned on the built object before serialization, so it appears in
                    // the JSON body.
                    this.style = style
                }
            )
        )
        emit(response)
    }.map {
        handleResponse(it)
    }

    /**
     * 多人换脸
     * @param videoCode 视频素材的素材 ID
     * @param imgUrlList 图片 URL 列表
     * @param faceIdList 人脸 ID 列表
     */
    fun swapFace(
        videoCode: String,
        imgUrlList: List<String>,
        faceIdList: List<Int> = emptyList(),
    ) = flow {
        // faceIdList defaults to empty, and both lists are passed through in the given order
        // without any length check here.
        val response = ApiManager.basicApi.mutiFaceSwap(
            getRequestBody(
                ParamMutiSwapFace(
                    videoCode,
                    getAndroidId(),
                    imgUrlList,
                    faceIdList
                )
            )
        )
        emit(response)
    }.map {
        handleResponse(it)
    }

    /**
     * 拍照年龄变换
     * @param age 拍照年龄
     * @param photoUrl 照片 URL
     */
    fun transformFaceWithAge(age: Int, photoUrl: String) = flow {
        val response = ApiManager.basicApi.transformFaceWithAge(
            getRequestBody(ParamFaceAge(photoUrl, age))
        )
        // The response is unwrapped inside the builder rather than in map, so an ApiException
        // still surfaces at collection. This request sends no device ID.
        emit(handleResponse(response))
    }


    /**
     * 获取自己的公网IP
     * @param from 请求来源
     */
    fun getIp(from: String) = flow {
        val response = ApiManager.basicApi.getIp(from)
        // Only the ip field of the response reaches collectors.
        emit(response.ip)
    }

    //图片审核
    fun imageModeration(photoUrl: String) = flow {
        val response = ApiManager.basicApi.getImageModeration(
            BuildConfig.CONTENT_APP_KEY,
            photoUrl
        )
        // The raw response is emitted without handleResponse, so callers must check its result
        // themselves.
        emit(response)
    }

    /**
     * 图片预处理：压缩到指定尺寸
     * @param photoUri 照片Uri
     * @param width 目标宽度
     * @param height 目标高度
     * @return 压缩后的照片Uri
     */
    fun compressPhoto(photoUri: Uri, width: Int = 600, height: Int = 600) = flow {
        val app = App.getApp()
        val futureTarget = Glide.with(app)
            .asBitmap()
            .load(photoUri)
            .submit(width, height) //指定压缩尺寸
        // get blocks the thread until Glide has produced the bitmap for the requested width by
        // height (600 by 600 by default), which is why the flow runs on Dispatchers.IO.
        val bitmap = futureTarget.get()

        // 创建FileSaver保存图片
        val fileSaver = FileSaver.create(app)
        val timestamp = System.currentTimeMillis().toString()
        // 创建目标文件Uri
        val uri = fileSaver.createFileUri(timestamp, Environment.DIRECTORY_PICTURES)

        // Uri.EMPTY is the failure result, emitted when opening the stream or writing the JPEG
        // throws.
        var resultUri: Uri = Uri.EMPTY
        var outputStream: OutputStream? = null
        try {
            // 获取文件输出流
            outputStream = fileSaver.getOutputStream(uri)
            // 将Bitmap压缩并写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            resultUri = uri
        } catch (e: Exception) {
            resultUri = Uri.EMPTY
            e.printStackTrace()
        } finally {
            // flush and close run whether or not the write succeeded; if no stream was opened,
            // both calls are skipped.
            outputStream?.flush()
            outputStream?.close()
        }
        // The target is cleared only after compress has finished reading the bitmap, because
        // clearing hands the bitmap back to Glide for reuse.
        Glide.with(app).clear(futureTarget)
        emit(resultUri)
    }.flowOn(Dispatchers.IO)

    /**
     * 图片预处理：转成base64
     * @param photoUri 照片Uri
     * @param width 目标宽度
     * @param height 目标高度
     * @return 压缩后图片的Base64字符串
     */
    fun compressPhotoToBase64(photoUri: Uri, width: Int = 600, height: Int = 600) = flow {
        val app = App.getApp()
        val futureTarget = Glide.with(app)
            .asBitmap()
            .load(photoUri)
            .submit(width, height) //指定压缩尺寸
        val bitmap = futureTarget.get()

        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        // Base64.DEFAULT inserts line breaks into the output. At JPEG quality 100, the output size
        // depends mostly on the pixel dimensions.
        val result = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
        Glide.with(app).clear(futureTarget)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 人脸检测
     * @param photoUri 照片Uri
     * @param listener 检测结果回调
     */
    fun faceML(photoUri: Uri, listener: (Boolean) -> Unit) {
        try {
            // fromFilePath throws IOException when the Uri cannot be read; the catch below reports
            // that case as false.
            val image = InputImage.fromFilePath(App.getApp(), photoUri)
            //启用人脸轮廓
            val options = FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                .build()
            val detector = FaceDetection.getClient(options)
            // The listener gets true when at least one face is found, and false when none are
            // found or detection fails. It is called asynchronously, after faceML has returned,
            // and the per-call detector is closed once the task completes.
            detector.process(image)
                .addOnSuccessListener { faces ->
                    listener.invoke(faces.isNotEmpty())
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                    listener.invoke(false)
                }
                .addOnCompleteListener { detector.close() }
        } catch (e: IOException) {
            e.printStackTrace()
            listener.invoke(false)
        }
    }

    /**
     * 获取 RequestBody
     * @param param 请求参数
     */
    private inline fun getRequestBody(param: Any): RequestBody {
        // A new Gson instance serializes the parameter on each call, and the JSON becomes a body
        // with no explicit media type.
        val json = Gson().toJson(param)
        return json.toRequestBody()
    }

    /**
     * 获取AndroidId
     */
    @SuppressLint("HardwareIds")
    private inline fun getAndroidId(): String {
        val androidId = Settings.Secure.getString(
            App.getApp().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // One specific fixed ID value is replaced by an empty string. A null ID is replaced by a
        // random UUID, which differs on every call.
        return if (androidId == "9774d56d682e549c") {
            ""
        } else androidId ?: UUID.randomUUID().toString()
    }

    /**
     * 使用Paging库分页加载推荐素材列表
     * @param type 素材类型
     */
    class RecmTypePagingSource(val type: String) : PagingSource<Int, Material>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Material> {
            return try {
                // Each load requests 20 items, regardless of the PagingConfig page size or
                // params.loadSize.
                val pageSize = 20
                // A null key marks the first load, which starts at page 1.
                val pageNum = params.key ?: 1
                val response = ApiManager.basicApi.getRecmTypeList(
                    getRequestBody(
                        ParamGetMaterial(
                            "25",
                            getAndroidId(),
                            type,
                            pageSize,
                            pageNum
                        )
                    )
                )

                val data = handleResponse(response)

                // prevKey is always null, so paging only moves forward. For example, key 3
                // returning 20 items gives nextKey 4, while a null or empty page ends the list.
                LoadResult.Page(
                    data = data,
                    prevKey = null,
                    nextKey = if (data.isNullOrEmpty()) null else pageNum + 1
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including an ApiException from a nonzero code, becomes
                // LoadResult.Error so Paging can surface it and retry.
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, Material>): Int? {
            // Because prevKey is always null, the key comes from the anchor page's nextKey minus
            // 1, which is the key that loaded that page: nextKey 4 gives 3. With no anchor, or an
            // anchor on the last page, the result is null and the refresh restarts at page 1.
            return state.anchorPosition?.let { anchorPosition ->
                val anchorPage = state.closestPageToPosition(anchorPosition)
                anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
            }
        }}
}
