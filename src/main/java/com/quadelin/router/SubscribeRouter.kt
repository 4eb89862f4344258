/*
 * Contract that opens SubscribeActivity and passes the entrance tag as a string extra.
 */
package com.quadelin.router

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.quadelin.ui.subscribe.SubscribeActivity

class SubscribeRouter : ActivityResultContract<String, Boolean>() {

  override fun createIntent(context: Context, entrance: String): Intent {
    return Intent(context, SubscribeActivity::class.java).apply {
      putExtra("entrance", entrance)
    }
  }

  /**
   * The result code and intent are not read, so every caller receives false whatever the activity
   * returns.
   */
  override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
    return false
  }

}
