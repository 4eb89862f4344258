/*
 * Builds a browsing screen with one horizontal row of function icons and ten horizontal rows of
 * materials, each row backed by its own adapter. onViewCreated first wires every RecyclerView with
 * a horizontal layout and a spacing decoration. It then checks connectivity, asks SortViewModel to
 * load every list, registers click handlers and attaches the observers that push each emitted list
 * into its adapter. Taps on "more" icons, function icons and material items log an analytics event
 * and then open VideoListActivity or VideoActivity. Pull-to-refresh reloads everything after a
 * two-second delay, and subscription state arriving through collectUiEffect shows or hides the VIP
 * icon.
 */
package com.quadelin.ui.sort

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.App
import com.quadelin.base.BaseFragment
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.FragmentSortBinding
import com.quadelin.router.VideoActivityExtra
import com.quadelin.ui.SettingActivity
import com.quadelin.ui.grade.AdviceDialog
import com.quadelin.ui.grade.GradeDialog
import com.quadelin.ui.sort.adapter.FunctionAdapter
import com.quadelin.ui.sort.adapter.NormalAdapter
import com.quadelin.ui.subscribe.SubscribeActivity
import com.quadelin.ui.video.VideoActivity
import com.quadelin.ui.video.VideoListActivity
import com.quadelin.util.LogUtil
import analytics.Analytics
import feedback.LikeHandler
import kotlinx.coroutines.flow.collectLatest
import listener.ClickListener

/**
 * Acts as the listener for the function adapter, for every NormalAdapter (each one receives this
 * instance in onViewCreated) and for the rating dialog, so all clicks from those sources come back
 * to the overrides below.
 */
