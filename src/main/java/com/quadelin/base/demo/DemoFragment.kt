/*
 * Demo screen. When the view starts, it logs each DemoViewModel state and shows each effect's text
 * as a toast. When the view is created, it asks the view model to load materials.
 */
package com.quadelin.base.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quadelin.base.BaseFragment
import com.quadelin.camera.R
import kotlinx.coroutines.flow.collectLatest

class DemoFragment : BaseFragment() {

    companion object {
        const val TAG = "DemoFragment"
    }

    private val viewModel: DemoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_demo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect(UiStateLogger)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels the block for an earlier effect if a newer one arrives before
            // it finishes.
            viewModel.uiEffect.collectLatest {
                Toast.makeText(context, it.toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Called on every view creation, so a recreated view sends LoadMaterials again to the same
        // view model.
        viewModel.sendAction(DemoAction.LoadMaterials)
    }

}
