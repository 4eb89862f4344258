/*
 * Activity-result contract that opens the system picker on the external images collection and
 * returns the picked content Uri, or null.
 */
package com.quadelin.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class AlbumRouter : ActivityResultContract<String, Uri?>() {

  /**
   * The input string is not used. The intent only targets the external images collection.
   */
  override fun createIntent(context: Context, input: String): Intent {
    return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
    // A cancelled pick or a missing result intent gives null instead of throwing.
    return if (resultCode == Activity.RESULT_OK && intent != null) {
      intent.data
    } else null
  }

}
