/*
 * Connects the Bobtail reward-video SDK to the app's AdManagerBase contract through one shared
 * instance. initSdk must run before loadAdVideo. Each load replaces the single VideoListener the
 * manager keeps, and the readiness checks, showAdVideo and getCurrentAdVideoUnitId all read that
 * latest listener. A VideoListener takes the SDK's load result and arms a handler timeout that
 * reports success or timeout if the SDK has not answered. After a load it installs an interaction
 * listener that forwards show, reward, click and close events to the show callback. Most methods
 * first offer the call to PatchProxy, so an installed Robust patch can replace their bodies.
 */
package com.meta.xyx.component.ad.internal.manager

import android.app.Activity
import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.android.bobtail.BobtailSdk
import com.meta.android.bobtail.SdkConfig
import com.meta.android.bobtail.api.RequestManager
import com.meta.android.bobtail.api.RewardVideo
import com.meta.android.bobtail.api.SwitchController
import com.meta.xyx.component.ad.AdLoadCallback
import com.meta.xyx.component.ad.AdVideoShowCallback
import com.meta.xyx.component.ad.internal.AdDefaultCfg
import com.meta.xyx.component.ad.internal.AdFunListener
import com.meta.xyx.component.ad.internal.AdManagerBase
import com.meta.xyx.component.ad.internal.AdManagerCfg
import com.meta.xyx.component.ad.internal.AdManagerImpl
import com.meta.xyx.component.ad.util.AdLog

/**
 * The private constructor leaves SingletonHolder as the only creator, reached through instance.
 */
class AdManagerBobtail private constructor() : AdManagerBase() {

    /**
     * Holds the listener of the latest load only. While it is null, showAdVideo fails with the
     * prepareLoad message and both ready checks return false.
     */
    private var videoListener: VideoListener? = null

    override fun initSdk(application: Application) {
        // Robust guard: when changeQuickRedirect carries a patch for this method, the patched body
        // runs and the rest is skipped. Every guard in this class follows the same pattern.
        if (PatchProxy.isSupport(arrayOf<Any>(application), this, changeQuickRedirect, false, 1748, arrayOf<Class<*>>(Application::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(application), this, changeQuickRedirect, false, 1748, arrayOf<Class<*>>(Application::class.java), Void.TYPE)
            return
        }
        // Base setup runs first. Then the SDK is initialised with the default app id looked up for
        // the meta channel, with notifications turned on.
        super.initSdk(application)
        val appId = AdDefaultCfg.instance.getDefaultAppId("meta")
        BobtailSdk.init(application, SdkConfig.Builder().setAppId(appId).setAppName("233小游戏").showNotification(true).build())
        AdLog.d(TAG, "initSdk", appId)
    }

    override fun loadAdVideo(unitId: String, callback: AdLoadCallback, listener: AdFunListener, overtime: Long) {
        if (PatchProxy.isSupport(arrayOf<Any>(unitId, callback, listener, overtime), this, changeQuickRedirect, false, 1749, arrayOf<Class<*>>(String::class.java, AdLoadCallback::class.java, AdFunListener::class.java, java.lang.Long.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(unitId, callback, listener, overtime), this, changeQuickRedirect, false, 1749, arrayOf<Class<*>>(String::class.java, AdLoadCallback::class.java, AdFunListener::class.java, java.lang.Long.TYPE), Void.TYPE)
            return
        }
        super.loadAdVideo(unitId, callback, listener, overtime)
        AdLog.d(TAG, "loadAdVideo", unitId, overtime)
        // A new listener is made for each load, and its init block posts the overtime timeout at
        // once. Replacing the field drops only the manager's reference to an earlier listener;
        // that listener's own timeout stays queued on handler.
        videoListener = VideoListener(overtime, unitId, callback)
        // The load is reported through listener.done, with channel and unit id, before the SDK
        // request goes out.
        listener.done(loadVideoId, "meta", unitId)
        // The SDK answers through onRewardVideoLoad or onError on the listener just stored.
        BobtailSdk.getRequestManager().loadRewardVideo(unitId, videoListener!!)
    }

    /**
     * Delegates to ready(), which may also advance the video config when the loaded video has
     * expired. isAdVideoReadyWithoutReload avoids that side effect.
     */
    override fun isAdVideoReady(pos: Int): Boolean {

        if (PatchProxy.isSupport(arrayOf<Any>(pos), this, changeQuickRedirect, false, 1750, arrayOf<Class<*>>(Integer.TYPE), java.lang.Boolean.TYPE)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(pos), this, changeQuickRedirect, false, 1750, arrayOf<Class<*>>(Integer.TYPE), java.lang.Boolean.TYPE) as Boolean
        }
        var ready = false
        if (videoListener != null) {
            ready = videoListener!!.ready()
        }
        AdLog.d(TAG, "isAdVideoReady", ready, videoListener)
        return ready
    }

    override fun isAdVideoReadyWithoutReload(pos: Int): Boolean {

        if (PatchProxy.isSupport(arrayOf<Any>(pos), this, changeQuickRedirect, false, 1751, arrayOf<Class<*>>(Integer.TYPE), java.lang.Boolean.TYPE)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(pos), this, changeQuickRedirect, false, 1751, arrayOf<Class<*>>(Integer.TYPE), java.lang.Boolean.TYPE) as Boolean
        }
        var ready = false
        if (videoListener != null) {
            // Asks only whether the video is ready and skips the expiry query, so the config is
            // never advanced from here.
            ready = videoListener!!.readyWithoutReload()
        }
        AdLog.d(TAG, "isAdVideoReadyWithoutReload", ready, videoListener)
        return ready
    }

