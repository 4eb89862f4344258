/*
 * Wraps PermissionRequest for fragment callers. The request runs against the fragment's activity
 * and hands back only the all-granted flag. requireActivity throws if the fragment is not
 * attached.
 */
package com.an.file.functions

import androidx.fragment.app.Fragment
import permission.PermissionRequest

/**
 * Permission requests made from a fragment, on behalf of its activity.
 */
class PermissionsFragment {
    companion object {
        /** Asks for [permissions]; [callback] gets true only when all of them are granted. */
        fun requestPermission(fragment: Fragment, permissions: Array<String>, callback: (granted: Boolean) -> Unit) {
            PermissionRequest(fragment.requireActivity(), permissions.toList()).request { allGranted, _, _ ->
                callback(allGranted)
            }
        }
    }
}