class SortFragment : BaseFragment(),FunctionAdapter.OnFunctionClickListener,NormalAdapter.OnItemClickListener,
    GradeDialog.GradeClickListener {
    /**
     * viewModels() scopes the view model to this fragment, so the loaded lists outlive a view
     * recreation and are pushed again to the observers that updateData registers.
     */
    private val viewModel: SortViewModel by viewModels()
    /**
     * Assigned in onCreateView; any access before that, such as from a listener firing early,
     * throws because the property is lateinit.
     */
    private lateinit var binding: FragmentSortBinding
    /**
     * All adapters are created in onViewCreated before initEvent and updateData run, and both of
     * those methods depend on them already existing.
     */
    private lateinit var mFunctionAdapter: FunctionAdapter
    private lateinit var beautyAdapter: NormalAdapter
    private lateinit var cartoonAdapter: NormalAdapter
    private lateinit var animalAdapter: NormalAdapter
    private lateinit var ageAdapter: NormalAdapter
    private lateinit var humourAdapter: NormalAdapter
    private lateinit var wearStyleAdapter: NormalAdapter
    private lateinit var coolGuyAdapter: NormalAdapter
    private lateinit var livesAdapter: NormalAdapter
    private lateinit var millionaireAdapter: NormalAdapter
    private lateinit var professionalAdapter: NormalAdapter
    /**
     * Written only by the observers in updateData. The beauty list is stored on every emission,
     * while the other lists here are stored only when the emission is non-empty.
     */
    private var beautyList: List<Material>? = null
    private var cartoonList: List<Material>? = null
    private var ageInChangeList: List<Material>? = null
    private var professionalDrag: List<Material>? = null
    private var humourList: List<Material>? = null
    private var wearStyleList: List<Material>? = null
    private var coolGuyList: List<Material>? = null
    private var livesList: List<Material>? = null
    private var millionaireList: List<Material>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentSortBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this to each NormalAdapter routes its item taps to onClickItem.
        mFunctionAdapter = FunctionAdapter(requireContext())
        beautyAdapter = NormalAdapter(requireContext(), this)
        cartoonAdapter = NormalAdapter(requireContext(), this)
        animalAdapter = NormalAdapter(requireContext(), this)
        ageAdapter = NormalAdapter(requireContext(), this)
        professionalAdapter = NormalAdapter(requireContext(), this)
        humourAdapter = NormalAdapter(requireContext(), this)
        wearStyleAdapter = NormalAdapter(requireContext(), this)
        coolGuyAdapter = NormalAdapter(requireContext(), this)
        livesAdapter = NormalAdapter(requireContext(), this)
        millionaireAdapter = NormalAdapter(requireContext(), this)
        // Each row scrolls horizontally, so the decoration below adds horizontal spacing only.
        binding.rcvFunctionIcon.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = mFunctionAdapter
        }
        // The first item gets no offset, and every later item gets a left offset from the
        // dimension resource, so gaps appear only between items and never before the first one.
        // getDimension returns pixels as a float and toInt truncates it, so 12.7 becomes 12.
        binding.rcvFunctionIcon.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        // Same horizontal layout and spacing rule as the function row, applied to the beauty row;
        // the nine rows after it repeat the pattern with their own adapters.
        binding.rcvTypeBeauty.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = beautyAdapter
        }
        binding.rcvTypeBeauty.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        binding.rcvTypeCartoon.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = cartoonAdapter
        }
        binding.rcvTypeCartoon.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        binding.rcvTypeAnimal.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = animalAdapter
        }
        binding.rcvTypeAnimal.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        // The age row shows ageAdapter, which is fed by the age-change list observer in
        // updateData.
        binding.rcvAgeInFace.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = ageAdapter
        }
        binding.rcvAgeInFace.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        // The professional row is loaded through getProfessionalDragList, unlike the other rows,
        // which use load* methods.
        binding.rcvProfessionalDrag.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = professionalAdapter
        }
        binding.rcvProfessionalDrag.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        binding.rcvHumour.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = humourAdapter
        }
        binding.rcvHumour.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        binding.rcvWearStyle.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = wearStyleAdapter
        }
        binding.rcvWearStyle.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        binding.rcvCoolGuy.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = coolGuyAdapter
        }
        binding.rcvCoolGuy.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        binding.rcvLives.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = livesAdapter
        }
        binding.rcvLives.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        binding.rcvMillionaire.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = millionaireAdapter
        }
        binding.rcvMillionaire.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, itemPosition: Int, parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                } else {
                    val marginLeft =
                        resources.getDimension(R.dimen.rcv_functionIcon_margin_left).toInt()
                    outRect.left = marginLeft
                    outRect.right = 0
                }
            }
        })
        // Order matters. The offline check runs first so the placeholder shows before any data
        // arrives, loads are requested next, and observers are attached last, after every adapter
        // exists.
        showNetwork()
        loadAllLists()
        initEvent()
        updateData()
    }

    /**
     * This method only ever hides content. The content comes back solely through
     * hideNetworkLoading, which the beauty observer calls once a non-empty beauty list arrives.
     */
    fun showNetwork() {
        if (!isNetworkConnected()) {
            binding.scvContent.visibility = View.GONE
            binding.networkLoading.visibility = View.VISIBLE
        }
    }


    /**
     * Runs on every resume, including a return from SubscribeActivity, so the purchase check and
     * the rating-dialog check repeat each time the user comes back. The fragment itself is passed
     * as the GradeClickListener.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkIsPurchased()
        GradeDialog.showIfAllowed(this, "sort")
    }

    /**
     * Results do not come back from these calls; each list reaches the screen through its observer
     * in updateData. The method is called on first display, on a tap of the offline placeholder
     * and after a pull-to-refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadAllLists() {
        viewModel.passDialogTips()
        viewModel.loadBeautyList()
        viewModel.loadCartoonList()
        viewModel.loadAnimalList()
        viewModel.loadAgeInChangeList()
        viewModel.getProfessionalDragList()
        viewModel.loadHumourList()
        viewModel.loadWearStyleList()
        viewModel.loadCoolGuyList()
        viewModel.loadLivesList()
        viewModel.loadMillionaireList()
    }

    @SuppressLint("ResourceAsColor")
    fun initEvent() {
        // Tapping the offline placeholder retries every load. The placeholder stays visible until
        // the beauty list arrives non-empty.
        binding.networkLoading.setOnClickListener(object : ClickListener() {
            override fun onClicked() {
                loadAllLists()
            }
        })
        binding.ivSetting.setOnClickListener { openSettings(it) }
        binding.ivVip.setOnClickListener { openSubscribe(it) }
        mFunctionAdapter.setOnFunctionClickListener(this)
        binding.ivTypeBeautyMore.setOnClickListener { openBeautyMore(it) }
        binding.ivCartoonMore.setOnClickListener { openCartoonMore(it) }
        binding.ivAnimalMore.setOnClickListener { openAnimalMore(it) }
        binding.ivAgeInFaceMore.setOnClickListener { openAgeInFaceMore(it) }
        binding.ivProfessionalDrag.setOnClickListener { openProfessionalDragMore(it) }
        binding.ivHumourMore.setOnClickListener { openHumourMore(it) }
        binding.ivWearStyleMore.setOnClickListener { openWearStyleMore(it) }
        binding.ivCoolGuyMore.setOnClickListener { openCoolGuyMore(it) }
        binding.ivLivesMore.setOnClickListener { openLivesMore(it) }
        binding.ivMillionaireMore.setOnClickListener { openMillionaireMore(it) }
        // Sets the colours of the pull-to-refresh spinner.
        binding.refreshView.setColorSchemeResources(
            R.color.text_ghost_white, R.color.button_center
        )
        // The reload runs two seconds after the gesture, through postRefreshDelayed.
        binding.refreshView.setOnRefreshListener { postRefreshDelayed() }
    }

    /**
     * Each "more" handler logs the same event name with its own fixed content id, then opens
     * VideoListActivity with its own fixed integer, using 5 through 14 across the ten rows.
     */
    private fun openCartoonMore(view: View) {
        firebase("sort_more_click","76")
        VideoListActivity.start(requireActivity(), 5)
    }

    private fun openAnimalMore(view: View) {
        firebase("sort_more_click","92")
        VideoListActivity.start(requireActivity(), 6)
    }

    private fun openBeautyMore(view: View) {
        firebase("sort_more_click","78")
        VideoListActivity.start(requireActivity(), 7)
    }

    private fun openAgeInFaceMore(view: View) {
        firebase("sort_more_click","75")
        VideoListActivity.start(requireActivity(), 8)
    }

    private fun openProfessionalDragMore(view: View) {
        firebase("sort_more_click","84")
        VideoListActivity.start(requireActivity(), 9)
    }

    private fun openHumourMore(view: View) {
        firebase("sort_more_click","83")
        VideoListActivity.start(requireActivity(), 10)
    }

    private fun openWearStyleMore(view: View) {
        firebase("sort_more_click","82")
        VideoListActivity.start(requireActivity(), 11)
    }

    private fun openCoolGuyMore(view: View) {
        firebase("sort_more_click","79")
        VideoListActivity.start(requireActivity(), 12)
    }

    private fun openLivesMore(view: View) {
        firebase("sort_more_click","80")
        VideoListActivity.start(requireActivity(), 13)
    }

    private fun openMillionaireMore(view: View) {
        firebase("sort_more_click","81")
        VideoListActivity.start(requireActivity(), 14)
    }

    /**
     * Wraps the value in a single-entry map under the key content_id, so every event sent from
     * this screen carries exactly one parameter.
     */
    fun firebase(key: String, value: String) {
        val map = LinkedHashMap<String, String>()
        map["content_id"] = value
        Analytics.logEvent(key, map)
    }

    /**
     * Attaches one observer per list, tied to viewLifecycleOwner so delivery stops when the view
     * is destroyed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData() {
        viewModel.isPass().observe(viewLifecycleOwner) { }
        // Only this observer hides the offline placeholder. If the other lists arrive first while
        // the beauty list is still empty, the placeholder stays up and the content remains hidden.
        viewModel.getBeautyList().observe(viewLifecycleOwner) {
            beautyList = it
            if (viewModel.getBeautyList().value!!.isNotEmpty()) {
                hideNetworkLoading()
                beautyAdapter.notifyDataSetChanged(viewModel.getBeautyList().value as ArrayList<Material>)
            }
        }
        // The cartoon and animal observers push every emission to their adapters, including empty
        // ones, which clears those rows.
        viewModel.getCartoonList().observe(viewLifecycleOwner) {
            cartoonAdapter.notifyDataSetChanged(it as ArrayList<Material>)
        }
        viewModel.getAnimalList().observe(viewLifecycleOwner) {
            animalAdapter.notifyDataSetChanged(it as ArrayList<Material>)
        }
        // The remaining observers skip empty emissions, so each of those rows keeps the items it
        // last showed whenever a refresh returns nothing.
        viewModel.getAgeInChangeList().observe(viewLifecycleOwner) {
            if (viewModel.getAgeInChangeList().value!!.isNotEmpty()){
                ageInChangeList = it
                ageAdapter.notifyDataSetChanged(viewModel.getAgeInChangeList().value as ArrayList<Material>)
            }
        }
        viewModel.getProfessionalDrag().observe(viewLifecycleOwner) {
            if (viewModel.getProfessionalDrag().value!!.isNotEmpty()){
                professionalDrag = it
                professionalAdapter.notifyDataSetChanged(viewModel.getProfessionalDrag().value as ArrayList<Material>)
            }
        }
        viewModel.getHumourList().observe(viewLifecycleOwner) {
            if (viewModel.getHumourList().value!!.isNotEmpty()){
                humourList = it
                humourAdapter.notifyDataSetChanged(viewModel.getHumourList().value as ArrayList<Material>)
            }
        }
        viewModel.getWearStyleList().observe(viewLifecycleOwner) {
            if (viewModel.getWearStyleList().value!!.isNotEmpty()){
                wearStyleList = it
                wearStyleAdapter.notifyDataSetChanged(viewModel.getWearStyleList().value as ArrayList<Material>)
            }
        }
        viewModel.getCoolGuyList().observe(viewLifecycleOwner) {
            if (viewModel.getCoolGuyList().value!!.isNotEmpty()){
                coolGuyList = it
                coolGuyAdapter.notifyDataSetChanged(viewModel.getCoolGuyList().value as ArrayList<Material>)
            }
        }
        viewModel.getLivesList().observe(viewLifecycleOwner) {
            if (viewModel.getLivesList().value!!.isNotEmpty()){
                livesList = it
                livesAdapter.notifyDataSetChanged(viewModel.getLivesList().value as ArrayList<Material>)
            }
        }
        viewModel.getMillionaireList().observe(viewLifecycleOwner) {
            if (viewModel.getMillionaireList().value!!.isNotEmpty()){
                millionaireList = it
                millionaireAdapter.notifyDataSetChanged(viewModel.getMillionaireList().value as ArrayList<Material>)
            }
        }
    }

    /**
     * Reverses showNetwork by hiding the placeholder and showing the scrolling content.
     */
    fun hideNetworkLoading() {
        binding.networkLoading.visibility = View.GONE
        binding.scvContent.visibility = View.VISIBLE
    }

    @SuppressLint("MissingPermission")
    fun isNetworkConnected(): Boolean {
        val cm = App.AppUtils.getApp()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, and the method then returns
        // false.
        val ni = cm.activeNetworkInfo
        return ni != null && ni.isAvailable
    }

    /**
     * Handler() uses the looper of the calling thread. The refresh listener runs on the main
     * thread, so refreshData also runs there and can touch views.
     */
    private fun postRefreshDelayed() = Handler().postDelayed({
        refreshData()
    }, 2000L)

    /**
     * Called by GradeDialog when the user gives a positive rating; handling is delegated to
     * LikeHandler.
     */
    override fun onLikeClick() {
        LikeHandler.handle()
    }

    /**
     * A negative rating opens AdviceDialog through childFragmentManager with no tag, so the
     * dialog's lifecycle follows this fragment.
     */
    override fun onDislikeClick() {
        val dialog = AdviceDialog()
        dialog.show(childFragmentManager,null)
    }

    /**
     * Types 0 to 4 map to fixed content-id strings, and any other type yields null, which the
     * string template logs as the text "null". For example, type 3 logs content_id "85" and then
     * opens VideoListActivity with 3. The same type value is passed unchanged to the list screen.
     */
    override fun onFunctionClick(type: Int) {
        firebase("icon_click","${when(type){0->{"66"}1->{"76"}2->{"75"}3->{"85"}4->{"87"} else -> null}}")
        VideoListActivity.start(requireActivity(),type)
    }

    /**
     * Logs the tapped material's contentType, then wraps the material in a VideoActivityExtra and
     * starts VideoActivity with it.
     */
    override fun onClickItem(data: Material) {
        firebase("sort_use_click","${data.contentType}")
        val context = requireContext()
        // "result_show" is passed as the second argument of VideoActivityExtra together with the
        // tapped material.
        val extra = VideoActivityExtra(data, "result_show")
        val intent = Intent()
        // FLAG_ACTIVITY_CLEAR_TOP means that if a VideoActivity is already in the task, the
        // activities above it are finished and it is brought forward.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.setClass(context, VideoActivity::class.java)
        // The extra key is the class's fully qualified name, so the receiving screen has to read
        // it back with that same key.
        intent.putExtra(VideoActivityExtra::class.qualifiedName, extra)
        context.startActivity(intent)
    }

    /**
     * The spinner is cleared as soon as the loads are requested, not when they finish, so new rows
     * may appear after the spinner has gone.
     */
    private fun refreshData() {
        loadAllLists()
        binding.refreshView.isRefreshing = false
    }

    /**
     * Opens the subscription screen with entrance set to "internal".
     */
    private fun openSubscribe(view: View) {
        val context = requireContext()
        val intent = Intent(context, SubscribeActivity::class.java)
        // The entrance extra is "internal" here; the subscription screen can read it to tell apart
        // the places it was opened from.
        intent.putExtra("entrance", "internal")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * Starts SettingActivity from the host activity after writing a log line.
     */
    private fun openSettings(view: View) {
        LogUtil.log("SettingActivity", " newInstance ")
        val intent = Intent(requireActivity(), SettingActivity::class.java)
        requireActivity().startActivity(intent)
    }

    /**
     * INVISIBLE keeps the VIP icon's space in the layout, so the toolbar does not shift when a
     * subscription is found. The key is only logged, and the one caller here passes an empty
     * string.
     */
    private fun updateSubs(hasSubs: Boolean, key: String) {
        LogUtil.log(TAG, " updateSubs = $hasSubs key = $key")
        if (hasSubs) {
            binding.ivVip.visibility = View.INVISIBLE
        } else {
            binding.ivVip.visibility = View.VISIBLE
        }
    }

    /**
     * collectLatest cancels handling of an earlier event if a newer one arrives before it
     * finishes. Subscription results update the VIP icon, and failures show their message as a
     * toast.
     */
    override suspend fun collectUiEffect() {
        viewModel.uiEffect.collectLatest {
            when(it) {
                is SortUiEvent.CheckSubsResult -> updateSubs(it.hasSubs,"")
                is SortUiEvent.ToastFail -> showToast(it.toast)
            }
        }
    }

    companion object {
        /**
         * Tag used by LogUtil in updateSubs.
         */
        private const val TAG = "SortFragment"
    }
}
