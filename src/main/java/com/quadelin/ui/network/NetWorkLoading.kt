/*
 * Provides a ConstraintLayout that inflates the network-loading layout into itself when
 * constructed and keeps a reference to the inner container.
 */
package com.quadelin.ui.network

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadelin.camera.R

class NetWorkLoading : ConstraintLayout {

  private val TAG = "NetWorkLoading"
  private lateinit var mClNetworkLoading: ConstraintLayout

  fun initView(context: Context) {
    // Passing this as the root attaches the inflated views directly to this layout.
    LayoutInflater.from(context).inflate(R.layout.layout_network_loading, this)
    mClNetworkLoading = findViewById(R.id.cl_network_loading)
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
    initView(context)
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
    context!!, attrs,
    defStyle
  ) {
    initView(context)
  }
}
