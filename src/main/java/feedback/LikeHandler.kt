/*
 * Opens the store listing built from the app's own package name.
 */
package feedback

import android.content.Intent
import android.net.Uri
import com.quadelin.App

/**
 * What a "like" in the grade dialog leads to: the app's page in the store, where the user can
 * rate it.
 */
object LikeHandler {
    fun handle() {
        val context = App.instance
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        }
        // Without a handler for the link nothing starts, so no ActivityNotFoundException is
        // thrown.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
