/*
 * Shows a muted, looping demo video and a title chosen by campaign mode, then gets a photo either
 * directly or after a rewarded video ad. The photo Uri picked through cameraRouter goes to the
 * view model as a CheckCampaign action. The view model's state stream then drives the loading
 * dialog or opens one of two activities, and each effect is shown as a toast. cameraRouter must be
 * assigned in registerForActivityResult before gotoAlbum launches it. Playback follows the
 * lifecycle: it pauses on pause, restarts on resume and on completion, and stops on error or
 * destroy.
 */
package com.quadelin.ui.pre.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import registry.CampaignMode
import com.quadelin.ad.IBehavior
import com.quadelin.ad.usecase.VideoAd
import com.quadelin.ad.usecase.VideoAd.PreController
import com.quadelin.base.BaseFragment
import com.quadelin.camera.R
import com.quadelin.control.AppRunTaskControl
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.FragmentPreViewBinding
import com.quadelin.router.CameraRouter
import com.quadelin.router.PreAgeProcessingActivityExtra
import com.quadelin.router.PreMaterialActivityExtra
import com.quadelin.ui.pre.material.PreMaterialActivity
import com.quadelin.ui.pre.process.PreAgeProcessingActivity
import analytics.Analytics
import kotlinx.coroutines.flow.collect

class PreFragment : BaseFragment() {

    companion object {
        const val TAG = "PreFragment"
    }

    /**
     * Because this is lateinit, launching it before registerForActivityResult assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraRouter: ActivityResultLauncher<String?>
    private lateinit var binding: FragmentPreViewBinding
    private val viewModel: PreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreViewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks PRE as the current run task each time the view is created.
        AppRunTaskControl.setRunTask(AppRunTaskControl.AppRunTask.PRE)
        // The content_id property is "oldchange" in age-change mode and "facechange" otherwise.
        firebase(
            "pre_ad_show", if (CampaignMode.isAgeChange()) {
                "oldchange"
            } else {
                "facechange"
            }
        )

        binding.tvTryFirst.setOnClickListener {
            clickTryFirst()
        }

        binding.ctlBtnUnlock.setOnClickListener {
            clickUnlock()
        }
        binding.videoView.setVideoURI(getVideoUri())
        // Returning true reports the error as handled, so VideoView shows no error dialog and the
        // completion listener does not fire to restart the stopped video.
        binding.videoView.setOnErrorListener { _, what, extra ->
            stopVideo()
            true
        }

        // Zero volume on both channels keeps the demo silent.
        binding.videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.setVolume(0f, 0f)
        }

        // Restarting on completion makes the demo loop.
        binding.videoView.setOnCompletionListener {
            startVideo()
        }

        initTitle()
        startVideo()

    }


    private fun clickTryFirst() {
        gotoAlbum()
    }

    /**
     * Logs the click with an empty content_id before the ad is requested.
     */
    private fun clickUnlock() {
        firebase("pre_ad_click", "")
        openAd()
    }

    private fun initTitle() {
        val titleStrId = if (CampaignMode.isAgeChange()) {
            R.string.pre_age

        } else {
            R.string.change_face
        }

        binding.tvTitle.setText(getString(titleStrId))
    }

    private fun getVideoUri(): Uri {
        return if (CampaignMode.isAgeChange()) {
            // The android.resource URI is built from the package name and the raw resource id,
            // which selects the old clip or the new_face clip.
            Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.old)
        } else {
            Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.new_face)
        }
    }

    private fun startVideo() {
        binding.videoView.start()
    }

    private fun pauseVideo() {
        binding.videoView.pause()
    }


    private fun stopVideo() {
        binding.videoView.stopPlayback()
    }

    /**
     * If the fragment is detached, context is null and nothing happens. Otherwise the loading
     * dialog stays up until the ad shows or closes.
     */
    private fun openAd() {
        val context = context ?: return
        showLoadingDialog()
        VideoAd.showAd(context = context,
            layout = binding.containerAd,
            adBehavior = object : IBehavior.AdBehaviorAdapter() {
                override fun onEarnedReward() {
                    // A reward sets the PreController free flag; navigation waits for onClosed.
                    PreController.setFree(true)
                }

                override fun onShow() {
                    dismissLoadingDialog()
                }

                // The album opens on close whether or not a reward was earned.
                override fun onClosed() {
                    dismissLoadingDialog()
                    gotoAlbum()
                }
            }, contentId = "prepage")
    }

    private fun gotoAlbum() {
        cameraRouter.launch("pre_old")
    }

    /**
     * A null Uri, for example when picking is cancelled, sends no action.
     */
    override fun registerForActivityResult() {
        cameraRouter = registerForActivityResult(CameraRouter()
        ) { uri: Uri? ->
            if (uri == null) return@registerForActivityResult
            viewModel.sendAction(PreAction.CheckCampaign(uri))
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        stopVideo()
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        startVideo()
    }

    override suspend fun collectUiState() {
        viewModel.uiState.collect {
            // Initial falls through to the empty else branch, so it changes nothing on screen.
            when (it) {
                is PreUiState.LoadStatus -> {
                    updateLoadingDialog(it.loading)
                }
                is PreUiState.GotoPreMaterial -> {
                    gotoPreMaterial(it.localPhotoUri)
                }

                is PreUiState.GotoPreProcess -> {
                    gotoPreProcess(it.localPhotoUri, it.materials)
                }

                else -> {

                }
            }
        }
    }

    override suspend fun collectUiEffect() {
        viewModel.uiEffect.collect {
            when (it) {
                else -> {
                    // PreUiEffect has a single type, so every effect becomes a toast, even one
                    // with the default empty msg.
                    showToast(it.msg)
                }
            }
        }
    }

    private fun updateLoadingDialog(loading: Boolean) {
        if (loading) showLoadingDialog() else dismissLoadingDialog()
    }

    private fun gotoPreProcess(photoUri: Uri, material: Material) {
        // requireActivity throws if the fragment is not attached when this state arrives.
        val activity = requireActivity()
        val extra = PreAgeProcessingActivityExtra(material, photoUri)
        val intent = Intent().apply {
            setClass(
                activity, PreAgeProcessingActivity::class.java
            )
            // The extra is keyed by the class's simple name, so the receiving activity must read
            // it under that same key.
            putExtra(PreAgeProcessingActivityExtra::class.simpleName, extra)
        }
        activity.startActivity(intent)
    }

    private fun gotoPreMaterial(localPhotoUri: Uri) {
        // Returns without navigating if the fragment is already detached.
        val context = context ?: return
        val extra = PreMaterialActivityExtra(localPhotoUri)
        val intent = Intent().apply {
            // CLEAR_TOP brings back an existing PreMaterialActivity instead of stacking a new one
            // above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            setClass(context, PreMaterialActivity::class.java)
            putExtra(
                PreMaterialActivityExtra::class.qualifiedName, extra
            )
        }
        context.startActivity(intent)
    }

    /**
     * Sends the event with key as its name and type as its only content_id property.
     */
    fun firebase(key: String, type: String) {
        val properties = mutableMapOf<String, Any>()
        properties["content_id"] = type
        Analytics.logEvent(key, properties)
    }
}
