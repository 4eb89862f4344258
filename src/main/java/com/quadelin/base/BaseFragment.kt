/*
 * Base fragment that gives subclasses lifecycle hooks and a shared loading dialog.
 * registerForActivityResult runs in onAttach, before onCreate. onCreate then starts collectUiState
 * and collectUiEffect in their own launchWhenStarted coroutines. The show and dismiss helpers
 * reuse one lazily made, non-cancelable LoadingDialog.
 */
package com.quadelin.base

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quadelin.widget.LoadingDialog

open class BaseFragment : Fragment() {

    open fun registerForActivityResult() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForActivityResult()
    }

    open suspend fun collectUiState() {

    }

    open suspend fun collectUiEffect() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Separate coroutines, so a collector that never returns, such as one collecting a flow,
        // does not stop the other from running; both suspend while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            collectUiState()
        }
        lifecycleScope.launchWhenStarted {
            collectUiEffect()
        }
    }

    fun onBackPressed(): Boolean {
        return false
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog().apply { setCancelable(false) }
    }

    fun showLoadingDialog() {
        try {
            // Skips a second show while the same dialog is visible or added, because adding an
            // already added fragment throws.
            if (loadingDialog.isVisible || loadingDialog.isAdded) return
            childFragmentManager.executePendingTransactions()
            loadingDialog.show(childFragmentManager, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissLoadingDialog() {
        try {
            loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

}
