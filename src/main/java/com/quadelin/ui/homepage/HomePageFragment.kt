/*
 * Shows a vertically paged feed of video materials, keeps the user's chosen photo, and sends the
 * photo and a tapped material on to processing. Feed data flows from HomePageViewModel's LiveData
 * into HomePageAdapter, and the layout manager asks for more data when the bottom page is
 * selected. A photo arrives from the picker launcher, a PhotoEvent or saved preferences, and each
 * route sets selectedUri and isCheck and updates the adapter. A use tap then goes straight to
 * ProcessingActivity, to the subscription screen (whose result may start processing) or to a video
 * ad whose close starts processing. registerForActivityResult must have run before either launcher
 * is used, and onCreateView must call initData before initListener.
 */
package com.quadelin.ui.homepage

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.toggle.AppState
import com.quadelin.App
import com.quadelin.ad.IBehavior
import com.quadelin.ad.usecase.VideoAd
import com.quadelin.base.BaseFragment
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.LayoutNormalVideoBinding
import com.quadelin.router.CameraRouter
import com.quadelin.router.SubscribeRouter
import com.quadelin.ui.MaterialActionListener
import com.quadelin.ui.double_.VideoLayoutManager
import com.quadelin.ui.grade.AdviceDialog
import com.quadelin.ui.grade.GradeDialog
import com.quadelin.ui.process.ProcessingActivity
import com.quadelin.ui.subscribe.BillingViewModel
import com.quadelin.ui.subscribe.SubAction
import com.quadelin.util.LogUtil
import com.quadelin.util.share.ShareViewModel
import com.quadelin.util.share.shareVideo
import event.PhotoEvent
import feedback.LikeHandler
import kotlinx.coroutines.flow.collectLatest
import listener.OnViewClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the adapter's MaterialActionListener and as the grade dialog's click listener.
 */
@androidx.media3.common.util.UnstableApi
class HomePageFragment : BaseFragment(), MaterialActionListener, GradeDialog.GradeClickListener {
    /**
     * Created in initData, and the non-null assertions elsewhere rely on that having run.
     */
    private var homePageAdapter: HomePageAdapter? = null
    /**
     * A null value makes a use tap open the album instead of processing.
     */
    private var selectedUri: Uri? = null

    /**
     * Being lateinit, launching it before registerForActivityResult assigns it throws.
     */
    private lateinit var cameraRouter: ActivityResultLauncher<String>
    private lateinit var binding: LayoutNormalVideoBinding
    private val viewModel by viewModels<HomePageViewModel>()
    private val shareViewModel by viewModels<ShareViewModel>()
    /**
     * Time of the last accepted use tap, compared against MIN_CLICK_DELAY_TIME in milliseconds.
     */
    private var lastClickTime: Long = 0
    private val MIN_CLICK_DELAY_TIME = 1000
    private val billingViewModel by viewModels<BillingViewModel>()
    private lateinit var mVideoLayoutManager: VideoLayoutManager
    /**
     * Set wherever a photo becomes known, and onClickToUse returns early while it is false.
     */
    private var isCheck = false
    /**
     * Set by a use tap that already has a photo, and cleared once that tap is acted on.
     */
    private var isClick = false
    /**
     * Keeps a second ad from being shown while one is open, and is reset only in onClosed.
     */
    private var isShow = false
    /**
     * Kept so the subscription result callback knows which material to process.
     */
    private var selectMaterial : Material? = null


    private fun gotoAlbum() {
        cameraRouter.launch("home")
    }

    /**
     * Must run after initData, because mVideoLayoutManager is assigned there.
     */
    private fun initListener() {
        mVideoLayoutManager.setOnViewPagerListener(object:
            VideoLayoutManager.OnViewPagerListener {
            override fun onPageReleased(position: Int, isNext: Boolean) {
                LogUtil.debug("释放位置:$position 下一页:$isNext")
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                LogUtil.debug("选择位置:$position 下一页:$isBottom")
                // Reaching the bottom page requests the list again so the feed can grow.
                if (isBottom) {
                    viewModel.getHomePageTypeList()
                }
            }
        })
    }

