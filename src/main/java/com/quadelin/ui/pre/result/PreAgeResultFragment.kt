/*
 * Shows the result of an age transformation and lets the user retake the photo or try other sample
 * materials. It reads a PreAgeResultActivityExtra from the hosting activity's intent and sends
 * user actions to PreAgeResultViewModel as PreAgeResultIntent values. It then draws each
 * PreAgeResultState and Toasts each effect the view model emits. A new photo comes back through
 * cameraRouter and is sent as PhotoTaken with the launch material. A TransformAfterAd state is
 * answered with ConfirmMaterial. Back and home both send Dismiss, then restart MainActivity in a
 * cleared task.
 */
package com.quadelin.ui.pre.result

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quadelin.App
import com.quadelin.base.BaseFragment
import com.quadelin.camera.R
import com.quadelin.control.AppRunTaskControl
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.FragmentPreAgeResultBinding
import com.quadelin.router.CameraRouter
import com.quadelin.router.PreAgeResultActivityExtra
import com.quadelin.ui.MainActivity
import com.quadelin.util.DpUtils
import java.util.LinkedHashMap

class PreAgeResultFragment : BaseFragment(){

    private val viewModel: PreAgeResultViewModel by viewModels()
    private lateinit var cameraRouter: ActivityResultLauncher<String>
    private lateinit var sampleAdapter: PreAgeResultSampleMaterialAdapter
    private lateinit var binding: FragmentPreAgeResultBinding

    override fun registerForActivityResult() {
        // The callback returns without doing anything in three cases: the camera gives back no
        // uri, the activity intent has no extra, or the extra has no material.
        cameraRouter = registerForActivityResult(CameraRouter(), { uri: Uri? ->
            if (uri == null) return@registerForActivityResult
            val extraKey = PreAgeResultActivityExtra::class.java.name
            val launchExtra = activity?.intent?.getParcelableExtra<PreAgeResultActivityExtra>(extraKey)
                ?: return@registerForActivityResult
            // The material comes from the original launch extra, not from any sample picked later,
            // so a retaken photo is always paired with the launch material.
            val material = launchExtra.material ?: return@registerForActivityResult

            updateSubTitle(material.text1)
            viewModel.sendAction(PreAgeResultIntent.PhotoTaken(uri, material))
        })
    }

    private fun clickHome() {
        firebaseLog(
            "pre_result_click",
            "home"
        )
        // Dismiss is sent before the activity is replaced and finished.
        setPrePass()
        val context = activity ?: return
        val intent = Intent()
        // NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity starts as its
        // only activity. finish() then ends this activity explicitly.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.setClass(context, MainActivity::class.java)
        context.startActivity(intent)

        activity?.finish()
    }

    /**
     * This does the same as clickHome, except that requireActivity throws when the fragment is
     * detached instead of returning.
     */
    private fun clickBack() {
        firebaseLog(
            "pre_result_click",
            "back"
        )
        setPrePass()
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.setClass(requireActivity(), MainActivity::class.java)
        requireActivity().startActivity(intent)

        requireActivity().finish()
    }

    private fun clickSelectOtherPhoto() {
        firebaseLog(
            "pre_result_click",
            "again"
        )
        // Because showAd runs its callback at once, the camera is launched immediately with the
        // input "pre_old".
        showAd {
            cameraRouter.launch("pre_old")
        }
    }

    private fun clickSelectOtherMaterial(material: Material) {
        firebaseLog(
            "pre_result_click",
            "recommend"
        )
        updateSubTitle(material.text1)
        viewModel.sendAction(PreAgeResultIntent.SelectMaterial(material))
    }

    private fun setPrePass() {
        viewModel.sendAction(PreAgeResultIntent.Dismiss)
    }

