/*
 * Builds one Retrofit instance on the backend URL and exposes four service interfaces made from
 * it, grouped by backend area. All of them share the base URL and the Gson converter. Because the
 * calls are suspend functions, a non-2xx reply throws HttpException, and a 2xx reply is decoded by
 * Gson into the declared type. RequestBody parameters bypass the converter and go out as the
 * caller built them, so the caller sets their JSON and content type.
 */
package com.quadelin.data.remote

import com.quadelin.BuildConfig
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceAgeResult
import com.quadelin.data.mode.response.FaceSwapResult
import com.quadelin.data.mode.response.ImageModerationResult
import com.quadelin.data.mode.response.IpResult
import com.quadelin.data.mode.response.Material
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 网络接口: the app's backend services, built with Retrofit and Gson on [BuildConfig.SERVER_URL].
 * Bodies are the Param classes as JSON; wrapped answers are [ApiResponse], whose code
 * Repository.handleResponse checks.
 */
object ApiManager {

    /**
     * SERVER_URL ends with a slash, which Retrofit requires. The paths here have no leading slash,
     * so they are appended to it.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.SERVER_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * The interfaces are created once, when ApiManager is first used, and are shared by all
     * callers.
     */
    val basicApi: BasicApi = retrofit.create(BasicApi::class.java)

    val gmApi: GmApi = retrofit.create(GmApi::class.java)

    val ipApi: IpApi = retrofit.create(IpApi::class.java)

    val tencentImsApi: TencentImsApi = retrofit.create(TencentImsApi::class.java)

    /** Materials, likes, the face jobs, moderation and downloads. */
    interface BasicApi {
        /** Body: ParamGetMaterial; one page of a type's materials, empty past the last page. */
        @POST("material/recommend")
        suspend fun getRecmTypeList(@Body body: RequestBody): ApiResponse<List<Material>>

        /** Body: ParamGetMaterial; a type's materials in random order. */
        @POST("material/random")
        suspend fun getRandomTypeList(@Body body: RequestBody): ApiResponse<List<Material>>

        /** like is MaterialConstant.Like.value. */
        @FormUrlEncoded
        @POST("material/like")
        suspend fun materialLike(@Field("cid") cid: String, @Field("like_enum") like: String): ApiResponse<String>

        /** Body: ParamLikeMaterial. */
        @POST("material/like")
        suspend fun materialLike(@Body body: RequestBody): ApiResponse<String>

        // The same kinds of swap job as GmApi, on separate paths; both answer with a wrapped
        // FaceSwapResult.
        @POST("swap/animal")
        suspend fun swapAnimal(@Body body: RequestBody): ApiResponse<FaceSwapResult>

        @POST("swap/cartoon")
        suspend fun swapCartoon(@Body body: RequestBody): ApiResponse<FaceSwapResult>

        /** Body: ParamMutiSwapFace. */
        @POST("swap/faces")
        suspend fun mutiFaceSwap(@Body body: RequestBody): ApiResponse<FaceSwapResult>

        /** Body: ParamFaceAge. */
        @POST("face/age")
        suspend fun transformFaceWithAge(@Body body: RequestBody): ApiResponse<FaceAgeResult>

        // Answers with a bare IpResult rather than an ApiResponse. IpApi.getIp calls the same
        // path.
        @GET("ip")
        suspend fun getIp(@Query("from") from: String): IpResult

        /** photoUrl is the photo as Base64 (Repository.compressPhotoToBase64) or its URL. */
        @FormUrlEncoded
        @POST("moderation/image")
        suspend fun getImageModeration(
            @Field("app_key") appKey: String,
            @Field("photo_url") photoUrl: String
        ): ImageModerationResult

        /** Streams the file at [url] (a result URL) without reading it into memory. */
        @Streaming
        @GET
        suspend fun downloadFile(@Url url: String): ResponseBody
    }

    /** The face jobs with their own Param classes (ParamAnimal, ParamCartoon, ParamSwapFace, ParamFaceAge). */
    interface GmApi {
        @POST("gm/animal")
        suspend fun swapAnimal(@Body body: RequestBody): ApiResponse<FaceSwapResult>

        @POST("gm/cartoon")
        suspend fun swapCartoon(@Body body: RequestBody): ApiResponse<FaceSwapResult>

        @POST("gm/face_swap")
        suspend fun faceSwap(@Body body: RequestBody): ApiResponse<FaceSwapResult>

        /**
         * The only job whose wrapped data is nullable, so a success may carry no result.
         */
        @POST("gm/face_age")
        suspend fun faceAge(@Body body: RequestBody): ApiResponse<FaceAgeResult?>
    }

    /** Where this device's public IP is. */
    interface IpApi {
        @GET("ip")
        suspend fun getIp(@Query("from") from: String): IpResult
    }

    /** Image moderation with the photo in the body (ParamImageModeration: FileContent, Base64). */
    interface TencentImsApi {
        /**
         * Unlike BasicApi.getImageModeration, which posts form fields, this takes the photo in a
         * body. Both answer with a bare ImageModerationResult.
         */
        @POST("moderation/ims")
        suspend fun imageModeration(@Body body: RequestBody): ImageModerationResult
    }
}
