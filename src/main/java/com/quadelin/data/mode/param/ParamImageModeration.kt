package com.quadelin.data.mode.param

import java.io.Serializable

import json.JsonField

/**
 * The url property is sent under the FileContent key, not under a url key.
 */
data class ParamImageModeration(
    @JsonField("FileContent") var url: String
):Serializable
