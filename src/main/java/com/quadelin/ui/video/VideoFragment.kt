/*
 * Shows a vertically paged list of video materials and lets the user attach one photo, or two in
 * the "双人" layout, before starting ProcessingActivity. initData reads the launching intent's
 * VideoActivityExtra, picks an adapter from mData.userName, and asks VideoDetailViewModel for the
 * list matching mData.contentType; reaching the last page asks again. Photos come back through
 * cameraRouter, are saved under "photo_home"/"photo_double" in the default SharedPreferences and
 * posted as PhotoEvent, which requestPhoto in this same fragment also receives. Tapping use goes
 * to processing directly, through the subscription screen, or after a video ad. initData must run
 * before initEvent and initListener, and the launchers must be registered before any click.
 */
package com.quadelin.ui.video

import analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.OrientationHelper
import app.toggle.AppState
import com.quadelin.App
import com.quadelin.ad.IBehavior
import com.quadelin.ad.usecase.VideoAd
import com.quadelin.base.BaseFragment
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.LayoutNormalVideoBinding
import com.quadelin.router.CameraRouter
import com.quadelin.router.SubscribeRouter
import com.quadelin.router.VideoActivityExtra
import com.quadelin.ui.MaterialActionListener
import com.quadelin.ui.double_.DoubleAdapter
import com.quadelin.ui.double_.VideoLayoutManager
import com.quadelin.ui.homepage.HomePageAdapter
import com.quadelin.ui.process.ProcessingActivity
import com.quadelin.ui.subscribe.BillingViewModel
import com.quadelin.ui.subscribe.SubAction
import com.quadelin.util.LogUtil
import com.quadelin.util.share.ShareViewModel
import com.quadelin.util.share.shareVideo
import event.PhotoEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permission.PermissionRequest

/**
 * Both adapters report album, share and use taps through MaterialActionListener, so every user
 * action enters the fragment here.
 */
class VideoFragment : BaseFragment(),MaterialActionListener {

    companion object {
        const val TAG = "VideoFragment"
    }

    private lateinit var mEntrance: String
    private lateinit var mData: Material
    private lateinit var binding: LayoutNormalVideoBinding
    /**
     * Set only in single-photo paths (observer restore, camera result, requestPhoto); onClickToUse
     * treats null as no photo chosen and opens the picker.
     */
    private var selectedUri: Uri? = null
    private lateinit var subscribeRouter: ActivityResultLauncher<String>
    private lateinit var mVideoLayoutManager: VideoLayoutManager
    private lateinit var doubleAdapter: DoubleAdapter
    private lateinit var homePageAdapter: HomePageAdapter
    private lateinit var mSelectData: Material
    /**
     * Blocks a second showAd call while an ad is open; onClosed clears it.
     */
    private var isShow: Boolean = false
    /**
     * Set when use is tapped with selectedUri present but isCheck still false; the next camera
     * result then sends SubAction.InitAction.
     */
    private var isClick: Boolean = false
    private lateinit var cameraRouter:ActivityResultLauncher<String>
    private val viewModel by viewModels<VideoDetailViewModel>()
    private val shareViewModel by viewModels<ShareViewModel>()
    /**
     * Two-person mode photos; entries are matched against mSelectList values to swap a slot's
     * photo in place rather than append.
     */
    private var mPhotoList: ArrayList<Uri> = arrayListOf()
    /**
     * Latest camera result as "num" (slot key) and "uri"; requestPhoto reads its "uri" instead of
     * the event's.
     */
    private var mSelect:MutableMap<String,String> = hashMapOf()
    /**
     * Slot key to URI string for the two-person adapter; a size of 2 means both slots have been
     * filled.
     */
    private var mSelectList:MutableMap<String,String> = hashMapOf()
    private val billingViewModel by viewModels<BillingViewModel>()
    /**
     * Slot for the next camera result: "album1" means photo_home, any other non-empty value means
     * photo_double, null falls back to whether mSelectList is empty.
     */
    private var selectAlbum: String? = null
    /**
     * Gate checked by onClickToUse; in two-person mode it turns true only once mPhotoList holds
     * two photos.
     */
    private var isCheck:Boolean = false

    /**
     * Uses mVideoLayoutManager, so it must run after initData has created it.
     */
    private fun initListener() {
        mVideoLayoutManager.setOnViewPagerListener(object :
            VideoLayoutManager.OnViewPagerListener {
            override fun onPageSelected(position: Int, isLast: Boolean) {
                LogUtil.d("选择位置:$position 下一页:$isLast")
                // Reaching the last page reloads the list for the current contentType.
                if (isLast) {
                    updateData()
                }
            }

            override fun onPageReleased(position: Int, isNext: Boolean) {
                LogUtil.d("释放位置:$position 下一页:$isNext")
            }
        })
    }

