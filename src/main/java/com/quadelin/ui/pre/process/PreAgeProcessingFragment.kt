/*
 * Drives the processing screen: it shows the user's photo, runs a transform through the view
 * model, and hands the result to the result screen. At start-up, the launch extra is read from the
 * host activity's intent and passed to the view model in an init action. The view model replies
 * with UI states, gathered in collectUiState. An UpdatePhoto state loads the photo with Glide, and
 * only a successful load sends the transform action while staged tips play. An UpdateResultSuccess
 * state opens the result activity, and every UI effect shows its message and then closes the
 * activity.
 */
package com.quadelin.ui.pre.process

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels

import analytics.Analytics

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.quadelin.base.BaseFragment
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.FragmentPreAgeProcessingBinding
import com.quadelin.router.PreAgeProcessingActivityExtra
import com.quadelin.router.PreAgeResultActivityExtra
import com.quadelin.ui.pre.result.PreAgeResultActivity

import imageload.SimpleRequestListener

import kotlinx.coroutines.flow.collect

class PreAgeProcessingFragment : BaseFragment() {
    private lateinit var binding: FragmentPreAgeProcessingBinding
    private val viewModel: PreAgeProcessingViewModel by viewModels()

    /**
     * Logs the event under key, with one content_id entry set to type.
     */
    fun firebase(key: String, type: String = "") {
        val map = mutableMapOf<String, String>()
        map["content_id"] = type
        Analytics.logEvent(key, map)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreAgeProcessingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebase("pre_processing_show")
        initData()
    }

    /**
     * If there is no host activity or its intent lacks the extra, this returns without sending
     * anything, so no photo or result ever follows. The extra is looked up by the class's
     * simpleName.
     */
    private fun initData() {
        @Suppress("DEPRECATION")
        val activityExtra =
            activity?.intent?.getParcelableExtra<PreAgeProcessingActivityExtra>(
                PreAgeProcessingActivityExtra::class.simpleName
            ) ?: return
        viewModel.sendAction(PreAgeProcessingAction.InitAction(activityExtra))
    }

    /**
     * Starts the tip sequence before sending the transform, so the animations run while the view
     * model works.
     */
    private fun getResult() {
        showTip()
        viewModel.sendAction(PreAgeProcessingAction.TransformAction)
    }

    /**
     * The extra is stored under the class's fully qualified name, so the result activity must read
     * it with that key, not the simpleName used in initData.
     */
    private fun getResultSuccess(material: Material, photoUri: Uri, resultUrl: String) {
        val currentActivity = requireActivity()
        val extra = PreAgeResultActivityExtra(resultUrl, material, photoUri)
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.setClass(currentActivity, PreAgeResultActivity::class.java)
        intent.putExtra(PreAgeResultActivityExtra::class.java.name, extra)
        currentActivity.startActivity(intent)
        // Finishes this activity after the launch, so going back does not return to the processing
        // screen.
        requireActivity().finish()
    }

    private fun processPhotoFail(msg: String) {
        Toast.makeText(
            context,
            msg,
            Toast.LENGTH_SHORT
        ).show()
        // Waits 1000 ms before finishing so the toast appears first. The safe call skips finishing
        // if the fragment is detached by then.
        binding.ivResult.postDelayed(
            {
                activity?.finish()
            },
            1000
        )
    }

    private fun showPhoto(photoUri: Uri?) {
        Glide
            .with(binding.ivResult)
            .load(photoUri)
            .listener(object : SimpleRequestListener<Drawable>() {
                override fun onFailure(e: GlideException?) {
                    processPhotoFail(getString(R.string.no_face))
                }

                override fun onSuccess(resource: Drawable) {
                    getResult()
                }
            })
            .into(binding.ivResult)
    }

    /**
     * Tip timeline: tip 1 at 0 ms, tip 2 at 666 ms, tip 3 at 2000 ms, and tip 4 plus the
     * processing animation at 3333 ms. Each step calls hideTip first, so one tip shows at a time.
     */
    private fun showTip() {
        binding.lavLoading.playAnimation()
        binding.tvTips1.visibility = View.VISIBLE
        binding.root.postDelayed({
            hideTip()
            binding.tvTips2.visibility = View.VISIBLE
        }, 666)
        binding.root.postDelayed({
            hideTip()
            binding.tvTips3.visibility = View.VISIBLE
        }, 2000)
        binding.root.postDelayed({
            hideTip()
            binding.tvTips4.visibility = View.VISIBLE
            binding.lavProcessing.playAnimation()
            binding.lavProcessing.visibility = View.VISIBLE
        }, 3333)
    }

    /**
     * Also hides lavProcessing, which only the last tip step makes visible.
     */
    private fun hideTip() {
        binding.tvTips1.visibility = View.INVISIBLE
        binding.tvTips2.visibility = View.INVISIBLE
        binding.tvTips3.visibility = View.INVISIBLE
        binding.tvTips4.visibility = View.INVISIBLE
        binding.lavProcessing.visibility = View.INVISIBLE
    }

    override suspend fun collectUiState() {
        viewModel.uiState.collect {
            // States other than UpdatePhoto and UpdateResultSuccess are ignored.
            when (it) {
                is PreAgeProcessingUiState.UpdatePhoto -> showPhoto(it.photoUri)
                is PreAgeProcessingUiState.UpdateResultSuccess -> getResultSuccess(
                    it.material,
                    it.photoUri,
                    it.result
                )
                else -> {}
            }
        }
    }

    override suspend fun collectUiEffect() {
        // Every effect is handled as a failure: its message is shown and the activity closes.
        viewModel.uiEffect.collect {
            processPhotoFail(it.msg)
        }
    }
}
