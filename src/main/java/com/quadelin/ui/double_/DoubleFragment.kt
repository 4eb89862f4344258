/*
 * Shows a vertically paged feed of two-photo video templates and takes the user from picking
 * photos to the processing screen. The view model supplies the template list, the adapter plays
 * and pauses the videos, and the layout manager asks for more items when the last page is
 * selected. Picked photos are kept in mSelectList under the keys photo_home and photo_double,
 * restored from default shared preferences, and pushed to the adapter after each change. Pressing
 * use counts the photos and either opens the camera for a missing one or asks billing for a
 * subscription check, whose result in collectUiEffect shows a rewarded ad or opens processing
 * directly.
 */
package com.quadelin.ui.double_

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.OrientationHelper
import com.quadelin.App
import com.quadelin.ad.IBehavior
import com.quadelin.ad.usecase.VideoAd
import com.quadelin.base.BaseFragment
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.LayoutNormalVideoBinding
import com.quadelin.router.CameraRouter
import com.quadelin.router.VideoActivityExtra
import com.quadelin.ui.MaterialActionListener
import com.quadelin.ui.process.ProcessingActivity
import com.quadelin.ui.subscribe.BillingViewModel
import com.quadelin.ui.subscribe.SubAction
import com.quadelin.ui.subscribe.SubscribeResult
import com.quadelin.util.LogUtil
import com.quadelin.util.share.ShareViewModel
import com.quadelin.util.share.shareVideo
import event.PhotoEvent
import kotlinx.coroutines.flow.collectLatest
import listener.ClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permission.PermissionRequest

class DoubleFragment : BaseFragment(), MaterialActionListener {
    private lateinit var binding: LayoutNormalVideoBinding
    private lateinit var doubleAdapter: DoubleAdapter
    private lateinit var mVideoLayoutManager: VideoLayoutManager
    private val viewModel by viewModels<DoubleViewModel>()

    /**
     * Tells the camera result which slot to fill: "album1" means photo_home, and any other value
     * means photo_double.
     */
    private var selectAlbum = ""

    private val shareViewModel: ShareViewModel by viewModels()

    /**
     * Maps photo slot keys to picture URI strings. After initData both slots exist, with an empty
     * string for a missing photo, and requestPhoto can add any key an event carries.
     */
    private val mSelectList: MutableMap<String, String> = HashMap()

    private var lastClickTime: Long = 0
    private val billingViewModel: BillingViewModel by viewModels()

    private lateinit var cameraRouter: ActivityResultLauncher<String>
    private var albumRouter: ActivityResultLauncher<String>? = null

