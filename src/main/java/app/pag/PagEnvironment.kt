package app.pag

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import components.ComponentContainer
import components.ComponentFactory

import concurrent.LinkedNode
import concurrent.ListSegment

import contracts.SharedContract

import extensions.ExtensionPoint

import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException

import nativeloader.LibraryLoader

import network.DnsResolver

import tokens.SymbolToken

object PagEnvironment : ComponentFactory, DnsResolver, SharedContract, ExtensionPoint {

    // 链表已关闭时的标记
    @JvmField
    val CLOSED = SymbolToken("CLOSED", 2)

    // 从 start 开始查找 id 不小于目标且未被移除的段，缺失时创建并链接新段；链表关闭时返回 CLOSED
    @JvmStatic
    fun findSegment(
        start: ListSegment,
        id: Long,
        newSegment: (Long, ListSegment) -> ListSegment
    ): Any {
        // Walk forward past segments whose id is below the target or that are marked removed.
        var current = start
        while (current.id < id || current.isRemoved) {
            val next = LinkedNode.nextUpdater.get(current)
            if (next === CLOSED) {
                return CLOSED
            }
            // A null next means current is the tail, so a segment with the following id is built
            // and linked.
            var following = next as ListSegment?
            if (following == null) {
                following = newSegment(current.id + 1L, current)
                var linked = false
                while (true) {
                    val updater = LinkedNode.nextUpdater
                    if (updater.compareAndSet(current, null, following)) {
                        linked = true
                        break
                    }
                    // A non-null next means another thread linked first, so this attempt stops.
                    if (updater.get(current) != null) {
                        break
                    }
                }
                // Losing the race drops the built segment and re-reads current's next on the next
                // pass.
                if (!linked) {
                    continue
                }
                // A removed current gets remove() called only after its successor is linked.
                if (current.isRemoved) {
                    current.remove()
                }
            }
            current = following
        }
        return current
    }


    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun loadNativePag() {
        try {
            // Reflection on ActivityThread fills appContext with no Context passed in; any
            // Exception leaves it null, and the two fallbacks below are then skipped.
            val appClass = Class.forName("android.app.ActivityThread")
            appContext = (appClass.getMethod("currentApplication")
                .invoke(null) as Application)
                .applicationContext
        } catch (e: Exception) {
        }

        val context = appContext
        var loaded = try {
            if (TextUtils.isEmpty("pag")) false else {
                System.loadLibrary("pag")
                true
            }
        } catch (t: Throwable) {
            Log.i("a", "loadLibrary pag fail! Error: ${t.message}")
            false
        }

        // 如果 System.loadLibrary 失败，尝试直接从文件路径加载
        if (!loaded) {
            if (context != null && !TextUtils.isEmpty("pag")) {
                loaded = try {
                    // The fallback path is the app data directory plus /lib/libpag.so.
                    val path = context.applicationInfo.dataDir + "/lib"
                    System.load(path + File.separator + "libpag.so")
                    true
                } catch (t: Throwable) {
                    Log.i("a", "load  fail! Error: ${t.message}")
                    false
                }
            }
        }

        // 以上方法都失败，改用 LibraryLoader 加载
        if (!loaded) {
            try {
                if (context != null && !TextUtils.isEmpty("pag")) {
                    // Errors from this last attempt are discarded without logging.
                    val soLoader = LibraryLoader()
                    soLoader.load(context)
                }
            } catch (t: Throwable) {
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * A NullPointerException from getAllByName is rethrown as UnknownHostException with the
     * original as its cause, so callers handle a single failure type.
     */
    override fun lookup(hostname: String): List<InetAddress> = try {
        InetAddress.getAllByName(hostname).toList()
    } catch (e: NullPointerException) {
        throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(e) }
    }

}
