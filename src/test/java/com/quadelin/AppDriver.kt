/*
 * Drives the app under Robolectric for tests. start and recreate build activities through
 * ActivityControllers that it keeps. await pumps the idle main looper while background threads
 * run, and nextStarted reads the application shadow's queue of started Intents. close tears the
 * activities down newest first, then waits for DataStore edits and resets the ad SDKs' statics;
 * forgetPurchases is left to the caller.
 */
package com.quadelin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.toggle.AppState
import app.toggle.NoOpBooleanHandler
import com.android.billingclient.api.BillingClient
import com.quadelin.ad.sdk.processor.admob.InitializationCompleteListener
import com.quadelin.ad.sdk.processor.applovinm.BaseApplovinMAdProcessorImpl
import com.quadelin.util.dataStore
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.CompletableFuture

/**
 * Runs the app in Robolectric as a device would: builds an activity from an Intent, lets the main
 * looper and the app's background work run, and hands over each activity that the app starts.
 * [close] destroys what it built, so no screen of one test stays on the EventBus of the next, and
 * lets the app's DataStore edits finish.
 */
class AppDriver {

    /**
     * Read again at each access; the implicit cast to App fails if the test application is another
     * class.
     */
    val app: App
        get() = ApplicationProvider.getApplicationContext()

    /**
     * Kept in start order, so close can destroy the last one started first.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Builds and resumes the activity that intent names. */
    fun <T : Activity> start(intent: Intent): T {
        // The Intent must name an explicit component; without one, !! throws NullPointerException.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        // setup() takes the activity through create, start, post-create, resume and visible.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        return controller.get()
    }

    /** Recreates [activity] as a configuration change does; returns the new instance. */
    fun <T : Activity> recreate(activity: T): T {
        @Suppress("UNCHECKED_CAST")
        return (controllers.first { it.get() === activity } as ActivityController<T>).recreate().get()
    }

    /** Runs the app until probe gives a value, or for timeoutMillis; returns that value or null. */
    fun <T> await(timeoutMillis: Long = 5000, probe: () -> T?): T? {
        // The probe runs at least once, after one idle, even with a timeout of 0.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Robolectric's main looper runs only when idled, and background threads need real
            // time, hence the 20 ms sleep between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            if (System.currentTimeMillis() > end) return null
            Thread.sleep(20)
        }
    }

    /** Runs the app until it starts an activity; returns the Intent, or null after timeoutMillis. */
    fun nextStarted(timeoutMillis: Long = 5000): Intent? = await(timeoutMillis) { shadowOf(app).nextStartedActivity }

    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        // Edits are waited for after the screens are gone, so that edits made during teardown are
        // included.
        finishDataStoreEdits()
        forgetAdInits()
    }

    /**
     * Forgets the ad SDKs' initialization, which lives on in this JVM: Robolectric drops an init
     * callback still waiting on the main looper when a test ends, and the loads that wait for it
     * would wait in every later test. The next load initializes again.
     */
    fun forgetAdInits() {
        BaseApplovinMAdProcessorImpl.inited = false
        BaseApplovinMAdProcessorImpl.waiting = mutableListOf()
        InitializationCompleteListener.initialized = false
        InitializationCompleteListener.pendingCallbacks.clear()
    }

    /**
     * Forgets the purchases that a test let succeed. AppState lives on in this JVM: it queries again,
     * so a purchase of one test leaves no subscription for the next.
     */
    fun forgetPurchases() {
        BillingClient.testPurchaseSucceeds = false
        AppState.querySubscription(NoOpBooleanHandler)
        // Waits until AppState reports no subscription; after 5 s await gives null and the method
        // returns anyway.
        await { if (AppState.isSubscribed) null else true }
    }

    /**
     * Runs the app until the DataStore has done every edit asked for so far. Its one writer, which
     * lives on in this JVM, runs an edit's change on the caller's thread, often the main one, and
     * Robolectric drops what waits on the main looper when a test ends: an edit caught so would keep
     * the writer waiting, and every later edit, for good. An edit queued behind them ends after them.
     */
    fun finishDataStoreEdits() {
        // Runs an empty edit on a common-pool thread; the one writer runs edits in order, so it
        // ends only after those queued before it.
        val edit = CompletableFuture.runAsync { runBlocking { app.dataStore.edit { } } }
        // await keeps idling the main looper meanwhile, since earlier edits may need it; after 5 s
        // without completion this throws IllegalStateException.
        checkNotNull(await { edit.isDone.takeIf { it } }) { "DataStore edits still running" }
        // get rethrows a failure of the empty edit, wrapped in ExecutionException.
        edit.get()
    }
}