    /**
     * Registers both launchers, which the fragment framework requires before the fragment is
     * created.
     */
    override fun registerForActivityResult() {
        cameraRouter =
            registerForActivityResult(CameraRouter(), ActivityResultCallback { uri ->
                if (uri != null) {
                    isCheck = true
                    homePageAdapter!!.notifyDataImage(uri.toString())
                    // The fragment subscribes to its own event, so requestPhoto also runs for this
                    // post.
                    EventBus.getDefault().post(
                        PhotoEvent(
                            "photo_home",
                            uri.toString()
                        )
                    )
                    PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit {
                        putString("photo_home", uri.toString())
                    }
                    // Assigned after the post and the preference write, so it ends as the picked
                    // uri whatever requestPhoto assigned.
                    selectedUri = uri
                    // A use tap that was held back by a missing photo causes the billing model to
                    // be initialised here.
                    if (isClick) {
                        billingViewModel.sendAction(SubAction.InitAction)
                    }
                }
            })

        // Hides the loader, then continues only if the user is now subscribed and both a material
        // and a photo are known.
        subscribeRouter =
            registerForActivityResult(SubscribeRouter(), ActivityResultCallback { result ->
                binding.lavLoading.visibility = View.GONE
                if (!AppState.isSubscribed) return@ActivityResultCallback
                selectMaterial?: return@ActivityResultCallback
                selectedUri?: return@ActivityResultCallback
                ProcessingActivity.start(requireActivity(),selectMaterial!!, arrayListOf(selectedUri!!), "result_show")
            })
    }

    private lateinit var subscribeRouter: ActivityResultLauncher<String>

    /**
     * Collects billing effects but takes no action on them.
     */
    override suspend fun collectUiEffect() {
        billingViewModel.uiEffect.collectLatest {
        }
    }

    fun hideNetworkLoading() {
        binding.networkLoading.visibility = View.GONE
        binding.rcvVideo.visibility = View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initData() {
        homePageAdapter = HomePageAdapter(requireContext()).apply {
            setOnClickListener(this@HomePageFragment)
        }

        // Starts the load, while the observer ignores empty lists, so the offline or loading view
        // stays up until items arrive.
        viewModel.getHomePageTypeList()
        viewModel.getHomePageList().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                hideNetworkLoading()
                homePageAdapter!!.notifyDataSetChanged(it)
            }
        }
        // Creates the layout manager that initListener later attaches its page listener to.
        binding.rcvVideo.apply {
            mVideoLayoutManager = VideoLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            layoutManager = mVideoLayoutManager
            adapter = homePageAdapter
        }

