/*
 * Hosts the launch screen by inflating its view-binding layout and using the root as the
 * activity's content.
 */
package com.quadelin.ui.launch

import android.os.Bundle
import com.quadelin.base.BaseActivity
import com.quadelin.databinding.ActivityLaunchBinding

class LaunchActivity : BaseActivity() {

  private lateinit var binding: ActivityLaunchBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityLaunchBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }
}
