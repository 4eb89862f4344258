/*
 * Runs the launch screen. It collects states from LaunchViewModel and turns each one into opening
 * the main screen, opening the subscribe screen, showing a cold-start splash ad, or doing nothing.
 * When the ad closes, or when an EventMessage arrives on EventBus, it sends Continue back to the
 * view model so the flow can go on. The fragment registers on EventBus when its view is created
 * and unregisters in onDestroy. Creating the view also resets the grade-dialog preference flag.
 */
package com.quadelin.ui.launch

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quadelin.App
import com.quadelin.ad.IBehavior
import com.quadelin.ad.usecase.SplashAd
import com.quadelin.base.BaseFragment
import com.quadelin.databinding.FragmentLaunchBinding
import com.quadelin.ui.MainActivity
import com.quadelin.ui.subscribe.SubscribeActivity
import com.quadelin.util.LogUtil
import org.greenrobot.eventbus.EventBus
import analytics.Analytics
import org.greenrobot.eventbus.Subscribe
import events.EventMessage
import kotlinx.coroutines.flow.collect

class LaunchFragment : BaseFragment() {

  private lateinit var binding: FragmentLaunchBinding

  private val viewModel: LaunchViewModel by viewModels()

  private fun showAd() {
    // A detached fragment has no context, so the ad is skipped silently and no Continue is sent
    // from here.
    context?.let {
      SplashAd.showColdAd(
          it,
          binding.containerAd,
          object : IBehavior.AdBehaviorAdapter() {
            override fun onClosed() {
              LogUtil.log(SplashAd::class.java.simpleName, "showAd close")
              viewModel.sendAction(LaunchAction.Continue)
            }
          })
    }
  }

  override suspend fun collectUiState() {

    viewModel.uiState.collect {
      when (it) {
        is LaunchEvent.NavigateMain -> {
          with(requireContext()) {
            val intent =
                Intent().apply {
                  // Clearing the task leaves the main screen as the only activity, so Back cannot
                  // return to launch.
                  flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                  setClass(this@with, MainActivity::class.java)
                }
            startActivity(intent)
          }
        }
        is LaunchEvent.ShowAd -> {
          showAd()
        }
        is LaunchEvent.NavigateSubscribe -> {
          with(requireContext()) {
            val intent =
                Intent(this, SubscribeActivity::class.java).apply {
                  putExtra("entrance", "launch")
                  // Without NEW_TASK or CLEAR_TASK, the launch screen stays in the back stack
                  // beneath the subscribe screen.
                  flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            startActivity(intent)
          }
        }
        is LaunchEvent.Idle -> {}
      }
    }
  }

  /**
   * 初始化展示评分弹窗的控制参数
   */
  fun initGrade() {
    val editor =
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit()
    // The flag is reset to false every time the view is created, and apply writes it
    // asynchronously.
    editor.putBoolean("current_show_grade_key", false)
    editor.apply()
    LogUtil.log("GradeUtil", " CURRENT_SHOW_GRADE_KEY launch = false")
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    Analytics.track("start_show", null)
    binding = FragmentLaunchBinding.inflate(inflater)
    // The check keeps EventBus from rejecting a second registration when the view is recreated for
    // the same fragment instance.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    initGrade()
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe
  fun requestRetain(subEvent: EventMessage) {
    LogUtil.log(LaunchViewModel::class.java.simpleName, "requestRetain")
    viewModel.sendAction(LaunchAction.Continue)
  }
}
