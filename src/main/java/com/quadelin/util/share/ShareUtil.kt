package com.quadelin.util.share

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the share sheet for a saved video.
 */
fun Context.shareVideo(uri: Uri) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "video/*"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startActivity(Intent.createChooser(send, null))
}
