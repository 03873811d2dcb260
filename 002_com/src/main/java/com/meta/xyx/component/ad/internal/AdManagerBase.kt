/*
 * Base for ad managers: each load or show entry point stamps a fresh ID from createId into its
 * matching property, logs it, and reports that ID, the channel from getCurrentAdChannel and a unit
 * ID to the given AdFunListener. Subclasses override these open methods to add their own
 * behaviour. The companion holds the channel name constants, sets naming which channels support
 * native, interstitial and splash ads, and a shared main-thread Handler. The splash and
 * interstitial paths call initSdk before making their ID.
 */
package com.meta.xyx.component.ad.internal

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.meta.xyx.component.ad.AdInterstitialCallback
import com.meta.xyx.component.ad.AdLoadCallback
import com.meta.xyx.component.ad.AdSplashCallback
import com.meta.xyx.component.ad.AdVideoShowCallback
import com.meta.xyx.component.ad.util.AdLog

abstract class AdManagerBase {

    companion object {
        const val META = "meta"

        const val TOUTIAO = "toutiao"
        const val TENCENT = "tencent"
        const val UNIPLAY = "uniplay"
        const val ONEWAY = "oneway"
        const val MINTEGRAL = "mintegral"
        const val BAIDU = "baidu"
        const val SIGMOB = "sigmob"
        const val KUAISHOU = "kuaishou"

        /**
         * 广告有效超时时间, 广告链路超时时间
         */
        const val MIN_LOAD_TIMEOUT = 8000L
        /**
         * SPLASH_TIMEOUT is an Int (3000 ms), while the two load bounds are Long, so mixing them
         * in arithmetic needs a conversion.
         */
        const val MAX_LOAD_TIMEOUT = 60 * 1000L
        const val SPLASH_TIMEOUT = 3 * 1000

        /**
         * Holds all nine channel constants; lookups match the exact lowercase strings, and the set
         * is mutable and public.
         */
        val SUPPORT_AD = HashSet<String>().also {
            it.add(META)

            it.add(TOUTIAO)
            it.add(TENCENT)
            it.add(UNIPLAY)
            it.add(ONEWAY)
            it.add(MINTEGRAL)
            it.add(BAIDU)
            it.add(SIGMOB)
            it.add(KUAISHOU)
        }

        /**
         * This set and the two below are subsets of SUPPORT_AD, each with two channels.
         */
        val SUPPORT_NATIVE = HashSet<String>().also {
            it.add(TOUTIAO)
            it.add(KUAISHOU)
        }

        val SUPPORT_INTERSTITIAL = HashSet<String>().also {
            it.add(TOUTIAO)
            it.add(TENCENT)
        }

        val SUPPORT_SPLASH = HashSet<String>().also {
            it.add(TOUTIAO)
            it.add(TENCENT)
        }

        /**
         * 倒计时要立刻的，就用这个，不要自己创建
         */
        val handler = Handler(Looper.getMainLooper())

        private const val TAG = "AdManagerBase"

        /**
         * cancel only sets a flag, so the Runnable stays queued on the handler and run later
         * becomes a no-op instead of calling the callback.
         */
        class TimeoutTask(var timeout: TimeoutCallback) : Runnable {
            private var canceled = false

            fun cancel() {
                canceled = true
            }

            override fun run() {
                if (!canceled) {
                    timeout.call()
                }
            }
        }

        interface TimeoutCallback {
            fun call()
        }
    }

    /**
     * Two calls in the same millisecond return identical strings, so IDs are not guaranteed
     * unique.
     */
    open fun createId() = "${System.currentTimeMillis()}"

    /**
     * 激励视频ID
     */
    var loadVideoId = "${System.currentTimeMillis()}"
        protected set

    /**
     * All six ID properties get a timestamp at construction, so before any load or show call they
     * can hold the same value.
     */
    var showVideoId = "${System.currentTimeMillis()}"
        protected set