    /**
     * 请求相关权限
     */
    private fun permissionRequest() {
        // Opens the picker at once when the read permission is already held; otherwise it opens
        // only if the request reports every permission granted.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ){
            PermissionRequest(
                context as FragmentActivity,
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            ).run {
                onExplainRequestReason { deniedList ->  }
                request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        selectImage()
                    } else {
                        Toast.makeText(requireContext(),"权限申请失败",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }else{
            selectImage()
        }
    }

    /**
     * 选择图片
     */
    private fun selectImage(){
        // The chosen URI arrives in the CameraRouter callback set up in registerForActivityResult.
        cameraRouter.launch("video")
    }

    /**
     * The value is always sent under the "content_id" parameter, whatever the event key.
     */
    fun firebaseLog(key: String, value: String) {
        val firebaseParams = mutableMapOf<String, String>()
        firebaseParams.put("content_id", value)
        Analytics.track(key, firebaseParams)
    }

    fun initData() {
        // The return inside the inline let leaves initData itself, so without the extra no list,
        // adapter or observer is set up.
        activity?.intent?.let {
            val extra =
                it.getParcelableExtra<VideoActivityExtra>(VideoActivityExtra::class.qualifiedName) ?: return
            mData = extra.data
            mEntrance = extra.entrance
        }

        firebaseLog("vidflow_show", mData.contentType.toString())

        mVideoLayoutManager = VideoLayoutManager(requireContext(), OrientationHelper.VERTICAL, false)
        // The same userName check recurs in the observer, camera callback and requestPhoto; since
        // mData is not reassigned afterwards, each path touches only the adapter created here.
        if (mData.userName.contains("双人")){
            doubleAdapter = DoubleAdapter(requireContext())
            binding.rcvVideo.apply {
                layoutManager = mVideoLayoutManager
                adapter = doubleAdapter
            }
            doubleAdapter.setOnClickListener(this)
        }else{
            homePageAdapter = HomePageAdapter(requireContext())
            binding.rcvVideo.apply {
                layoutManager = mVideoLayoutManager
                adapter = homePageAdapter
            }
            homePageAdapter.setOnClickListener(this)
        }
        // The request starts before observing; LiveData hands the latest value to a new observer,
        // so an early result is still shown.
        updateData()
        viewModel.detailList.observe(viewLifecycleOwner) {
            if (mData.userName.contains("双人")){
                doubleAdapter.notifyResultData(it as ArrayList<Material>,mData)
                // Restored afresh on each emission.
                mPhotoList.clear()
                // The "null" string default marks a key never written. With both keys stored,
                // mPhotoList ends with two URIs and isCheck becomes true; with one, isCheck keeps
                // its previous value.
                if (PreferenceManager.getDefaultSharedPreferences(App.instance).getString("photo_home","null") != "null"){
                    val map = hashMapOf("num" to "photo_home")
                    map.put("uri",PreferenceManager.getDefaultSharedPreferences(App.instance).getString("photo_home","null") ?: "")
                    mSelectList.put(map["num"]!!, map["uri"]!!)
                    mPhotoList.add(Uri.parse(map["uri"]!!))
                }
                if (PreferenceManager.getDefaultSharedPreferences(App.instance).getString("photo_double","null") != "null"){
                    val map = hashMapOf("num" to "photo_double")
                    map.put("uri",PreferenceManager.getDefaultSharedPreferences(App.instance).getString("photo_double","null")!!)
                    mSelectList.put(map["num"]!!, map["uri"]!!)
                    mPhotoList.add(Uri.parse(map["uri"]!!))
                }
                if(mPhotoList.size == 2){
                    isCheck = true
                }
                doubleAdapter.notifyDataImage(mSelectList)
            }else {
                // One stored "photo_home" URI is enough to restore the single-photo state and open
                // the use gate.
                homePageAdapter.notifyResultData(it as ArrayList<Material>,mData)
                if (PreferenceManager.getDefaultSharedPreferences(App.instance).getString("photo_home","null") != "null"){
                    selectedUri = Uri.parse(PreferenceManager.getDefaultSharedPreferences(App.instance).getString("photo_home","null")!!)
                    isCheck = true
                    homePageAdapter.notifyDataImage(selectedUri!!.toString())
                }
            }
        }
    }

    fun initEvent() {
        // Fires after downloadShareVideo finishes; a null value shares nothing.
        shareViewModel.mUriMutableLiveData.observe(viewLifecycleOwner) {
            it?.let {uri ->
                requireContext().shareVideo(uri)
            }
        }
        // A failed load shows the view model's toast.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiEffect.collect { showToast(it.toast) }
        }
    }

    /**
     * Leaves selectAlbum as is, so the camera callback chooses the slot from selectAlbum or from
     * whether mSelectList is empty.
     */
    override fun onClickToAlbum() {
        selectImage()
    }

