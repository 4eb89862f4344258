/*
 * Shows one category of video materials in a two-column staggered grid and opens a tapped item in
 * VideoActivity. The category index arrives as the "position" extra set by start(). initData uses
 * that index to pick the title and to choose which VideoDetailViewModel loader runs. Results come
 * back through detailList into VideoListAdapter, and failures come back as toasts collected from
 * uiEffect.
 */
package com.quadelin.ui.video

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quadelin.App
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.ActivityVideoDetailBinding
import com.quadelin.router.VideoActivityExtra
import com.quadelin.util.LogUtil

class VideoListActivity : BaseActivity(), VideoListAdapter.OnItemClickListener {

    /**
     * Scoped to this activity by viewModels(), so the loaded list survives configuration changes.
     */
    private val viewModel: VideoDetailViewModel by viewModels()
    private var mList: List<Material>? = null
    lateinit var videoListAdapter: VideoListAdapter
    /**
     * Category index read from the intent; it drives both the title and which loader runs.
     */
    private var mPosition = 0
    private var mTvNames: Array<String>? = null
    companion object {
        private const val TAG = "VideoDetailActivity"

        /**
         * Launches this screen for the category at position, the same index that initData reads
         * back.
         */
        fun start(activity: FragmentActivity, position: Int) {
            val intent = Intent(
                activity, VideoListActivity::class.java)
            intent.putExtra("position", position)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityVideoDetailBinding

    @SuppressLint("NotifyDataSetChanged")
    fun initData() {
        mTvNames =
            App.instance.resources.getStringArray(R.array.video_title)
        mPosition =
            intent.getIntExtra(
                "position",
                -1
            )
        // The title comes from the same index that selects the loader below, so the order of the
        // video_title array must match the when branches.
        binding.tvSettingTitle.text = mTvNames!![mPosition]

        videoListAdapter = VideoListAdapter(this)
        videoListAdapter.setOnFunctionClickListener(this)

        val gridLayoutManager = StaggeredGridLayoutManager(
            2,
            RecyclerView.VERTICAL
        )
        // With gap handling off, the layout manager does not shift items around to fill column
        // gaps after scrolling.
        gridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.rcyVideo.layoutManager = gridLayoutManager
        binding.rcyVideo.adapter = videoListAdapter
        binding.rcyVideo.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    position: Int,
                    parent: RecyclerView
                ) {
                    super.getItemOffsets(outRect, position, parent)
                    // Positions 0 and 1 form the first row of the two columns, so only later rows
                    // get a top margin.
                    if (position != 0 && position != 1) {
                        outRect.top = resources.getDimension(R.dimen.rcv_functionIcon_margin_left)
                            .toInt()
                    }
                }
            }
        )
        binding.rcyVideo.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                }
            }
        )


        // Indices 1 and 5 both load the cartoon list, and indices 2 and 8 both load the
        // age-in-change list. An index outside 0 to 14 loads nothing, and the grid stays empty.
        when(mPosition) {
            0 -> {
                viewModel.getDynamicChangeList()
            }
            1 -> {
                viewModel.getCartoonList()
            }
            2 -> {
                viewModel.getAgeInChangeList()
            }
            3 -> {
                viewModel.getAgeTypeList()
            }
            4 -> {
                viewModel.getDoubleTypeList()
            }
            5 -> {
                viewModel.getCartoonList()
            }
            6 -> {
                viewModel.getAnimalList()
            }
            7 -> {
                viewModel.getBeautyList()
            }
            8 -> {
                viewModel.getAgeInChangeList()
            }
            9 -> {
                viewModel.getProfessionalDragList()
            }
            10 -> {
                viewModel.getHumourList()
            }
            11 -> {
                viewModel.getWearStyleList()
            }
            12 -> {
                viewModel.getCoolGuyList()
            }
            13 -> {
                viewModel.getLivesList()
            }
            14 -> {
                viewModel.getMillionaireList()
            }
        }

        // The posted list is cast to ArrayList before it reaches the adapter, so detailList must
        // carry an ArrayList.
        viewModel.detailList.observe(this) {
            videoListAdapter.notifyDataSetChanged(it as ArrayList<Material>)
        }
        // A failed load shows the view model's toast.
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted pauses this collection while the activity is below STARTED and
            // resumes it when the activity is started again.
            viewModel.uiEffect.collect {
                Toast.makeText(this@VideoListActivity, it.toast, Toast.LENGTH_SHORT).show()
            }
        }

    }

    fun initEvent() {
        binding.ivBack.setOnClickListener {
            LogUtil.log(TAG, " ivBack ")
            finish()
        }
    }

    /**
     * Wraps the tapped material and the "result_show" tag in a VideoActivityExtra and opens
     * VideoActivity with it.
     */
    override fun onClickItem(data: Material) {
        var extra =
            VideoActivityExtra(
                data,
                "result_show"
            )

        val intent = Intent().apply {
            // If a VideoActivity is already in the task, the activities above it are closed
            // instead of piling up.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            setClass(this@VideoListActivity, VideoActivity::class.java)
            // The key is the qualified class name, so the receiver must read it under the same key.
            putExtra(VideoActivityExtra::class.qualifiedName, extra)
        }
        startActivity(intent)
    }

    /**
     * binding must be inflated before initData runs, because initData writes the title and sets up
     * the grid through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initEvent()
    }
}
