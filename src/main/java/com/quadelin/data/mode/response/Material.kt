package com.quadelin.data.mode.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * 素材
 * @param id 素材id
 * @param contentType 素材类型
 * @param title 素材标题
 * @param userName 用户名 username
 * @param mediaUrl 素材完整地址
 * @param coverUrl 封面访问地址
 * @param userIsLike 是否喜欢 默认否
 * @param otherUrl 其他补充地址
 */
data class Material(
    @SerializedName("id")
    val id: Long = 1,
    @SerializedName("content_type")
    val contentType: Int = 1,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("user_name")
    val userName: String = "",
    @SerializedName("media_url")
    val mediaUrl: String = "",
    @SerializedName("cover_img")
    val coverUrl: String = "",
    @SerializedName("user_is_like")
    var userIsLike: Boolean = false,
    @SerializedName("other_url")
    val otherUrl: String = "",
    @SerializedName("text1")
    val text1: String = "",
    @SerializedName("like_num")
    var likeNum: Int = 0,
    @SerializedName("unlock_type")
    var unlockType: Int = 0,
    @SerializedName("user_head_photo")
    val portraitUrl:String="",

): Serializable