    private fun initData() {
        val extraKey = PreAgeResultActivityExtra::class.java.name
        val intent = activity?.intent

        if (intent != null) { // 处理 PreAgeResultActivityExtra
            // When the extra is missing, this return also skips the grade-flag handling below.
            val intentExtra = intent.getParcelableExtra<PreAgeResultActivityExtra>(extraKey) ?: return
            viewModel.sendAction(PreAgeResultIntent.OpenWithExtra(intentExtra))
        }

        // 检查 pre 模式
        if (AppRunTaskControl.isPreTask()) { // 开启即展示评分按钮
            val editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
            editor.putBoolean("current_show_grade_key", true)
            editor.apply()
        } else if (
            !PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("current_show_grade_key", false)
        ) { // 普通模式下，根据条件开启
            val editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
            editor.putBoolean("current_show_grade_key", true)
            editor.apply()
        }
    }

    private fun showAd(onAdDismissCallback: () -> Unit) {
        // The callback runs synchronously and nothing is shown first, so every caller's action
        // happens straight away.
        onAdDismissCallback.invoke()
    }

    companion object {
        const val TAG = "PreAgeResultFragment"
        const val AGE_50 = "50"
        const val AGE_70 = "70"
        const val AGE_90 = "90"
    }

    override suspend fun collectUiState() {
        // collect suspends for as long as the flow emits, and each state maps to a single UI
        // update.
        viewModel.uiState.collect {
            when (it) {
                PreAgeResultState.Idle -> {}
                is PreAgeResultState.Loading -> showLoading(it.loading)
                is PreAgeResultState.ResultUpdated -> {
                    // resultUrl is parsed as a Uri string and loaded by Glide.
                    showPhoto(Uri.parse(it.resultUrl))
                }

                is PreAgeResultState.SampleMaterialsUpdated -> sampleAdapter.update(it.materials)
                is PreAgeResultState.TransformAfterAd -> transformFaceAfterShowAd(it.material)
            }
        }
    }

    private fun transformFaceAfterShowAd(material: Material) {
        showAd {
            viewModel.sendAction(PreAgeResultIntent.ConfirmMaterial(material))
        }
    }

    override suspend fun collectUiEffect() {
        viewModel.uiEffect.collect {
            Toast.makeText(context, it.msg, Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun showPhoto(uri: Uri) {
        val context = context ?: return
        binding.ivResult.visibility = View.VISIBLE

        Glide.with(context)
            .load(uri)
            .apply(RequestOptions().transform(RoundedCorners(DpUtils.dpToPx(20f))))
            .into(binding.ivResult)
    }

    private fun showLoading(loading: Boolean) {
        if (loading) binding.loading.visibility =
            View.VISIBLE
        else binding.loading.visibility = View.GONE
    }

    private fun updateSubTitle(ageText: String) {
        // The label is shifted down one step. For example, "90" becomes "70" and "70" becomes
        // "60", while "50" stays "50". Any other text becomes empty.
        val shownAge: String = when (ageText) {
            AGE_50 -> AGE_50
            AGE_70 -> "60"
            AGE_90 -> AGE_70
            else -> ""
        }

        val str = getString(R.string.pre_age_result_title)
        // Every occurrence of "50" in the title resource is replaced. So for ageText "90", each
        // "50" in the title reads "70".
        binding.tvSubTitle.text = str.replace(AGE_50, shownAge)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreAgeResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseLog(
            "pre_result_show",
            ""
        )

        binding.ivBack.setOnClickListener { clickBack() }

        binding.ivHome.setOnClickListener { clickHome() }

        binding.btnSelectPhoto.setOnClickListener { clickSelectOtherPhoto() }

        // Each tapped sample updates the subtitle and sends SelectMaterial.
        sampleAdapter = PreAgeResultSampleMaterialAdapter { material -> clickSelectOtherMaterial(material) }

        binding.rcvMaterial.adapter = sampleAdapter
        binding.rcvMaterial.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // This runs last, after the adapter, layout manager and click listeners are set up.
        initData()
    }

    fun firebaseLog(key: String, value: String) {
        val params = LinkedHashMap<String, String>()
        // The map always holds the single key "content_id". onViewCreated logs it with an empty
        // value.
        params["content_id"] = value
        Analytics.logEvent(key, params)
    }
}
