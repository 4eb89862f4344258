package com.quadelin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quadelin.camera.R
import com.quadelin.data.repo.Repository
import com.quadelin.router.CameraRouter
import com.quadelin.ui.ScreenTestBase
import com.quadelin.ui.camera.CameraActivity
import com.quadelin.ui.process.ProcessingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhotoRunner : ScreenTestBase() {
    private var n = 0
    private fun save(activity: Activity, tag: String) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(v: View) { if (!v.isShown) return; if (v is TextView && v.text.isNotBlank()) texts += v.text.toString(); if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
        collect(root)
        println("Screen ${++n}: ${activity.javaClass.simpleName} ($tag) $texts")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/photo-%02d-%s-%s.png".format(n, activity.javaClass.simpleName, tag))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    private fun settle(ms: Long) { val end = System.currentTimeMillis() + ms; waitFor { System.currentTimeMillis() > end } }

    @Test
    fun run() {
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        for ((type, pick) in listOf("76" to 0, "78" to 0)) {
        val material = runBlocking { Repository.getRandomTypeList(type).first() }[pick]
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(App.getApp(), CameraActivity::class.java).putExtra("entrance", "home")).setup().get()
        settle(300)
        save(camera, "preview")
        camera.findViewById<View>(R.id.iv_take_pic).performClick()
        waitFor { camera.findViewById<View>(R.id.iv_photo).visibility == View.VISIBLE }
        settle(500)
        save(camera, "photo")
        camera.findViewById<View>(R.id.ctl_sure).performClick()
        waitFor { camera.isFinishing }
        val uri = CameraRouter().parseResult(shadowOf(camera).resultCode, shadowOf(camera).resultIntent)!!
        println("  photo $uri")
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ProcessingActivity.start(home, material, arrayListOf(uri), "result_show")
        val processing = Robolectric.buildActivity(ProcessingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle(300)
        save(processing, material.userName)
        waitFor { shadowOf(processing).peekNextStartedActivity() != null }
        val resultIntent = shadowOf(processing).nextStartedActivity
        val result = Robolectric.buildActivity(Class.forName(resultIntent.component!!.className) as Class<Activity>, resultIntent).setup().get()
        settle(1500)
        save(result, material.userName)
        val gallery = java.io.ByteArrayOutputStream()
        shadowOf(App.getApp().contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), gallery)
        shadowOf(App.getApp().contentResolver).registerOutputStream(Uri.parse("content://media/external/video/media/1"), gallery)
        shadowOf(App.getApp().contentResolver).registerOutputStream(Uri.parse("content://media/external/video/media/2"), gallery)
        shadowOf(App.getApp().contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/2"), gallery)
        result.findViewById<View>(R.id.iv_save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        println("  save: ${ShadowToast.getTextOfLatestToast()} (${gallery.size()} bytes into the gallery)")
        ShadowToast.reset()
        }
    }
}