    /**
     * 原生信息流ID
     */
    var loadNativeId = "${System.currentTimeMillis()}"
        protected set

    var showNativeId = "${System.currentTimeMillis()}"
        protected set

    var showSplashId = "${System.currentTimeMillis()}"
        protected set

    var showInterstitialId = "${System.currentTimeMillis()}"
        protected set

    private var inited = false
    /**
     * Logs every call but only flips inited on the first; the flag is private, so overrides cannot
     * read it.
     */
    open fun initSdk(application: Application) {
        AdLog.d(TAG, "initSdk", application, inited)
        if (inited) return
        inited = true
    }

    /**
     * 当前广告渠道
     */
    abstract fun getCurrentAdChannel(): String?

    /**
     * 当前视频广告单元ID
     */
    abstract fun getCurrentAdVideoUnitId(): String?

    /**
     * 加载视频广告
     */
    open fun loadAdVideo(unitId: String, callback: AdLoadCallback, listener: AdFunListener, overtime: Long) {
        // Overwritten before the listener call so the listener receives the stored ID; a later
        // load replaces it, keeping only the latest.
        loadVideoId = createId()
        AdLog.d(TAG, "loadAdVideo", loadVideoId, unitId, overtime)
        listener.call(loadVideoId, getCurrentAdChannel(), unitId)
    }

    /**
     * 是否有已经加载且未过期的视频广告
     */
    abstract fun isAdVideoReady(pos: Int): Boolean

    /**
     * 不触发load的判断，提升判断效率
     */
    open fun isAdVideoReadyWithoutReload(pos: Int): Boolean {
        // Without an override this is just isAdVideoReady, including whatever work that
        // implementation does.
        return isAdVideoReady(pos)
    }

    /**
     * 显示视频广告
     */
    open fun showAdVideo(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        showVideoId = createId()
        AdLog.d(TAG, "showAdVideo", showVideoId, activity, callback)
        // Show takes no unit, so the reported unit comes from getCurrentAdVideoUnitId.
        listener.call(showVideoId, getCurrentAdChannel(), getCurrentAdVideoUnitId())
    }

    /**
     * 加载信息流原生广告
     */
    open fun loadAdNative(unitId: String, callback: AdLoadCallback, listener: AdFunListener, overtime: Long) {
        loadNativeId = createId()
        AdLog.d(TAG, "loadAdNative", loadNativeId, unitId, overtime)
        listener.call(loadNativeId, getCurrentAdChannel(), unitId)
    }

    open fun showAdNative(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        showNativeId = createId()
        AdLog.d(TAG, "showAdNative", showNativeId, activity, callback)
        listener.call(showNativeId, getCurrentAdChannel(), getCurrentAdVideoUnitId())
    }

    /**
     * Defaults to false, so a subclass that does not override it never reports a ready native ad.
     */
    open fun isAdNativeReady(pos: Int): Boolean = false

    open fun showAdSplash(
        activity: Activity,
        splashView: ViewGroup,
        unitId: String,
        loadCallback: AdLoadCallback,
        listener: AdFunListener,
        splashCallback: AdSplashCallback
    ) {
        // Depends on AdManagerImpl.instance.application being available; repeat calls only log,
        // since initSdk returns early once inited.
        initSdk(AdManagerImpl.instance.application)
        showSplashId = createId()
        AdLog.d(TAG, "showAdSplash", showSplashId, activity, splashView, unitId, splashCallback)
        listener.call(showSplashId, getCurrentAdChannel(), unitId)
    }

    open fun showAdInterstitial(
        activity: Activity,
        unitId: String,
        loadCallback: AdLoadCallback,
        listener: AdFunListener,
        adInterstitialCallback: AdInterstitialCallback?
    ) {
        initSdk(AdManagerImpl.instance.application)
        showInterstitialId = createId()
        AdLog.d(TAG, "showAdInterstitial", showInterstitialId, activity, unitId, adInterstitialCallback)
        listener.call(showInterstitialId, getCurrentAdChannel(), unitId)
    }
}
