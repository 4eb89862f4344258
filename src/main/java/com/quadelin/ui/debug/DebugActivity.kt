/*
 * Hosts a debug screen that lists buffered log entries and has buttons for an ad mediation tool, a
 * demo billing screen and a test analytics event. Typing a tag and pressing start hides the
 * keyboard and sends a DebugAction to DebugViewModel, which publishes the matching log list as
 * uiState. The activity collects that state while started and passes each list to DebugAdapter,
 * which redraws its rows.
 */
package com.quadelin.ui.debug

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.sdk.AppLovinSdk
import com.google.android.ads.mediationtestsuite.MediationTestSuite
import com.google.android.gms.ads.MobileAds
import com.quadelin.databinding.ActivityDebugBinding
import com.quadelin.libs.billing.demo.DemoBillingActivity
import com.quadelin.util.LogUtil

class DebugActivity : AppCompatActivity() {

    private val viewModel: DebugViewModel by viewModels()

    private lateinit var binding: ActivityDebugBinding
    private val adapter = DebugAdapter()

    /**
     * The Nothing return type means this collection ends only by cancellation; each emitted state
     * replaces the adapter's whole list.
     */
    private suspend fun collectUiState(): Nothing = viewModel.uiState.collect {
        adapter.update(it.logList)
    }

    private fun debugAdmobAd() {
        MobileAds.initialize(this) { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
            }
        }
        MediationTestSuite.launch(this)
    }

    private fun debugAppLovinAd() {
        AppLovinSdk.getInstance(this).settings.setVerboseLogging(false)
        // The mediation provider is set before initializeSdk is called, and the debugger is shown
        // without waiting for the initialization callback.
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.initializeSdk(this) {
            LogUtil.log("AppLovinSdk", "初始化完成")
        }
        AppLovinSdk.getInstance(this).showMediationDebugger()
    }

    private fun gotoBilling() {
        startActivity(Intent(this, DemoBillingActivity::class.java))
    }

    private fun startQueryTag() {
        //隐藏键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editQuery.windowToken, 0)

        // Trimming turns a blank query into an empty tag, which the view model treats as a request
        // for every entry.
        val tag = binding.editQuery.text.toString().trim()
        viewModel.sendAction(DebugAction(tag))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.applovin.setOnClickListener {
            debugAppLovinAd()
        }

        binding.admob.setOnClickListener {
            // This button only logs a fixed revenue event with value 101 and currency USD.
            Analytics.logEvent(
                "Total_Ads_Revenue_001",
                LinkedHashMap<String, Any>().apply {
                    put("value", 101)
                    put("currency", "USD")
                }
            )
        }

        binding.billing.setOnClickListener {
            gotoBilling()
        }

        binding.btnStart.setOnClickListener {
            startQueryTag()
        }

        binding.logRecycler.adapter = adapter
        binding.logRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Collection pauses while the activity is below the started state and resumes when it
        // starts again.
        lifecycleScope.launchWhenStarted {
            collectUiState()
        }
    }

    companion object {
        private const val TAG = "DebugActivity"
        fun start(activity: Activity) {
            LogUtil.log(TAG, " newInstance ")
            val intent = Intent(activity, DebugActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