    /**
     * Set by onClickToUse before the billing check, and read later by collectUiEffect and
     * gotoProcessingActivity.
     */
    private lateinit var selectMaterial: Material

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutNormalVideoBinding.inflate(layoutInflater, container, false)
        // The placeholder only becomes visible while offline, and the observer in onViewCreated
        // hides it once a non-empty list arrives.
        showNetwork()
        // The view can be created again while this instance lives on, so the check keeps the
        // fragment from being registered twice before onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadDoubleTypeList()
        doubleAdapter = DoubleAdapter(requireContext())
        doubleAdapter.setOnClickListener(this)
        mVideoLayoutManager = VideoLayoutManager(requireContext(), OrientationHelper.VERTICAL, false)
        binding.rcvVideo.apply {
            layoutManager = mVideoLayoutManager
            adapter = doubleAdapter
        }
        // A template passed in the launching intent makes the first non-empty list go through
        // notifyResultData with that item instead of a plain refresh.
        val data: Material? = activity?.intent?.getParcelableExtra<VideoActivityExtra>(VideoActivityExtra::class.qualifiedName)?.data
        viewModel.doubleTypeList.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                hideNetworkLoading()
                data?.let { item -> doubleAdapter.notifyResultData(it, item) } ?: doubleAdapter.notifyDataSetChanged(it)
            }
        }
        // Saved photos are restored only after the adapter exists, because initData pushes them to
        // it.
        initData()
        initListener()
        initEvent()
    }

    fun initEvent() {
        // Tapping the offline placeholder retries the list load.
        binding.networkLoading.setOnClickListener(object : ClickListener() {
            override fun onClicked() {
                viewModel.loadDoubleTypeList()
            }
        })

        // downloadShareVideo from onClickToShare posts the local URI here, and only a non-null URI
        // opens the share sheet.
        shareViewModel.mUriMutableLiveData.observe(viewLifecycleOwner) { uri ->
            LogUtil.log(TAG, "mUriMutableLiveData =$uri")
            uri?.let { requireContext().shareVideo(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        doubleAdapter.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        doubleAdapter.startVideo()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This fragment also receives the events it posts from the camera result. The same key and URI
     * are written again, and any duplicate key overwrites the earlier one.
     */
    @Subscribe
    fun requestPhoto(photoEvent: PhotoEvent) {
        val key = photoEvent.key
        val value = photoEvent.uri
        LogUtil.log(" double requestPhoto ", "PhotoEvent = $key $value")
        mSelectList[key] = value
        doubleAdapter.notifyDataImage(mSelectList)
    }

    private fun initListener() {
        mVideoLayoutManager.setOnViewPagerListener(object : VideoLayoutManager.OnViewPagerListener {
            override fun onPageReleased(position: Int, isNext: Boolean) {
            }

            override fun onPageSelected(position: Int, isLast: Boolean) {
                // Load more items on reaching the last page
                if (isLast) viewModel.loadDoubleTypeList()
            }
        })
    }
    @SuppressLint("MissingPermission")
    fun isNetworkConnected(): Boolean {
        // Returns true only when an active network exists and reports itself available, and false
        // when there is no active network.
        val connectivityManager: ConnectivityManager =
            App.AppUtils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo?.isAvailable == true
    }
    private fun showNetwork() {
        if (!isNetworkConnected()) {
            binding.rcvVideo.visibility = View.GONE
            binding.networkLoading.visibility = View.VISIBLE
        }
    }
    fun hideNetworkLoading() {
        binding.networkLoading.visibility = View.GONE
        binding.rcvVideo.visibility = View.VISIBLE
    }
    override fun onClickToAlbum() {

    }

    /**
     * Each camera launch records its target slot first, because the camera result callback reads
     * selectAlbum to decide which key to write.
     */
    override fun onClickToAlbum1() {
        LogUtil.log(TAG, " onClickToAlbum1")
        selectAlbum = "album1"
        gotoAlbum()
    }

    override fun onClickToAlbum2() {
        LogUtil.log(TAG, " onClickToAlbum2")
        selectAlbum = "album2"
        gotoAlbum()
    }

    override fun onClickToShare(uri: String) {
        shareViewModel.downloadShareVideo(uri)
    }

    /**
     * Only non-empty values are counted. For example, with photo_home set and photo_double empty
     * the count is 1, so the missing slot is photographed next and the flow continues from the
     * camera result.
     */
    override fun onClickToUse(data: Material) {
        selectMaterial = data
        var selectImageNum = 0
        LogUtil.log(TAG, "onClickToUse=$mSelectList")
        for (entry in mSelectList.entries) {
            val value = entry.value
            if (value.isNotEmpty()) {
                selectImageNum++
            }
        }
        when {
            selectImageNum == 2 -> {
                LogUtil.log(TAG, "图片齐全，跳转变换页")
                binding.lavLoading.visibility = View.VISIBLE
                binding.lavLoading.playAnimation()

                val currentTime = System.currentTimeMillis()
                // Debounces billing requests: clicks at 0 ms and 600 ms send one InitAction,
                // because 600 is below MIN_CLICK_DELAY_TIME. The loading animation still starts on
                // every click.
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime
                    billingViewModel.sendAction(SubAction.InitAction)
                }
            }

            selectImageNum == 0 -> {
                LogUtil.log(TAG, "图片没有，跳转拍照，返回第一张")
                onClickToAlbum1()
            }

            else -> {
                LogUtil.log(TAG, "图片缺一张，谁缺返回谁,并跳转变换页")
                // Makes the camera result continue straight into the billing check once the
                // missing photo arrives.
                clickToUseAndGoProcess = true
                // The empty home slot is filled first. If photo_home is already set, the camera
                // targets photo_double.
                mSelectList["photo_home"].isNullOrEmpty().takeIf { it }?.let {
                    onClickToAlbum1()
                } ?: onClickToAlbum2()
            }
        }
    }

    /**
     * The InitAction sent from onClickToUse or from the camera result leads here. Templates other
     * than unlockType 4 need a subscription, or else an ad, before processing.
     */
    override suspend fun collectUiEffect() {
        billingViewModel.uiEffect.collectLatest {
            when (it) {
                is SubscribeResult.CheckSubsResult -> {
                    LogUtil.log(TAG, " isVip = ${it.hasSubs} unlockType = ${selectMaterial.unlockType}")
                    if (selectMaterial.unlockType != 4 && !it.hasSubs) {
                        showAd()
                    } else {
                        binding.lavLoading.visibility = View.GONE
                        gotoProcessingActivity()
                    }
                }
                // The other billing results concern the paywall only.
                else -> {}
            }
        }
    }

    /**
     * Set only by the one-photo-missing branch of onClickToUse, and cleared by the camera result,
     * whether it returns a photo or is cancelled.
     */
    private var clickToUseAndGoProcess = false
    /**
     * Stays true from the start of an ad until it closes, so repeated billing results during that
     * time do not open a second ad.
     */
    private var isShow = false
    fun showAd() {
        if (!isShow) {
            isShow = true
            binding.lavLoading.visibility = View.VISIBLE
            VideoAd.showAd(requireContext(), binding.containerAd, object : IBehavior.AdBehaviorAdapter() {
                override fun onShow() {
                    super.onShow()
                    binding.lavLoading.visibility = View.GONE
                }

                override fun onEarnedReward() {
                    // Marks the controller as free after the reward is earned. Processing itself
                    // starts only when the ad closes.
                    VideoAd.PreController.setFree(true)
                }

                override fun onClosed() {
                    LogUtil.log(TAG, " onVideoPlayFinished ")
                    binding.lavLoading.visibility = View.GONE
                    gotoProcessingActivity()
                    isShow = false
                }
            }, "videoflow")
        }
    }

    fun gotoProcessingActivity() {
        // Every entry in mSelectList becomes one URI, with no filtering, and the list is passed to
        // processing together with the selected template.
        val imageList = ArrayList<Uri>()
        for (entry in mSelectList.entries) {
            val imageUrl = entry.value
            val uri = Uri.parse(imageUrl)
            imageList.add(uri)
        }
        ProcessingActivity.start(requireActivity(), selectMaterial, imageList, "result_show")
    }

    /**
     * The launcher has to be created here rather than on click, because activity result launchers
     * must be registered before the fragment is started.
     */
    override fun registerForActivityResult() {
        cameraRouter = registerForActivityResult(CameraRouter()) { it: Uri? ->
            // A cancelled camera also drops the use that opened it.
            if (it == null) {
                clickToUseAndGoProcess = false
                return@registerForActivityResult
            }
            LogUtil.log(TAG, " registerForActivityResult  it = $selectAlbum")
            if (selectAlbum == "album1") {
                // The photo goes to the event bus, to preferences so initData can restore it
                // later, and to the map so onClickToUse sees it at once.
                EventBus.getDefault().post(PhotoEvent("photo_home", it.toString()))
                val editor = PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).edit()
                editor.putString("photo_home", it.toString())
                editor.apply()
                mSelectList["photo_home"] = it.toString()
            } else {
                EventBus.getDefault().post(PhotoEvent("photo_double", it.toString()))
                val editor = PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).edit()
                editor.putString("photo_double", it.toString())
                editor.apply()
                mSelectList["photo_double"] = it.toString()
            }
            LogUtil.log(TAG, " mSelectList = $mSelectList")
            doubleAdapter.notifyDataImage(mSelectList)
            // The flag is cleared before sending, so a later camera result on its own does not
            // trigger billing again.
            if (clickToUseAndGoProcess) {
                clickToUseAndGoProcess = false
                billingViewModel.sendAction(SubAction.InitAction)
            }
        }
    }

    private fun gotoAlbum() {
        // Every photo slot opens the same camera contract with the same input. Only selectAlbum
        // tells the results apart.
        cameraRouter.launch("double")
    }

    /**
     * Opens the camera directly when storage reading is already granted. Otherwise it asks for the
     * permission, opens the camera if it is granted, and shows a toast if it is refused.
     */
    private fun permissionRequest() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            gotoAlbum()
        } else {
            PermissionRequest(
                getContext() as FragmentActivity, listOf(READ_EXTERNAL_STORAGE)
            ).onExplainRequestReason { deniedList -> }.request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                if (allGranted) {
                    gotoAlbum()
                } else {
                    Toast.makeText(getContext(), "权限申请失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun initData() {
        // The empty default means that a photo never saved still creates its key, with an empty
        // value that onClickToUse counts as missing.
        PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).getString("photo_home", "")?.let {
            mSelectList["photo_home"] = it
        }
        PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).getString("photo_double", "")?.let {
            mSelectList["photo_double"] = it
        }
        doubleAdapter.notifyDataImage(mSelectList)
    }

    companion object {
        private const val TAG = "DoubleFragment"
        /**
         * The debounce window, in milliseconds, between billing checks sent from onClickToUse.
         */
        const val MIN_CLICK_DELAY_TIME = 1000
    }
}
