/*
 * Shows paged materials from the view model in a ViewPager2 of videos. Tapping a material's use
 * button either opens processing directly or shows a video ad first, depending on a controller
 * flag. uiState feeds paging data to the adapter, and uiEffect messages become toasts. Opening
 * processing needs a PreMaterialActivityExtra in the activity intent, and analytics events mark
 * showing the page and clicking a material.
 */
package com.quadelin.ui.pre.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.video.VideoPlayer
import com.quadelin.ad.IBehavior
import com.quadelin.ad.usecase.VideoAd
import com.quadelin.base.BaseFragment
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.FragmentPreMaterialBinding
import com.quadelin.router.PreMaterialActivityExtra
import com.quadelin.ui.process.ProcessingActivity
import analytics.Analytics
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

class PreMaterialFragment : BaseFragment() {

    private val viewModel: PreMaterialViewModel by viewModels()
    private lateinit var binding: FragmentPreMaterialBinding
    private lateinit var adapter: PreMaterialAdapter

    /**
     * When this flag is true, the ad step is skipped entirely.
     */
    private fun canPassVideoAd(): Boolean {
        return VideoAd.PreController.free
    }

    private fun clickBack() {
        val activity = activity ?: return
        activity.finish()
    }

    private fun gotoProcessing(data: Material) {
        val activity = activity ?: return
        // The photo URI comes from the hosting activity's intent, keyed by the extra class's
        // qualified name, and with no extra the tap does nothing.
        val extra = activity.intent?.getParcelableExtra<PreMaterialActivityExtra>(PreMaterialActivityExtra::class.qualifiedName) ?: return
        ProcessingActivity.start(
                requireActivity(),
                data,
                arrayListOf(extra.localPhotoUri),
                "pre_result_show"
        )
    }

    private fun openVideoAd(data: Material) {
        if (canPassVideoAd()) {
            gotoProcessing(data)
            return
        }
        showVideoAd(data)
    }

    private fun showVideoAd(data: Material) {
        val context = context ?: return
        // The loading dialog covers the wait for the ad. onShow clears it, onClosed clears it
        // again before moving on, and processing starts only after the ad closes.
        showLoadingDialog()
        VideoAd.showAd(context, binding.root, object : IBehavior.AdBehaviorAdapter() {
            override fun onShow() {
                dismissLoadingDialog()
            }

            override fun onClosed() {
                dismissLoadingDialog()
                gotoProcessing(data)
            }
        }, "prepage")
    }

    override suspend fun collectUiState() {
        // collectLatest drops the work for an older state when a newer one arrives, and the other
        // two states change nothing here.
        viewModel.uiState.collectLatest {
            when (it) {
                is MaterialUiState.MaterialsLoaded -> {
                    binding.loading.visibility = View.GONE
                    binding.lottieScrollTip.visibility = View.VISIBLE
                    adapter.submitData(it.materialPaging)
                }
                is MaterialUiState.DialogTipsDismissed -> {
                }
                MaterialUiState.InitialState -> {
                }
            }
        }
    }

    override suspend fun collectUiEffect() {
        // Each effect is shown only as a toast of its msg.
        viewModel.uiEffect.collect {
            showToast(it.msg)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPreMaterialBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun firebase(key: String) {
        Analytics.logEvent(key, LinkedHashMap())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebase("pre_vidflow_show")

        // The adapter is built once the view exists, and callBack is set before the pager receives
        // it, so the first bound pages already have the listener.
        adapter = PreMaterialAdapter(VideoPlayer(this))
        adapter.callBack = PreMaterialAdapter.ItemClickListener { material ->
            firebase("pre_vidflow_click")
            openVideoAd(material)
        }
        binding.rcvMaterial.run {
            this.adapter = this@PreMaterialFragment.adapter
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){

                override fun onPageSelected(position: Int) {
                    this@PreMaterialFragment.adapter.switchPager(position)
                    // Page 0 asks the view model to check the tips dialog. Any other page hides
                    // the scroll tip, which only a MaterialsLoaded state shows again.
                    if (position == 0) {
                        viewModel.sendAction(MaterialAction.CheckDialogTipsAction)
                    } else {
                        binding.lottieScrollTip.visibility =View.GONE
                    }
                }
            })
        }
        binding.ivBack.setOnClickListener { clickBack() }
    }

    companion object {
        const val TAG = "PreMaterialFragment"
    }
}
