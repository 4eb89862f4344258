/*
 * Shows a finished result, either a photo or a muted, looping video, with a horizontal strip of
 * sample materials and a two-column grid of further materials, and routes the user from there.
 * Clicks become ResultIntent messages sent to ResultViewModel. The view model answers on two
 * streams: uiState says what to render, and uiEffect carries one-off toasts and navigation
 * decisions, each collected by its own override. Choosing a sample stores it in mMaterial, and the
 * later ClickMaterial effect reads it to open ProcessingActivity with the view model's photo URIs.
 * Video playback follows the fragment lifecycle: it starts on resume, pauses on pause and is
 * released on destroy.
 */
package com.quadelin.ui.result

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import com.an.file.functions.PermissionsFragment
import com.bumptech.glide.Glide
import com.quadelin.App
import com.quadelin.base.BaseFragment
import com.quadelin.camera.R
import com.quadelin.control.AppRunTaskControl
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.FragmentResultBinding
import com.quadelin.router.CameraRouter
import com.quadelin.router.ResultActivityExtra
import com.quadelin.router.VideoActivityExtra
import com.quadelin.ui.MainActivity
import com.quadelin.ui.process.ProcessingActivity
import com.quadelin.ui.video.VideoActivity
import com.quadelin.util.DpUtils
import com.quadelin.util.LogUtil

class ResultFragment : BaseFragment() {

    companion object {
        const val TAG = "ResultFragment"
    }

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does and
     * holds the result data between configuration changes.
     */
    private val viewModel: ResultViewModel by viewModels()


    private lateinit var binding: FragmentResultBinding
    /**
     * Set in initData from viewModel.entrance. It is the analytics key that firebaseLog checks for
     * a "pre" prefix, and it is passed on to VideoActivity and ProcessingActivity.
     */
    private lateinit var mEntrance: String
    /**
     * Registered in registerForActivityResult and launched only by clickSelectOtherPhoto.
     */
    private lateinit var cameraRouter: ActivityResultLauncher<String>
    private lateinit var moreAdapter: ResultMoreMaterialAdapter
    private lateinit var sampleAdapter: ResultSampleMaterialAdapter
    /**
     * The sample last tapped in the strip; the ClickMaterial effect reads it with !!.
     */
    private var mMaterial: Material? = null

    override suspend fun collectUiState() {
        viewModel.uiState.collect {
            when (it) {
                is ResultState.UpdateVideo -> {
                    // isPhoto picks between the Glide-backed ImageView and the VideoView. Each of
                    // showPhoto and showVideo hides the other view.
                    val isPhoto = it.isPhoto
                    val videoUrl = it.videoUrl
                    LogUtil.log(TAG, "startVideo=$isPhoto $videoUrl")
                    if (it.isPhoto) {
                        val uri = videoUrl.toUri()
                        showPhoto(uri)
                    } else {
                        val uri = videoUrl.toUri()
                        showVideo(uri)
                    }
                }

                is ResultState.UpdateSampleMaterial -> {
                    sampleAdapter.update(it.materials, it.selectPosition)
                }

                is ResultState.UpdateMoreMaterial -> {
                    moreAdapter.update(it.materials)
                }

                is ResultState.ClearMaterials -> {

                }

                is ResultState.DownloadStatus -> {
                    // Download progress only toggles the shared loading dialog.
                    if (it.loading) showLoadingDialog()
                    else dismissLoadingDialog()
                }
            }

        }
    }

    override fun registerForActivityResult() {
        // The returned uri is ignored. The callback only reopens the material list for the view
        // model's current material, and does nothing if that is null.
        cameraRouter = registerForActivityResult(CameraRouter()) { uri ->
            val currentMaterial = viewModel.currentMaterial ?: return@registerForActivityResult
            gotoMaterialList(currentMaterial)
        }
    }

    fun firebaseLog(key: String, value: String) {
        // For example, an entrance starting with "pre" logs "pre_result_click" and any other logs
        // "result_click", each with the clicked item as content_id.
        val event = if (key.startsWith("pre")) "pre_result_click" else "result_click"
        Analytics.logEvent(event, mutableMapOf<String, String>().apply { put("content_id", value) })
    }

