/*
 * Shows a waiting screen while a picked image is sent through one of several face transformations,
 * then opens the result screen with the returned URL. The start helper packs the material, image
 * URIs and entrance into the launching intent. In onCreate, initData reads them back and loads a
 * preview, then change picks a view-model call from the prefix of the material's userName.
 * Observers on the view model's result and error streams either forward to ResultActivity or show
 * a toast and close the screen. Meanwhile timed tips cycle through four messages, and a native ad
 * is loaded into the ad container.
 */
package com.quadelin.ui.process

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.quadelin.ad.IBehavior
import com.quadelin.ad.usecase.LoadingFlowAd
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.databinding.LayoutProcessingBinding
import com.quadelin.router.ResultActivityExtra
import com.quadelin.ui.result.ResultActivity
import com.quadelin.util.LogUtil
import analytics.Analytics
import org.json.JSONObject
import java.util.ArrayList

class ProcessingActivity : BaseActivity() {
    private val viewModel by viewModels<ProcessViewModel>()


    companion object {
        private const val TAG = "ProcessingActivity"

        // Callers must use the same keys initData reads: the serialized material under "data", the
        // URI list under "uri" and the entrance tag under "entrance".
        fun start(activity: FragmentActivity, data: Material, picUri: ArrayList<Uri>?, entrance: String?) {
            LogUtil.log(TAG, " newInstance " )

            val toActivity = Intent(activity, ProcessingActivity::class.java)

            val playBundle = Bundle().apply {
                putSerializable("data", data)
                putParcelableArrayList("uri", picUri)
                putString("entrance", entrance)
            }
            toActivity.putExtras(playBundle)

            activity.startActivity(toActivity)
        }
    }



    /**
     * These fields are filled from the intent in initData and dereferenced with !! afterwards, so
     * they must be set before change or gotoResult runs.
     */
    private var mData: Material? = null
    private var mPicUri: ArrayList<Uri>? = null
    private var mEntrance: String? = null
    /**
     * Holds the code parsed from text1 for age_face materials and stays null for other kinds.
     */
    private var mCode: String? = null

