/*
 * Activity-result contract that starts CameraActivity, passing the input as its entrance extra. It
 * reads back a Uri stored under OUTPUT in the result intent.
 */
package com.quadelin.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.quadelin.ui.camera.CameraActivity

class CameraRouter : ActivityResultContract<String, Uri?>() {
  companion object {
    /**
     * Key under which the result intent is expected to carry the output Uri.
     */
    const val OUTPUT = "OUTPUT"
  }

  override fun createIntent(context: Context, input: String): Intent {
    return Intent(context, CameraActivity::class.java).apply {
      putExtra("entrance", input)
    }
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
    // A result other than OK, or no intent, gives null. An intent without the OUTPUT extra also
    // yields null.
    return if (resultCode == Activity.RESULT_OK && intent != null) {
      intent.getParcelableExtra(OUTPUT)
    } else null
  }

}