    override fun onClickToAlbum1() {
        selectAlbum = "album1"
        selectImage()
    }

    override fun onClickToAlbum2() {
        selectAlbum = "album2"
        selectImage()
    }

    /**
     * Only starts the download; the share sheet opens from the observer in initEvent.
     */
    override fun onClickToShare(uri: String) {
        shareViewModel.downloadShareVideo(uri)
    }

    /**
     * Example: not subscribed, unlockType 3 opens the subscription screen and its callback starts
     * processing only if subscribed; 4 starts processing with no ad; any other value goes through
     * showAd.
     */
    override fun onClickToUse(data: Material) {
        mSelectData = data
        if (selectedUri == null){
            selectImage()
            return
        }
        isClick = true
        // isClick stays true here, so the next camera result sends SubAction.InitAction.
        if (!isCheck)return
        binding.lavLoading.visibility = View.VISIBLE
        binding.lavLoading.playAnimation()
        // Cleared once the photo gate passes, so later camera results do not trigger billing.
        isClick = false
        if (AppState.isSubscribed) {
            binding.lavLoading.visibility = View.GONE
            ProcessingActivity.start(requireActivity(), data, arrayListOf(selectedUri!!), "result_show")
            return
        }

        when (data.unlockType) {
            3 -> {
                binding.lavLoading.visibility = View.GONE
                subscribeRouter.launch("internal")
            }
            4 -> {
                binding.lavLoading.visibility = View.GONE
                ProcessingActivity.start(requireActivity(), data, arrayListOf(selectedUri!!), "result_show")
            }
            else -> {
                showAd(data)
            }
        }
    }

    /**
     * The view can be rebuilt while the fragment instance lives on, hence the isRegistered check;
     * unregistering happens only in onDestroy.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutNormalVideoBinding.inflate(inflater, container, false)
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        // initData creates mVideoLayoutManager and the adapters that initEvent and initListener
        // rely on.
        initData()
        initEvent()
        initListener()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Both launchers are assigned here and must exist before selectImage or onClickToUse runs.
     */
    override fun registerForActivityResult() {
        subscribeRouter =
            registerForActivityResult(
                SubscribeRouter()
            ) {
                // The loader is hidden on any outcome; processing starts only if the subscription
                // is now active and a single photo URI exists.
                binding.lavLoading.visibility = View.GONE
                if (AppState.isSubscribed) {
                    val material = mSelectData
                    val uri = selectedUri ?: return@registerForActivityResult
                    ProcessingActivity.start(
                        requireActivity(),
                        material,
                        arrayListOf(uri),
                        "result_show"
                    )
                }
            }
        cameraRouter = registerForActivityResult(CameraRouter()){
            // A null result means the picker closed without a selection, and nothing changes.
            if (it != null){
                if (mData.userName.contains("双人")){
                    // Closes the use gate until requestPhoto sees two photos again.
                    isCheck = false
                    val map = mutableMapOf<String,String>()
                    // Example: no album button tapped and mSelectList empty gives photo_home; with
                    // one slot already stored it gives photo_double.
                    if (selectAlbum.isNullOrEmpty()){
                        if (mSelectList.isEmpty()){
                            map.put("num","photo_home")
                            map["uri"] = it.toString()
                        }else{
                            map.put("num", "photo_double")
                            map["uri"] = it.toString()
                        }
                    }else{
                        if (selectAlbum.equals("album1")){
                            map.put("num","photo_home")
                            map["uri"] = it.toString()
                        }else{
                            map.put("num", "photo_double")
                            map["uri"] = it.toString()
                        }
                    }
                    // Cleared so a later generic pick falls back to the emptiness rule.
                    selectAlbum = null

                    mSelect = map
                    // With EventBus's default posting mode, requestPhoto in this fragment runs
                    // inside post, before the preference write and the list update below; the
                    // saved URI is what initData restores next time.
                    if( map.get("num").equals("photo_home")){
                        EventBus.getDefault().post(
                            PhotoEvent("photo_home",mSelect["uri"].toString())
                        )
                        PreferenceManager.getDefaultSharedPreferences(App.instance).edit {
                            putString("photo_home",it.toString())
                        }
                    }else{
                        EventBus.getDefault().post(
                            PhotoEvent("photo_double",mSelect["uri"].toString())
                        )
                        PreferenceManager.getDefaultSharedPreferences(App.instance).edit {
                            putString("photo_double",it.toString())
                        }
                    }
                    //判断两个
                    if (mSelectList.size == 2){
                        for (i in 0 until mSelectList.size){
                            if (mPhotoList[i] == Uri.parse(mSelectList[mSelect["num"]])){
                                mPhotoList[i] =  it!!
                            }
                        }
                    }else if (!mPhotoList.contains(it)){
                        // requestPhoto has already added it during the post above.
                        mPhotoList.add(it)
                    }
                    // Overwrites the slot's URI whether the slot was new or replaced.
                    mSelectList.put(mSelect["num"].toString(),it.toString())
                    LogUtil.log("VideoFragment"," mSelectList = ${mSelectList}")
                    doubleAdapter.notifyDataImage(mSelectList)
                    //是否是点击了作用
                    if (isClick){
                        // Completes a use tap that was held back by the isCheck gate.
                        billingViewModel.sendAction(SubAction.InitAction)
                    }
                }else{
                    // One photo is enough in this layout, so the gate opens immediately.
                    isCheck = true
                    //刷新
                    homePageAdapter.notifyDataImage(it.toString())
                    EventBus.getDefault().post(
                        PhotoEvent("photo_home",it.toString())
                    )
                    PreferenceManager.getDefaultSharedPreferences(App.instance).edit {

                        putString("photo_home",it.toString())
                    }
                    // requestPhoto has already set selectedUri during the post for the photo_home
                    // key; this assignment repeats it with the same URI.
                    selectedUri = it
                    //是否是点击了作用
                    if (isClick){
                        billingViewModel.sendAction(SubAction.InitAction)
                    }
                }
            }
        }
    }

