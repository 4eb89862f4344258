/*
 * Serializable holder pairing an object name with its file URL.
 */
package com.quadelin.data.mode.response

import java.io.Serializable

data class AliOssResult(
    val objectName: String,
    val fileUrl: String
) : Serializable