    private lateinit var binding: LayoutProcessingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutProcessingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initData must run first, because it fills the fields and starts the processing through
        // change.
        initData()
        initEvent()
        showTip()
        loadNativeAd(this, binding.rlAd)
    }

    /**
     * Hides all four tips and the processing animation, so each step that follows shows only its
     * own tip.
     */
    private fun hideTip() {
        binding.tvTips1.visibility = View.INVISIBLE
        binding.tvTips2.visibility = View.INVISIBLE
        binding.tvTips3.visibility = View.INVISIBLE
        binding.tvTips4.visibility = View.INVISIBLE
        binding.lavProcessing.visibility = View.INVISIBLE
    }

    fun initEvent() {
        binding.ivBack.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * All three posts are queued at once, so their delays count from this call: tip 1 shows now,
     * tip 2 at 666 ms, tip 3 at 2000 ms, and tip 4 with the processing animation at 3333 ms.
     */
    private fun showTip() {
        binding.lavLoading.playAnimation()
        binding.tvTips1.visibility = View.VISIBLE
        binding.root.postDelayed({
            showTipStep2()
        }, 666)
        binding.root.postDelayed({
            showTipStep3()
        }, 2000)
        binding.root.postDelayed({
            showTipStep4()
        }, 3333)
    }

    private fun showTipStep2() {
        hideTip()
        binding.tvTips2.visibility = View.VISIBLE
    }

    private fun showTipStep3() {
        hideTip()
        binding.tvTips3.visibility = View.VISIBLE
    }

    /**
     * This is the last step, so the processing animation stays visible until the screen is left.
     */
    private fun showTipStep4() {
        hideTip()
        binding.tvTips4.visibility = View.VISIBLE
        binding.lavProcessing.playAnimation()
        binding.lavProcessing.visibility = View.VISIBLE
    }


    fun initData() {
        // The material is needed by every later step, and the URI list and entrance are
        // dereferenced below even though the intent getters may return null.
        mData = intent.getSerializableExtra("data") as Material?
        mPicUri = intent.getParcelableArrayListExtra("uri");
        mEntrance = intent.getStringExtra("entrance")

        LogUtil.log(TAG, " mData = " + mData)
        LogUtil.log(TAG, " mPicUri = " + mPicUri)

        // Entrances starting with "pre" log a separate show event with an empty content id. Any
        // other entrance logs the material id.
        if(mEntrance!!.startsWith("pre")){
            firebase("pre_processing_show", "" )
        }else{
            firebase("processing_show" , mData!!.id.toString() )
        }
        // For age_change materials reached from a "pre" entrance, the preview shows the user's own
        // first image and the back button is hidden. Otherwise the material's media URL is shown.
        // Both branches then start the processing.
        if (mData!!.userName.startsWith("age_change") && mEntrance!!.startsWith("pre")) {

            val requestManager = Glide.with(this)
            // TARGET_FRAME is in microseconds, so 1L asks Glide for the frame at the very start
            // when the source is a video, giving a still preview.
            requestManager.applyDefaultRequestOptions(RequestOptions().set(VideoDecoder.TARGET_FRAME, 1L).centerCrop())

            requestManager.load(mPicUri!![0]).into(binding.ivResult)
            binding.ivBack.visibility = View.INVISIBLE
            change()
        } else {

            val requestManager = Glide.with(this)
            val requestOptions = RequestOptions().set(VideoDecoder.TARGET_FRAME, 1L).centerCrop()
            synchronized(requestManager) {
                requestManager.setDefaultRequestOptions(requestOptions)
            }

            requestManager.load(mData?.mediaUrl).into(binding.ivResult)

            change()

        }

    }

    fun change() {
        LogUtil.log(TAG , " userName = " + mData!!.userName)
        // Prefixes are checked in order and the first match wins, with text1 carrying that
        // operation's parameter.
        if (mData!!.userName.startsWith("age_face")) {
            // For age_face, text1 holds JSON with string fields "age" and "code". For example,
            // {"age":"60","code":"k1"} sends code k1 with age 60.
            val textJson = JSONObject(mData!!.text1)

            val age = textJson.getString("age")

            mCode = textJson.getString("code")

            viewModel.swapFaceWithAge(
                mCode.toString(),
                age.toInt(),
                mPicUri!![0]
            )
        } else if (mData!!.userName.startsWith("dynamic_face_swap")) {
            LogUtil.log(TAG, "动态换脸")
            viewModel.swapFace(mData!!.text1, mPicUri!![0])
        } else if (mData!!.userName.startsWith("cart")) {
            LogUtil.log(TAG, "卡通滤镜")
            viewModel.swapCartoon(mData!!.text1.toInt(), mPicUri!![0])
        } else if (mData!!.userName.startsWith("animal_change")) {
            LogUtil.log(TAG, "变身动物")
            viewModel.swapAnimal(mPicUri!![0])
        } else if (mData!!.userName.startsWith("double_face_swap")) {
            LogUtil.log(TAG, "双人换脸 ")

            // Fixed face ids 1 and 2 are sent with the full URI list, not only the first image.
            val faceIdList: List<Int> = listOf(1, 2)

            viewModel.swapDoubleFace(mPicUri!!,mData!!.text1, faceIdList)
        } else {
            // A userName such as "age_change…" matches none of the prefixes above and lands here,
            // with text1 parsed as an integer.
            LogUtil.log(TAG, "年龄")
            viewModel.transformFaceWithAge(
                mData!!.text1.toInt(),
                mPicUri!![0]
            )
        }


        // Observers are bound to this activity as lifecycle owner. An empty URL counts as failure,
        // so the user sees fail_tips and the screen closes.
        viewModel.faceAgeResult.observe(this) {
            LogUtil.log(TAG, " faceAgeResult url = " + it)

            if (it.url.isNotEmpty()) {
                gotoResult(it.url, mData!!)
            } else {
                Toast.makeText(this, R.string.fail_tips, Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        viewModel.faceSwapResult.observe(this) {
            LogUtil.log(TAG, " faceSwapResult url = " + it)

            // Here the url may be null, so both null and empty count as failure.
            if (it.url != null && it.url.isNotEmpty()) {
                gotoResult(it.url, mData!!)
            } else {
                Toast.makeText(this, R.string.fail_tips, Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        viewModel.error.observe(this) {

            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()

            // Finishing waits 1000 ms after the error toast instead of closing at once.
            binding.root.postDelayed(Runnable {

                finish()
            }, 1000)
        }

    }

    /**
     * mEntrance.toString() turns a null entrance into the text "null" in both the extra and the
     * analytics event name.
     */
    private fun gotoResult(url: String, mData: Material) {
        //跳转结果页
        val resultExtra = ResultActivityExtra(url, mData, mPicUri!!, mEntrance.toString())


        val toResultIntent = Intent()
        // If a ResultActivity already sits in this task, CLEAR_TOP removes the activities above it
        // and brings it forward.
        toResultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        toResultIntent.setClass(this@ProcessingActivity, ResultActivity::class.java)
        // The extra is stored under the fully qualified class name of ResultActivityExtra.
        toResultIntent.putExtra(ResultActivityExtra::class.java.name, resultExtra)

        startActivity(toResultIntent)

        // On success the entrance itself becomes the event name. this.mData is needed because the
        // parameter shadows the field.
        firebase(mEntrance.toString() , this.mData!!.id.toString() )

        // Finishing here removes the processing screen from the back stack after the result screen
        // is launched.
        finish()
    }

    /**
     * Logs an analytics event whose only parameter is content_id, set to the given value.
     */
    fun firebase(key : String, type: String){
        Analytics.logEvent(key, mutableMapOf("content_id" to type))
    }

    fun loadNativeAd(requireActivity: Activity, viewGroup: ViewGroup) {
        // The anonymous adapter overrides none of its callbacks.
        LoadingFlowAd.showAd(requireActivity, viewGroup, object : IBehavior.AdBehaviorAdapter() {})
    }
}