        // restore the photo picked in an earlier session
        if (PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(
                "photo_home",
                "null"
            ) != "null"
        ) {
            // The same preference is read three times, and the check above guarantees it is not
            // the "null" fallback.
            selectedUri = Uri.parse(
                PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(
                    "photo_home",
                    "null"
                )!!
            )
            isCheck = true
            homePageAdapter!!.notifyDataImage(PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(
                "photo_home",
                "null"
            )!!)
        }
    }

    fun initEvent() {
        binding.networkLoading.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick() {
                viewModel.getHomePageTypeList()
            }
        })

        shareViewModel.mUriMutableLiveData.observe(viewLifecycleOwner){
            LogUtil.log(TAG, "mUriMutableLiveData =$it")
            it?.let {
                requireContext().shareVideo(it)
            }
        }

    }

    @Subscribe
    fun requestPhoto(photoEvent: PhotoEvent) {
        val type = photoEvent.key
        val uri = photoEvent.uri
        LogUtil.log(TAG, "PhotoEvent = $type $uri")
        if (type == "photo_home") {
            selectedUri = Uri.parse(
                PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(
                    "photo_home",
                    "null"
                )!!
            )
            isCheck = true
            homePageAdapter!!.notifyDataImage(uri)
        }
    }

    @SuppressLint("MissingPermission")
    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return if (networkInfo != null) {
            networkInfo.isAvailable
        } else false
    }

    /**
     * Only ever hides the list; hideNetworkLoading restores it once a non-empty list arrives, and
     * tapping the network view retries.
     */
    fun showNetwork() {
        if (!isNetworkConnected()) {
            binding.rcvVideo.visibility = View.GONE
            binding.networkLoading.visibility = View.VISIBLE
        }
    }

    override fun onClickToAlbum() {
        gotoAlbum()
    }

    /**
     * With a photo, a tap passes only if isCheck is set and at least 1000 ms have passed since the
     * last accepted tap. For example, taps at 5000 and 5600 give an elapsed time of 600, so the
     * second tap is dropped. lastClickTime starts at 0, so the first tap always passes.
     */
    override fun onClickToUse(data: Material) {
        selectMaterial = data
        LogUtil.log(TAG, "$selectedUri $selectedUri")
        if (selectedUri == null){
            gotoAlbum()
        } else {
            isClick = true
            if (!isCheck) return
            // ignore repeated taps within MIN_CLICK_DELAY_TIME
            val currentClickTime = System.currentTimeMillis()
            val elapsedTime = currentClickTime - lastClickTime
            if (elapsedTime < MIN_CLICK_DELAY_TIME) {
                return
            }
            lastClickTime = currentClickTime
            // Only an accepted tap shows the loader, which its path hides again.
            binding.lavLoading.visibility = View.VISIBLE
            binding.lavLoading.playAnimation()
            if (isClick){
                isClick = false
                val isSub = AppState.isSubscribed
                if (isSub){
                    binding.lavLoading.visibility = View.GONE
                    ProcessingActivity.start(requireActivity(),data, arrayListOf(selectedUri!!), "result_show")
                } else {
                    // Unsubscribed users follow the material's unlockType: 4 processes directly, 3
                    // opens the subscription screen, and any other value shows an ad.
                    when(data.unlockType){
                        4->{
                            binding.lavLoading.visibility = View.GONE
                            ProcessingActivity.start(requireActivity(),data, arrayListOf(selectedUri!!), "result_show")
                        }
                        3->{
                            binding.lavLoading.visibility = View.GONE
                            subscribeRouter.launch("internal")
                        }
                        else->{
                            showAd(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty.
     */
    override fun onClickToAlbum1() {
    }

    /**
     * Left empty.
     */
    override fun onClickToAlbum2() {
    }

    /**
     * The downloaded uri reaches initEvent's observer, which opens the share sheet.
     */
    override fun onClickToShare(uri: String) {
        shareViewModel.downloadShareVideo(uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the helpers below touch its views.
        binding = LayoutNormalVideoBinding.inflate(layoutInflater, container, false)
        // The check prevents double registration if the view is recreated, since unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Writes true on every view creation.
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit {
            putBoolean("current_show_grade_key", true)
        }
        // showNetwork runs first, initData builds the adapter and layout manager, and initListener
        // needs that manager.
        showNetwork()
        initData()
        initEvent()
        initListener()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDislikeClick() {
        AdviceDialog().show(childFragmentManager, null)
    }

    override fun onLikeClick() {
        LikeHandler.handle()
    }

    /**
     * Pauses adapter playback while the fragment is not visible.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.log(TAG, "onPause ")
        homePageAdapter?.pauseVideo()
    }

    /**
     * Resumes playback and lets GradeDialog decide whether to appear for the "home" source.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.log(TAG, "onResume ")
        homePageAdapter?.startVideo()
        GradeDialog.showIfAllowed(this, "home")
    }

    /**
     * Does nothing while an earlier ad is still open.
     */
    fun showAd(material: Material) {
        if (!isShow) {
            isShow = true
            VideoAd.showAd(requireContext(), binding.containerAd,object: IBehavior.AdBehaviorAdapter() {
                override fun onShow() {
                    super.onShow()
                    binding.lavLoading.visibility = View.GONE
                }

                override fun onEarnedReward() {
                    // Sets the free flag on reward, but onClosed starts processing whether or not
                    // a reward was earned.
                    VideoAd.PreController.setFree(true)
                }

                override fun onClosed() {
                    binding.lavLoading.visibility = View.GONE
                    // Relies on selectedUri still being set, which onClickToUse checked before
                    // calling showAd.
                    ProcessingActivity.start(requireActivity(),material, arrayListOf(selectedUri!!), "result_show")
                    isShow = false
                }
            }, "videoflow")
        }
    }

    companion object {
        private const val TAG = "HomePageFragment"
    }


}
