/*
 * Checks which permissions are missing, hands those that need a rationale to the optional explain
 * callback, then launches a one-shot registry launcher for the rest and checks every permission
 * again when the result comes. Call onExplainRequestReason, which returns this, before request.
 */
package permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Asks for [permissions] at run time through the activity's result registry, so it may start at
 * any point of the activity's life. Those already granted are not asked again.
 */
class PermissionRequest(private val activity: FragmentActivity, private val permissions: List<String>) {
    /**
     * Stays null until onExplainRequestReason is called; after that it runs at most once for each
     * request.
     */
    private var explainReason: ((List<String>) -> Unit)? = null

    /**
     * [callback] gets the permissions that the user has refused before, for which the system
     * would have the app explain why it needs them; it runs just before they are asked again.
     */
    fun onExplainRequestReason(callback: (deniedList: List<String>) -> Unit) = apply {
        explainReason = callback
    }

    /**
     * Asks for what is not yet granted; [callback] gets whether all are granted, then the granted
     * and the denied ones, on the main thread.
     */
    fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        val missing = permissions.filterNot(::isGranted)
        if (missing.isEmpty()) {
            // Nothing is shown and explainReason is not called; the callback runs at once on the
            // caller's thread.
            callback(true, permissions, emptyList())
            return
        }
        // The explain callback runs synchronously, and the request is launched as soon as it
        // returns, so it cannot delay the request.
        missing.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            .takeIf { it.isNotEmpty() }
            ?.let { explainReason?.invoke(it) }
        // lateinit lets the result lambda unregister the very launcher it belongs to.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // identityHashCode gives each PermissionRequest object its own registry key.
        launcher = activity.activityResultRegistry.register(
            "permission#${System.identityHashCode(this)}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // Each launch gives one result; unregistering drops the registry's hold on this
            // callback.
            launcher.unregister()
            // The result map is not read; every permission is checked again. With CAMERA already
            // granted and RECORD_AUDIO refused, the callback gets (false, [CAMERA],
            // [RECORD_AUDIO]).
            val (granted, denied) = permissions.partition(::isGranted)
            callback(denied.isEmpty(), granted, denied)
        }
        // Only the missing permissions are asked for.
        launcher.launch(missing.toTypedArray())
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