    override fun showAdVideo(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        if (PatchProxy.isSupport(arrayOf<Any>(activity, callback, listener), this, changeQuickRedirect, false, 1752, arrayOf<Class<*>>(Activity::class.java, AdVideoShowCallback::class.java, AdFunListener::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(activity, callback, listener), this, changeQuickRedirect, false, 1752, arrayOf<Class<*>>(Activity::class.java, AdVideoShowCallback::class.java, AdFunListener::class.java), Void.TYPE)
            return
        }
        super.showAdVideo(activity, callback, listener)
        AdLog.d(TAG, "showAdVideo", activity, callback)
        // No load has ever started, so there is no unit id to report and an empty one is passed.
        // Nothing is shown.
        if (videoListener == null) {
            callback.onVideoShowFail(showVideoId, "meta", "", "show not call prepareLoad")
            return
        }
        // Goes through isAdVideoReady, so an expired video also moves the config on before this
        // failure is reported with the latest unit id.
        if (!isAdVideoReady(0)) {
            callback.onVideoShowFail(showVideoId, "meta", videoListener!!.unitId, "show not ready")
            return
        }
        videoListener!!.showAdVideo(activity, callback, listener)
    }

    fun setInternalInstall(internalInstall: Boolean) {
        if (PatchProxy.isSupport(arrayOf<Any>(internalInstall), this, changeQuickRedirect, false, 1753, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(internalInstall), this, changeQuickRedirect, false, 1753, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE)
            return
        }
        // Passes the flag straight to the SDK's SwitchController; no field of this manager
        // changes.
        SwitchController.setInternalInstall(internalInstall)
    }

    override fun getCurrentAdVideoUnitId(): String? {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1754, null, String::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 1754, null, String::class.java) as String?
        }
        // Null until the first load. After that it is the unit id of the latest load, even if that
        // load failed or timed out.
        return if (videoListener != null) {
            videoListener!!.unitId
        } else null
    }

    override fun getCurrentAdChannel(): String? {
        // Constant channel name, the same "meta" tag passed to each callback in this class.
        return "meta"
    }

    /**
     * Per-load state: the loaded RewardVideo, the show callback and the timeout. The handler still
     * holds its timeout after a newer load replaces it in videoListener.
     */
    inner class VideoListener(overtime: Long, var unitId: String, var loadCallback: AdLoadCallback) : RequestManager.RewardVideoListener {
        /**
         * Set only by a non-null onRewardVideoLoad result and cleared in onVideoClose, so ready()
         * turns false once a shown video closes.
         */
        private var rewardVideoAd: RewardVideo? = null
        /**
         * Stored by showAdVideo. Interaction events that arrive before any show find it null and
         * are dropped.
         */
        private var showCallback: AdVideoShowCallback? = null
        private val timeoutTask: AdManagerBase.Companion.TimeoutTask
        /**
         * Runs when overtime elapses before the SDK answered, because both SDK answers remove the
         * task first. It reports success if the video became ready anyway, otherwise a timeout.
         */
        private val timeoutCallback = object : AdManagerBase.Companion.TimeoutCallback {
            override fun call() {
                if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1769, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(), this, changeQuickRedirect, false, 1769, null, Void.TYPE)
                    return
                }
                AdLog.d(TAG, "timeoutTask call")
                // Readiness is judged from this load's own listener, not the manager's current one.
                if (this@VideoListener.ready()) {
                    loadCallback.onLoadSuccess(loadVideoId, "meta", unitId)
                } else {
                    loadCallback.onLoadTimeout(loadVideoId, "meta", unitId)
                }
            }
        }

        init {
            timeoutTask = AdManagerBase.Companion.TimeoutTask(timeoutCallback)
            // The countdown starts when the listener is built, which is just before loadAdVideo
            // sends the request.
            handler.postDelayed(timeoutTask, overtime)
        }

        fun ready(): Boolean {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1756, null, java.lang.Boolean.TYPE)) {
                return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 1756, null, java.lang.Boolean.TYPE) as Boolean
            }
            // Worked cases: ready true skips the expiry query and returns true; ready false with
            // expired true calls nextVideo(null) and returns false; no video yet returns false
            // without asking the SDK.
            if (rewardVideoAd != null) {
                val ready = rewardVideoAd!!.isRewardVideoReady
                var expired = false
                if (!ready) {
                    expired = rewardVideoAd!!.isRewardVideoExpired
                }
                // An expired video makes the config move on to the next one
                if (expired) {
                    AdManagerCfg.instance.nextVideo(null)
                }
                return ready
            }
            return false
        }

        fun readyWithoutReload(): Boolean {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1757, null, java.lang.Boolean.TYPE)) {
                return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 1757, null, java.lang.Boolean.TYPE) as Boolean
            }
            if (rewardVideoAd != null) {
                return rewardVideoAd!!.isRewardVideoReady
            }
            return false
        }

        fun showAdVideo(activity: Activity, showCallback: AdVideoShowCallback, listener: AdFunListener) {
            if (PatchProxy.isSupport(arrayOf<Any>(activity, showCallback, listener), this, changeQuickRedirect, false, 1758, arrayOf<Class<*>>(Activity::class.java, AdVideoShowCallback::class.java, AdFunListener::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(activity, showCallback, listener), this, changeQuickRedirect, false, 1758, arrayOf<Class<*>>(Activity::class.java, AdVideoShowCallback::class.java, AdFunListener::class.java), Void.TYPE)
                return
            }
            // The callback is kept even when showing fails, so later SDK events for this listener
            // still reach it.
            this.showCallback = showCallback
            if (rewardVideoAd != null) {
                // done is reported before the SDK starts the video. The outcome then arrives
                // through the interaction listener set in onRewardVideoLoad.
                listener.done(showVideoId, "meta", unitId)
                rewardVideoAd!!.showRewardVideo(activity)
            } else {
                showCallback.onVideoShowFail(showVideoId, "meta", unitId, "show not ready")
            }
        }

        override fun onError(code: Int, msg: String?) {
            if (PatchProxy.isSupport(arrayOf(code, msg), this, changeQuickRedirect, false, 1759, arrayOf<Class<*>>(Integer.TYPE, String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(code, msg), this, changeQuickRedirect, false, 1759, arrayOf<Class<*>>(Integer.TYPE, String::class.java), Void.TYPE)
                return
            }
            AdLog.d(TAG, "onError", code, msg)
            // Cancelling the task and removing it from the handler stops a later timeout from
            // reporting a second result after this failure.
            timeoutTask.cancel()
            handler.removeCallbacks(timeoutTask)
            loadCallback.onLoadFail(loadVideoId, "meta", unitId, "sdk prepareLoad fail")
        }

        override fun onRewardVideoLoad(rewardVideoAd: RewardVideo?) {
            if (PatchProxy.isSupport(arrayOf<Any?>(rewardVideoAd), this, changeQuickRedirect, false, 1760, arrayOf<Class<*>>(RewardVideo::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any?>(rewardVideoAd), this, changeQuickRedirect, false, 1760, arrayOf<Class<*>>(RewardVideo::class.java), Void.TYPE)
                return
            }
            AdLog.d(TAG, "onRewardVideoLoad", rewardVideoAd)
            // A null video from the SDK is treated like onError: the timeout is torn down and the
            // load fails.
            if (rewardVideoAd != null) {
                this.rewardVideoAd = rewardVideoAd
                // Each interaction event is turned into a show-callback call tagged with
                // showVideoId, the meta channel and this listener's unit id.
                this.rewardVideoAd!!.setRewardVideoInteractionListener(object : com.meta.android.bobtail.api.RewardVideo.RewardVideoInteractionListener {
                    // Scoped to this one interaction listener, so each newly loaded video starts
                    // with its click not yet posted.
                    private var clickPost: Boolean = false
                    override fun onVideoError(code: Int, msg: String?) {
                        if (PatchProxy.isSupport(arrayOf(code, msg), this, changeQuickRedirect, false, 1763, arrayOf<Class<*>>(Integer.TYPE, String::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf(code, msg), this, changeQuickRedirect, false, 1763, arrayOf<Class<*>>(Integer.TYPE, String::class.java), Void.TYPE)
                            return
                        }
                        AdLog.d(TAG, "onVideoError", code, msg)
                        if (this@VideoListener.showCallback != null) {
                            // The failure goes to whichever show callback was stored last. Without
                            // a prior showAdVideo it is only logged.
                            this@VideoListener.showCallback!!.onVideoShowFail(showVideoId, "meta", this@VideoListener.unitId, "sdk show fail")
                        }
                    }

                    override fun onVideoShow() {
                        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1764, null, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf(), this, changeQuickRedirect, false, 1764, null, Void.TYPE)
                            return
                        }
                        AdLog.d(TAG, "onVideoShow")
                        if (this@VideoListener.showCallback != null) {
                            this@VideoListener.showCallback!!.onVideoShow(showVideoId, "meta", this@VideoListener.unitId)
                        }
                    }

                    override fun onVideoReward() {
                        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1765, null, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf(), this, changeQuickRedirect, false, 1765, null, Void.TYPE)
                            return
                        }
                        AdLog.d(TAG, "onVideoReward")
                        if (this@VideoListener.showCallback != null) {
                            this@VideoListener.showCallback!!.onVideoReward(showVideoId, "meta", this@VideoListener.unitId)
                        }
                    }

                    override fun onVideoComplete() {
                        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1766, null, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf(), this, changeQuickRedirect, false, 1766, null, Void.TYPE)
                            return
                        }
                        // Completion is only logged; the reward is signalled separately by
                        // onVideoReward.
                        AdLog.d(TAG, "onVideoComplete")
                    }

                    override fun onVideoClose() {
                        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1767, null, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf(), this, changeQuickRedirect, false, 1767, null, Void.TYPE)
                            return
                        }
                        AdLog.d(TAG, "onVideoClose")
                        // Dropping the video first makes ready() and readyWithoutReload() return
                        // false, so the same video cannot be shown again until a new load.
                        this@VideoListener.rewardVideoAd = null
                        if (this@VideoListener.showCallback != null) {
                            this@VideoListener.showCallback!!.onVideoClose(showVideoId, "meta", this@VideoListener.unitId)
                        }
                    }

                    override fun onVideoClick() {
                        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1768, null, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf(), this, changeQuickRedirect, false, 1768, null, Void.TYPE)
                            return
                        }
                        AdLog.d(TAG, "onAdClicked")
                        if (this@VideoListener.showCallback != null) {
                            this@VideoListener.showCallback!!.onVideoClick(showVideoId, "meta", this@VideoListener.unitId)
                        }
                        // The internal download click is posted only once per loaded video
                        if (!clickPost) {
                            // Uses the captured onRewardVideoLoad parameter rather than the field,
                            // which onVideoClose may already have cleared.
                            val internalDownloadListener = rewardVideoAd.getInternalDownloadListener()
                            // When the SDK gives no download listener, clickPost stays false, so a
                            // later click tries again.
                            if (internalDownloadListener != null) {
                                AdManagerImpl.instance.postBobtailClickInternal(internalDownloadListener)
                                clickPost = true
                            }
                        }
                    }
                })
                // Same teardown as onError: stop the timeout before the single success report.
                timeoutTask.cancel()
                handler.removeCallbacks(timeoutTask)
                loadCallback.onLoadSuccess(loadVideoId, "meta", unitId)
            } else {
                // Same teardown as onError: stop the timeout before the single failure report.
                timeoutTask.cancel()
                handler.removeCallbacks(timeoutTask)
                loadCallback.onLoadFail(loadVideoId, "meta", unitId, "sdk prepareLoad fail")
            }
        }
    }

    /**
     * Creates the one instance; the companion reads it into singleton.
     */
    private object SingletonHolder {
        val holder = AdManagerBobtail()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "AdManagerBobtail"
        private val singleton = SingletonHolder.holder

        val instance: AdManagerBobtail
            get() {
                // Even the getter can be redirected by a patch. Otherwise it returns the shared
                // instance.
                if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 1755, null, AdManagerBobtail::class.java)) {
                    return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 1755, null, AdManagerBobtail::class.java) as AdManagerBobtail
                }
                return AdManagerBobtail.singleton
            }
    }
}