    override suspend fun collectUiEffect() {
        viewModel.uiEffect.collect {
            when(it){
                is ResultEvent.ShowToast ->
                    Toast.makeText(context, it.toast, Toast.LENGTH_SHORT).show()

                is ResultEvent.ClickMaterial -> {
                    // Materials with unlockType 4 skip showResultAd and go straight to processing.
                    // All others pass through showResultAd with the subscription flag.
                    if (mMaterial!!.unlockType == 4) {
                        dismissLoadingDialog()
                        gotoProcessingActivity(mMaterial!!)
                    } else {
                        showResultAd(it.hasSubs)
                    }
                }

                is ResultEvent.ClickReturn -> {
                    if (!it.hasSubs){
                        // ExitToMainAction is invoked at once by showResultReturnAd.
                        showResultReturnAd(ExitToMainAction(this))
                    }else{
                        if (AppRunTaskControl.isPreTask()){
                            val context = requireActivity()
                            context.startActivity(
                                Intent(context, MainActivity::class.java).apply {
                                    // With CLEAR_TASK, MainActivity becomes the root of a fresh
                                    // task, so nothing of the current flow stays behind it.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                            )
                        }
                        requireActivity().finish()
                    }
                }
            }
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener { clickBack() }
        binding.ivSave.setOnClickListener { clickSave() }
        binding.ivHome.setOnClickListener { clickHome() }
        binding.btnSelectPhoto.setOnClickListener { clickSelectOtherPhoto() }
        // Both callbacks receive a Material despite the parameter name. A grid tap opens the
        // material list, and a strip tap selects the material for processing.
        moreAdapter = ResultMoreMaterialAdapter { uri ->
            clickShowMoreMaterial(uri)
        }
        sampleAdapter = ResultSampleMaterialAdapter { uri ->
            clickSelectOtherMaterial(uri)
        }
        binding.rcvMaterial.adapter = sampleAdapter
        binding.rcvMaterial.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rcvContent.adapter = moreAdapter
        binding.rcvContent.layoutManager = GridLayoutManager(context, 2)
        // Even adapter positions form the left column: 15 dp outside, 5 dp inside. Odd positions
        // mirror this. For example, items 0 and 1 get 10 dp between them and 15 dp at each screen
        // edge, and every item gets 10 dp below.
        binding.rcvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = DpUtils.dpToPx(15f)
                    outRect.right = DpUtils.dpToPx(5f)
                } else {
                    outRect.left = DpUtils.dpToPx(5f)
                    outRect.right = DpUtils.dpToPx(15f)
                }
                outRect.bottom = DpUtils.dpToPx(10f)
            }
        })
        // The adapters are built before initData sends ShowResult, so state updates it produces
        // find them initialised.
        initData()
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

