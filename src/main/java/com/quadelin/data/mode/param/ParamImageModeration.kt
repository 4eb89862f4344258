/*
 * Serializable Gson body whose url property is written under the FileContent key.
 */
package com.quadelin.data.mode.param

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ParamImageModeration(
    @SerializedName("FileContent") var url: String
):Serializable