    /**
     * Receives every PhotoEvent posted while registered, including the ones this fragment posts
     * from its camera callback.
     */
    @Subscribe
    fun requestPhoto(photoEvent: PhotoEvent){
        if (mData.userName.contains("双人")){
            val map = hashMapOf<String,String>()
            val uri = photoEvent.uri
            val key = photoEvent.key
            if (key == "photo_home"){
                map["num"] = "photo_home"
                map["uri"] = uri
            }
            if (key == "photo_double"){
                map["num"] = "photo_double"
                map["uri"] = uri
            }
            // With both slots filled, the old photo of the event's slot is replaced in place;
            // otherwise the latest camera URI is appended.
            if (mSelectList.size == 2){
                for (i in 0 until mSelectList.size){
                    // The slot's old photo is the one replaced.
                    if (mPhotoList[i] == Uri.parse(mSelectList[map["num"]])){
                        mPhotoList[i] =  Uri.parse(mSelect.get("uri")!!)
                    }
                }
            }else{
                mPhotoList.add(Uri.parse(mSelect.get("uri")!!))
            }
            mSelectList.put(map["num"].toString(),map["uri"]!!)
            LogUtil.log(" double requestPhoto "," mPhotoList = ${mPhotoList} mSelectList = ${mSelectList}")
            // Two photos open the use gate; fewer leave isCheck unchanged.
            if(mPhotoList.size == 2){
                isCheck = true
            }
            doubleAdapter.notifyDataImage(mSelectList)
        }else{
            val uri = photoEvent.uri
            val key = photoEvent.key
            // Only the photo_home key updates selectedUri, yet isCheck turns true for any key.
            if (key == "photo_home"){
                selectedUri = Uri.parse(uri)
            }
            isCheck = true
            homePageAdapter.notifyDataImage(selectedUri!!.toString())
        }
    }

    /**
     * Processing starts from onClosed whether or not a reward was earned; the loader is hidden as
     * soon as the ad shows.
     */
    fun showAd(material: Material){
        if (!isShow){
            isShow = true
            VideoAd.showAd(
                requireContext(),
                binding.containerAd,
                object : IBehavior.AdBehaviorAdapter() {
                    override fun onShow() {
                        super.onShow()
                        binding.lavLoading.visibility = View.GONE
                    }

                    override fun onClosed() {
                        binding.lavLoading.visibility = View.GONE
                        ProcessingActivity.start(requireActivity(), material, arrayListOf(selectedUri!!), "result_show")
                        isShow = false
                    }

                    override fun onEarnedReward() {
                        // Only sets VideoAd.PreController.free; it does not start processing.
                        VideoAd.PreController.free = true
                    }

                },
                "videoflow"
            )
        }
    }

    /**
     * Each contentType code maps to one list request; a code not listed requests nothing, so
     * detailList is not refreshed. Called from initData and again when the last page is reached.
     */
    fun updateData() {
        when (mData.contentType) {
            78 -> viewModel.getBeautyList()
            79 -> viewModel.getCoolGuyList()
            80 -> viewModel.getLivesList()
            81 -> viewModel.getMillionaireList()
            82 -> viewModel.getWearStyleList()
            83 -> viewModel.getHumourList()
            84 -> viewModel.getProfessionalDragList()
            85 -> viewModel.getAgeTypeList()
            75 -> viewModel.getAgeInChangeList()
            76 -> viewModel.getCartoonList()
            66 -> viewModel.getDynamicChangeList()
            87 -> viewModel.getDoubleTypeList()
            92 -> viewModel.getAnimalList()
        }
    }
}
