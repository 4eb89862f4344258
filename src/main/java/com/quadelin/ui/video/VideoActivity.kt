/*
 * Hosts the video screen, reading a parcelable Material from the intent and choosing which
 * fragment fills its container. Only on first creation does it read and log the extra, then pick
 * DoubleFragment or VideoFragment by the Material's user name; commitNow applies the replace at
 * once. On recreation the fragment manager restores the fragment already shown, so no new one is
 * added, and pressing back just finishes the activity.
 */
package com.quadelin.ui.video

import android.os.Bundle
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.router.VideoActivityExtra
import com.quadelin.ui.double_.DoubleFragment
import com.quadelin.util.LogUtil

class VideoActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_activity)
        if (savedInstanceState == null) {
            val data: Material
            VideoActivityExtra::class.qualifiedName.let {
                // The key is the qualified class name, so the sender must use it too.
                val extra = intent.getParcelableExtra<VideoActivityExtra>(it)
                if (extra == null) {
                    // Without the extra the activity stays open with an empty container.
                    return
                }
                data = extra.data
                LogUtil.log("VideoActivity", data.toString())
            }

            //用户名包含“双人”时使用DoubleFragment，否则使用VideoFragment
            if (data.userName.contains("双人")) {
                val doubleFragment = DoubleFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, doubleFragment)
                    .commitNow()
            } else {
                val videoFragment = VideoFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, videoFragment)
                    .commitNow()
            }


        }
    }

    override fun onBackPressed() {
        finish()
    }
}
