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
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.App
import com.quadelin.databinding.LayoutNormalVideoBinding
import com.quadelin.ui.double_.VideoLayoutManager
import com.quadelin.ui.grade.AdviceDialog
import com.quadelin.ui.grade.GradeDialog
import com.quadelin.util.LogUtil
import event.PhotoEvent
import feedback.LikeHandler
import listener.OnViewClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Home feed of materials. The adapter, the picked photo and the click flags live in
 * MaterialFeedFragment, whose Use taps route to processing, subscription or a rewarded ad. The opt-in is needed for media3 APIs
 * marked unstable.
 */
@androidx.media3.common.util.UnstableApi
class HomePageFragment : MaterialFeedFragment("home"), GradeDialog.GradeClickListener {

    private val viewModel by viewModels<HomePageViewModel>()
    private lateinit var mVideoLayoutManager: VideoLayoutManager

    private fun initListener() {
        mVideoLayoutManager.setOnViewPagerListener(object:
            VideoLayoutManager.OnViewPagerListener {
            override fun onPageReleased(position: Int, isNext: Boolean) {
                LogUtil.debug("释放位置:$position 下一页:$isNext")
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                LogUtil.debug("选择位置:$position 下一页:$isBottom")
                // Reaching the bottom page requests the type list again.
                if (isBottom) {
                    viewModel.getHomePageTypeList()
                }
            }
        })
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

        viewModel.getHomePageTypeList()
        // An empty list is ignored, which leaves the network placeholder showing.
        viewModel.getHomePageList().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                hideNetworkLoading()
                homePageAdapter!!.notifyDataSetChanged(it)
            }
        }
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
            // "null" is the default for a missing key, so this branch runs only after a photo has
            // been stored.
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
        // Tapping the offline placeholder retries the load.
        binding.networkLoading.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick() {
                viewModel.getHomePageTypeList()
            }
        })

        observeShare()

    }

    @Subscribe
    fun requestPhoto(photoEvent: PhotoEvent) {
        val type = photoEvent.key
        val uri = photoEvent.uri
        LogUtil.log(TAG, "PhotoEvent = $type $uri")
        // Only "photo_home" events update this screen. Other types are logged and dropped.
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
        val mConnectivityManager =
            App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which counts as offline.
        val mNetworkInfo = mConnectivityManager.activeNetworkInfo
        return if (mNetworkInfo != null) {
            mNetworkInfo.isAvailable
        } else false
    }

    fun showNetwork() {
        // Only hides the list. It is shown again by hideNetworkLoading once data arrives.
        if (!isNetworkConnected()) {
            binding.rcvVideo.visibility = View.GONE
            binding.networkLoading.visibility = View.VISIBLE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutNormalVideoBinding.inflate(layoutInflater, container, false)
        val root = binding.root
        // The view can be recreated for the same fragment, but onDestroy unregisters once.
        // EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit {
            putBoolean("current_show_grade_key", true)
        }
        showNetwork()
        initData()
        initEvent()
        initListener()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDisLickClick() {
        AdviceDialog().show(childFragmentManager, null)
    }

    override fun onLikeClick() {
        LikeHandler.handle()
    }

    override fun onPause() {
        super.onPause()
        LogUtil.log(TAG, "onPause ")
        // Video playback follows the fragment's pause and resume.
        homePageAdapter?.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.log(TAG, "onResume ")
        homePageAdapter?.startVideo()
        GradeDialog.showIfAllowed(this, "home")
    }


    companion object {
        private const val TAG = "HomePageFragment"
    }


}