    private fun initData() {
        // The return leaves initData itself, so mEntrance and the preference write are skipped
        // when the activity intent lacks a ResultActivityExtra.
        activity?.intent?.let { intent ->
            val extra = intent.getParcelableExtra<ResultActivityExtra>(ResultActivityExtra::class.java.name) ?: return
            viewModel.sendAction(ResultIntent.ShowResult(extra))
        }
        mEntrance = viewModel.entrance.toString()
        // Both branches leave "current_show_grade_key" set to true. Outside a pre task, it is
        // written only when still false.
        if (!AppRunTaskControl.isPreTask()) {
            if (!(PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).getBoolean("current_show_grade_key", false))) {
                PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp())
                    .edit()
                    .putBoolean("current_show_grade_key", true)
                    .apply()
            }
        } else {
            PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp())
                .edit()
                .putBoolean("current_show_grade_key", true)
                .apply()
        }
    }

    private fun startVideo() {
        binding.videoResult.start()
    }

    private fun pauseVideo() {
        binding.videoResult.pause()
    }

    private fun stopVideo() {
        binding.videoResult.stopPlayback()
    }

    /**
     * Sends Close, then restarts MainActivity as a new task and finishes the hosting activity.
     */
    private fun clickHome() {
        firebaseLog(mEntrance, "home")
        setPrePass()
        activity?.let {
            Intent().apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                this.setClass(it, MainActivity::class.java)
            }.also { homeIntent -> it.startActivity(homeIntent) }
            activity?.finish()
        }
    }
    /**
     * Sends Close before Refresh, so the view model sees them in that order.
     */
    fun clickBack() {
        firebaseLog(mEntrance, "back")
        setPrePass()
        viewModel.sendAction(ResultIntent.Refresh)
    }

    private fun clickSave() {
        firebaseLog(mEntrance, "download")
        
        // From Android Q onward, only read access is requested; older versions also need write
        // access. A grant sends Download, and a denial shows the permission_write_error string.
        PermissionsFragment.requestPermission(
            this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }) {
            if (it) {
                viewModel.sendAction(ResultIntent.Download)
            } else {
                val error = resources.getString(R.string.permission_write_error)
                showToast(error)
            }
        }
    }

    private fun clickSelectOtherPhoto() {
        firebaseLog(mEntrance, "again")
        // The "video" argument is handed to CameraRouter as its launch input. The result comes
        // back to the callback in registerForActivityResult.
        cameraRouter.launch("video")
    }

    private fun setPrePass() {
        viewModel.sendAction(ResultIntent.Close)
    }

    private fun clickSelectOtherMaterial(material: Material) {
        LogUtil.log(TAG, " material = $material")
        firebaseLog(mEntrance, "recommend")
        viewModel.sendAction(ResultIntent.Load)
        mMaterial = material
    }

    /**
     * 跳转更多模板
     */
    private fun clickShowMoreMaterial(material: Material) {
        gotoMaterialList(material)
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing VideoActivity in the stack come forward, with the
     * activities above it removed. The "more" event is logged only when an activity is attached.
     */
    private fun gotoMaterialList(material: Material) {
        activity?.let {
            Intent().apply {
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                this.setClass(it, VideoActivity::class.java)
                this.putExtra(VideoActivityExtra::class.java.name, VideoActivityExtra(material, mEntrance))
            }.also { intent -> it.startActivity(intent) }
            firebaseLog(mEntrance, "more")
        }
    }

    /**
     * Returns early when detached, and does nothing when no sample has been chosen. Every
     * remaining path dismisses the dialog and opens ProcessingActivity with mMaterial, so canShow
     * and hasSubs only choose between branches that act the same.
     */
    private fun showResultAd(hasSubs: Boolean) {
        if (activity == null) return
        mMaterial?.let { material ->
            showLoadingDialog()
            val canShow = com.google.gson.internal.c.b.isNotEmpty() || com.google.gson.internal.c.a
            if (!canShow) {
                dismissLoadingDialog()
                gotoProcessingActivity(material)
            } else {
                if (hasSubs)
                {
                    dismissLoadingDialog()
                    gotoProcessingActivity(material)
                }else{
                    dismissLoadingDialog()
                    gotoProcessingActivity(material)
                }
            }
        }
    }

    /**
     * Runs the given action at once.
     */
    private fun showResultReturnAd(action: () -> Unit) {
        action.invoke()
    }

    /**
     * 到处理loading页
     */
    private fun gotoProcessingActivity(material: Material) {
        activity?.let {
            // Copies the view model's photo URIs into a new list, which stays empty when photo is
            // null.
            val images = ArrayList<Uri>()
            viewModel.photo?.let { imgs ->
                for (img in imgs) {
                    images.add(img)
                }
            }
            ProcessingActivity.start(it, material, images, mEntrance)
        }
    }

    /**
     * ui设置视频
     */
    private fun showVideo(videoUrl: Uri) {
        val context = context ?: return
        binding.videoResult.visibility = View.VISIBLE
        binding.ivResult.visibility = View.GONE
        // The width leaves 20 dp of margin on each side of the screen, and the height is capped at
        // 390 dp. The prepared listener below uses both limits.
        val maxVideoWidth: Int = context.resources.displayMetrics.widthPixels - DpUtils.dpToPx(20 * 2f)
        val maxVideoHeight: Int = DpUtils.dpToPx(390f)
        binding.videoResult.setVideoURI(videoUrl)
        // Runs once the media is ready: it mutes the sound, sizes the view to the clip's aspect
        // ratio and hides the spinner.
        binding.videoResult.setOnPreparedListener { mp ->
            mp.setVolume(0f, 0f)
            // Width over height, e.g. 1920x1080 gives about 1.778. With a 1080 px screen at
            // density 3, maxVideoWidth is 960, so the view becomes 960x540. A 1080x1920 clip gives
            // 0.5625 and takes the else branch: height 1170 (390 dp), width 658. Square clips also
            // take the else branch.
            val ratio: Float = mp.videoWidth / mp.videoHeight.toFloat()
            if (mp.videoWidth > mp.videoHeight) {
                binding.videoResult.layoutParams.width = maxVideoWidth
                binding.videoResult.layoutParams.height = (maxVideoWidth / ratio).toInt()
            } else {
                binding.videoResult.layoutParams.width = (maxVideoHeight * ratio).toInt()
                binding.videoResult.layoutParams.height = maxVideoHeight
            }
            binding.videoResult.requestLayout()
            binding.videoLoading.visibility = View.INVISIBLE
        }
        // Returning true marks the error as handled. This stops VideoView from showing its own
        // error dialog and keeps the completion listener, which would restart playback, from
        // firing.
        binding.videoResult.setOnErrorListener { mp, what, _ ->
            stopVideo()
            true
        }
        // Restarting on completion makes the clip loop.
        binding.videoResult.setOnCompletionListener {
            binding.videoResult.start()
        }
        // The spinner stays visible until the prepared listener hides it.
        binding.videoLoading.visibility = View.VISIBLE
        binding.videoResult.start()
    }

    private fun showPhoto(imageUrl: Uri) {
        val context = context ?: return
        binding.videoResult.visibility = View.GONE
        binding.ivResult.visibility = View.VISIBLE
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context)
            .load(imageUrl)
            .into(binding.ivResult)
    }

    /**
     * Takes a new intent for this screen and stops the current video first, even if the intent
     * turns out to lack an extra. It then sends UpdateResult and scrolls back to the top, so the
     * new result is shown from its start.
     */
    fun resetResultData(intent: Intent) {
        stopVideo()
        val extra = intent.getParcelableExtra<ResultActivityExtra>(ResultActivityExtra::class.java
            .name) ?: return
        viewModel.sendAction(ResultIntent.UpdateResult(extra))
        binding.scrollView.scrollTo(0, 0)
    }
}
