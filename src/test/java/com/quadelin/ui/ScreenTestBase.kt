/*
 * Base class for Robolectric screen tests that talk to a local BackendServer on
 * BuildConfig.SERVER_PORT, started once before a subclass's tests and stopped after them. Its
 * helpers let a test wait on asynchronous screens by pumping the main looper, write small PNG
 * photos into the app cache, and fetch what the server serves at a URL. Tests use that last helper
 * both to check results and to see that deleted uploads are gone.
 */
package com.quadelin.ui

import android.os.Looper
import com.quadelin.App
import com.quadelin.AppDriver
import com.quadelin.BuildConfig
import com.quadelin.data.remote.ApiManager
import com.quadelin.stub.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Tests against the backend stand-in, which serves for the whole test class. */
abstract class ScreenTestBase {

    /**
     * Edits that a screen left under way are done before the next test, and ad SDK initializations
     * forgotten (see [AppDriver.finishDataStoreEdits], [AppDriver.forgetAdInits]).
     */
    @After
    fun finishAppWork() = AppDriver().run {
        finishDataStoreEdits()
        forgetAdInits()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = BackendServer.start(BuildConfig.SERVER_PORT)

        @AfterClass
        @JvmStatic
        fun stopServer() = BackendServer.stop()

        /** Runs the main thread, its delays included, until [done], while the IO work and the server answer. */
        fun waitFor(done: () -> Boolean) {
            // The 20 s deadline turns a condition that never comes true into a failed check
            // instead of a hang.
            val deadline = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                // Each round moves the paused main looper's clock on by 50 ms, running posted and
                // delayed work, then sleeps 20 ms of real time so background threads and server
                // replies can land before done is asked again.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }

        /** A PNG photo of two colours, or of what [pixel] gives (ARGB). */
        fun photo(name: String, pixel: (x: Int, y: Int) -> Int = { x, y -> if (x > y) 0xFFC08040.toInt() else 0xFF3060A0.toInt() }): File {
            // The default pixel splits the 64×64 image along its diagonal, e.g. (10, 3) has x > y
            // and takes 0xFFC08040, while (3, 10) takes 0xFF3060A0.
            val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
            for (y in 0 until 64) for (x in 0 until 64) image.setRGB(x, y, pixel(x, y))
            // The file is written under the cache dir as name.png, so a second call with the same
            // name overwrites the first.
            return File(App.getApp().cacheDir, "$name.png").apply { ImageIO.write(image, "png", this) }
        }

        /** The bytes that the server serves at [url]. */
        fun served(url: String) = runBlocking { ApiManager.basicApi.downloadFile(url).bytes() }
    }
}
