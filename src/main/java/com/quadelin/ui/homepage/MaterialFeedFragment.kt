package com.quadelin.ui.homepage

import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import app.toggle.AppState
import com.google.gson.internal.shareVideo
import com.quadelin.App
import com.quadelin.ad.IBehavior
import com.quadelin.ad.usecase.VideoAd
import com.quadelin.base.BaseFragment
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.LayoutNormalVideoBinding
import com.quadelin.router.CameraRouter
import com.quadelin.router.SubscribeRouter
import com.quadelin.ui.MaterialActionListener
import com.quadelin.ui.process.ProcessingActivity
import com.quadelin.ui.subscribe.BillingViewModel
import com.quadelin.ui.subscribe.SubAction
import com.quadelin.util.LogUtil
import com.quadelin.util.share.ShareViewModel
import event.PhotoEvent
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus

/**
 * A feed of materials in a [LayoutNormalVideoBinding] with a [HomePageAdapter], and the actions of
 * its items: album (CameraRouter with [entrance]; the photo is kept under "photo_home" and posted
 * as a PhotoEvent), use (processing for a subscriber or unlockType 4, the paywall for unlockType
 * 3, else a rewarded ad first), share (download, then the share sheet). Like is sent by the
 * adapter ([sendMaterialLike]). The home feed is one; the detail feed of a material is another.
 * A subclass sets [binding] and [homePageAdapter] when it creates its view, calls [observeShare]
 * then (VideoFragment observes the downloads itself), and passes the PhotoEvents it receives on to
 * its own photo state.
 */
abstract class MaterialFeedFragment(private val entrance: String) : BaseFragment(), MaterialActionListener {
    protected var homePageAdapter: HomePageAdapter? = null
    protected var selectedUri: Uri? = null
    private lateinit var cameraRouter: ActivityResultLauncher<String>
    protected lateinit var binding: LayoutNormalVideoBinding
    private val shareViewModel by viewModels<ShareViewModel>()
    private var lastClickTime: Long = 0
    private val MIN_CLICK_DELAY_TIME = 1000
    private val billingViewModel by viewModels<BillingViewModel>()
    protected var isCheck = false
    protected var isClick = false
    private var isShow = false
    private var selectMaterial : Material? = null

    private fun gotoAlbum() {
        cameraRouter.launch(entrance)
    }

    override fun registerForActivityResult() {
        cameraRouter =
            registerForActivityResult(CameraRouter(), ActivityResultCallback { uri ->
                if (uri != null) {
                    isCheck = true
                    // A null uri means the pick was cancelled, and nothing changes. The adapter
                    // exists here because initData runs in onCreateView.
                    homePageAdapter!!.notifyDataImage(uri.toString())
                    // This fragment is also subscribed, so requestPhoto receives this event too.
                    EventBus.getDefault().post(
                        PhotoEvent(
                            "photo_home",
                            uri.toString()
                        )
                    )
                    // Stored so initData can restore the photo the next time the view is created.
                    PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit {
                        putString("photo_home", uri.toString())
                    }
                    selectedUri = uri
                    // A Use tap left pending by isClick refreshes billing state once the photo
                    // arrives.
                    if (isClick) {
                        billingViewModel.sendAction(SubAction.InitAction)
                    }
                }
            })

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

    override suspend fun collectUiEffect() {
        billingViewModel.uiEffect.collectLatest {
        }
    }

    /**
     * Shares each video that [onClickToShare] has downloaded; call it once the view exists.
     */
    fun observeShare() {
        shareViewModel.getMUriMutableLiveData().observe(viewLifecycleOwner){
            LogUtil.log(TAG, "mUriMutableLiveData =$it")
            it?.let {
                requireContext().shareVideo(it)
            }
        }
    }

    override fun onClickToAlbum() {
        gotoAlbum()
    }

    override fun onClickToUse(data: Material) {
        selectMaterial = data
        LogUtil.log(TAG, "$selectedUri $selectedUri")
        if (selectedUri == null){
            gotoAlbum()
        } else {
            isClick = true
            // isCheck turns true only once a photo is known (picked, restored or received by
            // event). Until then the tap stays pending in isClick.
            if (!isCheck) return
            binding.lavLoading.visibility = View.VISIBLE
            binding.lavLoading.playAnimation()
            // ignore repeated taps within MIN_CLICK_DELAY_TIME
            val currentClickTime = System.currentTimeMillis()
            val elapsedTime = currentClickTime - lastClickTime
            if (elapsedTime < MIN_CLICK_DELAY_TIME) {
                return
            }
            // The window runs from the last accepted tap. With taps at 0, 600 and 1100 ms, the 600
            // ms tap is ignored and the 1100 ms tap is accepted.
            lastClickTime = currentClickTime
            if (isClick){
                // Cleared before branching, so a pending tap is consumed once even if the ad or
                // subscription path follows.
                isClick = false
                val isSub = AppState.isSubscribed
                if (isSub){
                    binding.lavLoading.visibility = View.GONE
                    ProcessingActivity.start(requireActivity(),data, arrayListOf(selectedUri!!), "result_show")
                } else {
                    // Only unlock types 4 and 3 are special-cased for non-VIP users. Any other
                    // value goes through the rewarded ad.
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

    override fun onClickToAlbum1() {
    }

    override fun onClickToAlbum2() {
    }

    override fun onClickToShare(uri: String) {
        shareViewModel.downloadShareVideo(uri)
    }

    fun showAd(material: Material) {
        // isShow blocks a second ad while one is open. It is reset only in onClosed.
        if (!isShow) {
            isShow = true
            VideoAd.showAd(requireContext(), binding.containerAd,object: IBehavior.AdBehaviorAdapter() {
                override fun onShow() {
                    super.onShow()
                    binding.lavLoading.visibility = View.GONE
                }

                override fun onEarnedReward() {
                    VideoAd.PreController.setFree(true)
                }

                override fun onClosed() {
                    binding.lavLoading.visibility = View.GONE
                    // Runs when the ad closes and starts processing with the material captured at
                    // the tap.
                    ProcessingActivity.start(requireActivity(),material, arrayListOf(selectedUri!!), "result_show")
                    isShow = false
                }
            }, "videoflow")
        }
    }

    companion object {
        private const val TAG = "MaterialFeedFragment"
    }
}
