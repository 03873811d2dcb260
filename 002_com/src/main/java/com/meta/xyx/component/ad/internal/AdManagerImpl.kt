/*
 * Routes rewarded-video, native, splash, interstitial and feed ad requests to per-channel ad
 * managers, which are picked by a channel string. The public change methods swap the current video
 * or native AdItemRank and its manager. Each non-null switch initialises that channel's SDK and
 * posts a 60-second preload. Show and load work goes to a main-looper handler as task objects.
 * Their completions report back to AdManagerCfg: videoRecord on success, nextVideo or
 * nextGameVideo on failure. Call init first to register the receiver and lifecycle listener and
 * start the periodic checker, then prepare to start the config syncs; reborn resets the config and
 * prepares again.
 */
package com.meta.xyx.component.ad.internal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import bridge.call.MetaCore

import com.meta.android.bobtail.api.InternalDownloadListener
import com.meta.xyx.LibCons
import com.meta.xyx.component.ad.AdBobtailInternalCallback
import com.meta.xyx.component.ad.AdInterstitialCallback
import com.meta.xyx.component.ad.AdManager
import com.meta.xyx.component.ad.AdSplashCallback
import com.meta.xyx.component.ad.AdTTFeedCallback
import com.meta.xyx.component.ad.AdVideoShowCallback
import com.meta.xyx.component.ad.BackGame
import com.meta.xyx.component.ad.internal.bean.AdDeploy
import com.meta.xyx.component.ad.internal.bean.AdItemRank
import com.meta.xyx.component.ad.internal.bean.AdItemWeight
import com.meta.xyx.component.ad.internal.manager.AdManagerBaidu
import com.meta.xyx.component.ad.internal.manager.AdManagerBobtail
import com.meta.xyx.component.ad.internal.manager.AdManagerKuaishou
import com.meta.xyx.component.ad.internal.manager.AdManagerMintegral
import com.meta.xyx.component.ad.internal.manager.AdManagerOneway
import com.meta.xyx.component.ad.internal.manager.AdManagerSigmob
import com.meta.xyx.component.ad.internal.manager.AdManagerTencent
import com.meta.xyx.component.ad.internal.manager.AdManagerToutiao
import com.meta.xyx.component.ad.internal.manager.AdManagerUniplay
import com.meta.xyx.component.ad.provider.AdManagerProvider
import com.meta.xyx.component.ad.util.AdLog
import com.meta.xyx.component.ad.util.AdStats

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Single shared instance, created through SingletonHolder when instance is first read. All
 * selection state is kept in plain fields; only the init and prepare flags use AtomicBoolean.
 */
class AdManagerImpl private constructor() : AdManager {

    /**
     * Starts as LibCons.gApp and is replaced by the application passed to the first init;
     * initAdSdkInternal hands this value to each channel SDK.
     */
    private var app: Application = LibCons.gApp
    private val activityListener: ActivityLifecycleListener

    /**
     * Single-thread scheduler whose only job here is running AdManagerChecker on the schedule set
     * in startChecker.
     */
    private val scheduledExecutor: ScheduledExecutorService

    /**
     * Makes init act once, so the receiver and lifecycle callbacks are registered a single time.
     */
    private var inited = AtomicBoolean(false)
    /**
     * Set by the first prepare call and cleared only by reborn, so later prepare calls return at
     * once.
     */
    private var prepared = AtomicBoolean(false)
    /**
     * Manager for currentVideo. It is null when no video unit is selected or the unit's channel
     * string is not recognised.
     */
    private var currentAdManager: AdManagerBase? = null
    /**
     * Used instead of currentAdManager only when useGameConfig is true; handleGameAd clears it on
     * every call.
     */
    private var gameAdManager: AdManagerBase? = null
    private var currentVideo: AdItemRank? = null
    private var gameVideo: AdItemRank? = null
    /**
     * Together with POS_INGAME, decides whether the game config is used.
     */
    private var handleGame = false
    /**
     * Readable from outside but written only by changeAdNative. The native manager is not stored;
     * it is looked up again from this item on each use.
     */
    var currentNative: AdItemRank? = null
        private set
    private var bobtailInternalCallback: AdBobtailInternalCallback? = null
    /**
     * Time of the last unready answer from isAdVideoReadyInternal. It starts at 0, so the first
     * unready call always counts.
     */
    private var lastUnreadyTime = 0L
    /**
     * Counts unready spells more than a minute apart; a ready answer resets it to 0.
     */
    private var totalUnreadyCount = 0

    init {
        activityListener = ActivityLifecycleListener()
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
    }

    companion object {
        private val TAG = "AdManagerImpl"
        /**
         * Ad position that switches to the game config when handleGame is set.
         */
        private val POS_INGAME = 901

        /**
         * Main-looper handler. Load tasks, show tasks and failure posts all go through it, so
         * callers' callbacks run on the main thread.
         */
        internal val handler = Handler(Looper.getMainLooper())

        val instance: AdManagerImpl = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = AdManagerImpl()
    }

    /**
     * Only the first call does work. It stores the application, registers SwitchProcessReceiver
     * with the given BackGame, registers the lifecycle listener and stores the default deploy
     * list. Later calls are ignored, including their arguments.
     */
    override fun init(application: Application, defaultDeploy: List<AdDeploy>, backGame: BackGame) {
        AdLog.d(TAG, "init", application, defaultDeploy.size, inited)
        if (!inited.get()) {
            app = application
            application.registerReceiver(SwitchProcessReceiver(backGame), SwitchProcessReceiver.notifyFilter)
            application.registerActivityLifecycleCallbacks(activityListener)
            AdDefaultCfg.instance.defaultDeploy = defaultDeploy
            inited.set(true)
            // Runs only after inited is set, so the checker is scheduled once.
            startChecker()
        }
    }

    override fun prepare() {
        prepare(false, null)
    }

    /**
     * Runs once until reborn clears the flag. A null localDeploy becomes an empty list for the
     * prepare callback. Only the video sync gets a callback; the native, interstitial and splash
     * syncs are started with none.
     */
    override fun prepare(useLocal: Boolean, localDeploy: List<AdDeploy>?) {
        AdLog.d(TAG, "prepare", useLocal, localDeploy, prepared)
        if (prepared.get()) {
            return
        }
        prepared.set(true)
        AdManagerCfg.instance.setUseLocalDeploy(useLocal)
        AdManagerCfg.instance.syncAdPloy(AdManagerPrepareCallback(localDeploy ?: emptyList<AdDeploy>()))
        AdManagerCfg.instance.syncAdNativePloy(null)
        AdManagerCfg.instance.syncAdInterstitialPloy()
        AdManagerCfg.instance.syncAdSplashWeight()
    }

    /**
     * 广告是否可播。
     *
     * @param pos 广告位置。
     * @return 是否可播。
     */
    override fun isAdVideoReady(pos: Int): Boolean {
        // When this process's manager is not ready, the answer comes from the content provider
        // query, so another process's state can make this true.
        val adVideoReady = isAdVideoReadyInternal(pos)
        if (!adVideoReady) {
            return isAdVideoReadyForIPC(pos)
        }
        return adVideoReady || isAdNativeReady(pos)
    }

    override fun showAdVideo(pos: Int, activity: Activity, callback: AdVideoShowCallback?) {
        showAdVideo(pos, null, activity, callback)
    }

    override fun showAdVideo(pos: Int, posExtra: String?, activity: Activity, callback: AdVideoShowCallback?) {
        AdLog.d(TAG, "showAdVideo", pos, posExtra, activity, callback, currentAdManager)
        // The video config is re-synced on every show request, without a callback, before the
        // manager is chosen.
        AdManagerCfg.instance.syncAdPloy(null)
        // Position 901 with handleGame set uses the game manager; every other case uses the
        // regular one.
        val manager = if (useGameConfig(pos)) gameAdManager else currentAdManager
        if (manager != null) {
            showAdVideoInternal(manager, pos, posExtra, null, activity, callback,
                    object : ShowComplete {
                        override fun next(success: Boolean, completed: Boolean, showId: String, channel: String, unitId: String) {
                            // A successful show records the unit for the chosen config. A failed
                            // one advances the rotation for the chosen config.
                            if (success) {
                                AdManagerCfg.instance.videoRecord(unitId, useGameConfig(pos))
                            } else if (useGameConfig(pos)) {
                                AdManagerCfg.instance.nextGameVideo(unitId)
                            } else {
                                AdManagerCfg.instance.nextVideo(unitId)
                            }
                        }
                    })
        } else if (isAdNativeReadyInternal(pos)) {
            showAdNative(pos, posExtra, activity, callback)
        } else {
            AdLog.d(TAG, "showAdVideo call", pos, posExtra, activity, callback)
            // Type 1 marks video in these stats; the reason "config null" is sent both as a show
            // call and as a total play.
            AdStats.send("event_new_ad_show_call", 1, null, null, null, "config null", pos, posExtra, null)
            AdStats.send("event_total_video_play", 1, null, null, null, "config null", pos, posExtra, null)
            AdStats.sendForOldVersion(pos, 0, null, null)
            if (callback != null) {
                // The failure reports the regular currentVideo channel and unit, or empty strings
                // when it is null, even when the game config was chosen.
                callback.onVideoShowFail("", currentVideo?.adChannel ?: "", currentVideo?.adUnitId ?: "", "config null")
            }
        }
    }

    override fun waitingForShowAdVideo(pos: Int, activity: Activity, callback: AdVideoShowCallback?) {
        waitingForShowAdVideo(pos, null, activity, callback)
    }

    override fun waitingForShowAdVideo(pos: Int, activity: Activity, callback: AdVideoShowCallback?, overtime: Long) {
        waitingForShowAdVideo(pos, null, activity, callback, overtime)
    }

    override fun waitingForShowAdVideo(pos: Int, posExtra: String?, activity: Activity, callback: AdVideoShowCallback?) {
        waitingForShowAdVideo(pos, posExtra, null, activity, callback)
    }

    override fun waitingForShowAdVideo(pos: Int, posExtra: String?, activity: Activity, callback: AdVideoShowCallback?, overtime: Long) {
        waitingForShowAdVideo(pos, posExtra, null, activity, callback, overtime)
    }

    override fun waitingForShowAdVideo(pos: Int, posExtra: String?, gamePkg: String?, activity: Activity, callback: AdVideoShowCallback?) {
        // Default wait is 8000 ms when no overtime is given.
        waitingForShowAdVideo(pos, posExtra, gamePkg, activity, callback, 8000L)
    }

    override fun waitingForShowAdVideo(pos: Int, posExtra: String?, gamePkg: String?, activity: Activity,
                                       callback: AdVideoShowCallback?, overtime: Long) {
        // Needs both a manager and a unit id. If the manager reports ready, the ad shows at once;
        // otherwise a load limited by overtime runs, and the show follows only on success.
        AdLog.d(TAG, "waitingForShowAdVideo", pos, posExtra, activity, callback, gameAdManager, currentAdManager)
        val manager = if (useGameConfig(pos)) gameAdManager else currentAdManager
        val unitId = if (useGameConfig(pos))
            gameVideo?.adUnitId
        else
            currentVideo?.adUnitId
        if (manager != null && unitId != null) {
            // Shared by both paths: success records the unit for the chosen config, failure
            // advances that config's rotation.
            val showComplete = object : ShowComplete {
                override fun next(success: Boolean, completed: Boolean, showId: String, channel: String, unitId: String) {
                    if (success) {
                        AdManagerCfg.instance.videoRecord(unitId, useGameConfig(pos))
                    } else if (useGameConfig(pos)) {
                        AdManagerCfg.instance.nextGameVideo(unitId)
                    } else {
                        AdManagerCfg.instance.nextVideo(unitId)
                    }
                }
            }
            // Checks readiness without calling isAdVideoReady. That check, and its native
            // fallback, runs later inside showAdVideoInternal.
            if (manager.isAdVideoReadyWithoutReload(pos)) {
                showAdVideoInternal(manager, pos, posExtra, gamePkg, activity, callback, showComplete)
            } else {
                loadAdVideoInternal(manager, unitId, overtime, pos, posExtra, gamePkg,
                        object : LoadComplete {
                            override fun next(success: Boolean, loadId: String, channel: String, unitId: String) {
                                if (success) {
                                    showAdVideoInternal(manager, pos, posExtra, gamePkg, activity, callback, showComplete)
                                } else {
                                    // A failed or timed-out load rotates to the next unit before
                                    // any fallback is tried.
                                    if (useGameConfig(pos)) {
                                        AdManagerCfg.instance.nextGameVideo(unitId)
                                    } else {
                                        AdManagerCfg.instance.nextVideo(unitId)
                                    }
                                    // 加载失败, 可以播原生
                                    if (isAdNativeReadyInternal(pos)) {
                                        showAdNative(pos, posExtra, activity, callback)
                                        // Returns so the callback does not also get the timeout
                                        // failure after the native show starts.
                                        return
                                    }
                                    if (callback != null) {
                                        // The reason is "show wait timeout" for any failed load,
                                        // with the channel and unit from the load result.
                                        callback.onVideoShowFail("", channel,
                                                unitId, "show wait timeout")
                                    }
                                }
                            }
                        })
            }
        } else if (isAdNativeReadyInternal(pos)) {
            showAdNative(pos, posExtra, activity, callback)
        } else {
            AdStats.send("event_new_ad_show_call", 1, null, null, null, "config null", pos, posExtra, gamePkg)
            AdStats.send("event_total_video_play", 1, null, null, null, "config null", pos, posExtra, gamePkg)
            AdStats.sendForOldVersion(pos, 0, null, null)
            if (callback != null) {
                callback.onVideoShowFail("", currentVideo?.adChannel ?: "", currentVideo?.adUnitId ?: "", "config null")
            }
        }
    }

    // 直接拉起激励广告
    override fun startGameAd(pos: Int, gamePkg: String, callback: AdVideoShowCallback?) {
        startGameAd(pos, null, gamePkg, callback)
    }

    /**
     * Starts the AdWrapper activity from MetaCore's context. FLAG_ACTIVITY_NEW_TASK is required
     * because that context is not an Activity. The position, optional extra and package travel as
     * intent extras. A null callback leaves whatever AdWrapperHolder held before.
     */
    override fun startGameAd(pos: Int, posExtra: String?, gamePkg: String, callback: AdVideoShowCallback?) {
        AdLog.d(TAG, "startGameAd", pos, posExtra, gamePkg, callback)
        val i = Intent(AdWrapper.ACTION)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putExtra("gameAdType", pos)
        if (posExtra != null) {
            i.putExtra("game_pos_extra", posExtra)
        }
        i.putExtra("packagename", gamePkg)
        if (callback != null) {
            AdWrapperHolder.setCallback(callback)
        }
        MetaCore.getContext().startActivity(i)
    }

    /**
     * 原生广告是否可播。
     *
     * @param pos 广告位置。
     * @return 是否可播。
     */
    override fun isAdNativeReady(pos: Int): Boolean {
        return isAdNativeReadyInternal(pos)
    }

    override fun showAdNative(pos: Int, activity: Activity, callback: AdVideoShowCallback?) {
        showAdNative(pos, null, activity, callback)
    }

    override fun showAdNative(pos: Int, posExtra: String?, activity: Activity, callback: AdVideoShowCallback?) {
        AdLog.d(TAG, "showAdNative", pos, posExtra, activity, callback, currentNative)
        AdManagerCfg.instance.syncAdNativePloy(null)
        // The manager comes from currentNative's channel; null when no native unit is selected or
        // its channel is unknown.
        val manager = getAdManager(currentNative)
        if (manager != null) {
            showAdNativeInternal(manager, pos, posExtra, null, activity, callback, ShowNativeComplete())
        } else {
            AdLog.d(TAG, "showAdNative call", pos, posExtra, activity, callback)
            // Type 2 marks native in these stats.
            AdStats.send("event_new_ad_show_call", 2, null, null, null, "config null", pos, posExtra, null)
            AdStats.send("event_total_video_play", 2, null, null, null, "config null", pos, posExtra, null)
            AdStats.sendForOldVersion(pos, 0, null, null)
            if (callback != null) {
                callback.onVideoShowFail("", currentNative?.adChannel ?: "", currentNative?.adUnitId ?: "", "config null")
            }
        }
    }

    override fun showAdSplash(pos: Int, activity: Activity, splashView: ViewGroup, channel: String,
                              unitId: String,
                              splashCallback: AdSplashCallback?) {
        showAdSplash(pos, null, activity, splashView, channel, unitId, splashCallback)
    }

    override fun showAdSplash(pos: Int, posExtra: String?, activity: Activity, splashView: ViewGroup,
                              channel: String, unitId: String, splashCallback: AdSplashCallback?) {
        // The config's splash item comes first. Only when it is null are the caller's channel and
        // unitId used, and only for the two channel strings the switch recognises, each wrapped
        // with weight 1.
        var current = AdManagerCfg.instance.adSplash
        AdLog.d(TAG, "showAdSplash", pos, posExtra, channel, unitId, current)
        val manager: AdManagerBase?
        if (current == null) {
            when (channel) {
                "toutiao" -> {
                    manager = AdManagerToutiao.instance
                    current = AdItemWeight(channel, unitId, 1)
                }
                "tencent" -> {
                    manager = AdManagerTencent.instance
                    current = AdItemWeight(channel, unitId, 1)
                }
                else -> manager = null
            }
        } else {
            manager = getAdManager(current.adChannel)
        }
        if (manager != null && current != null) {
            manager.showAdSplash(activity, splashView, current.adUnitId,
                    SplashLoadCallback(pos = pos, posExtra = posExtra, callback = splashCallback),
                    SplashFunListener(pos, posExtra),
                    SplashShowCallback(current, pos, posExtra, splashCallback))
        } else {
            // Type 4 marks splash. The failure callback is posted, not called directly, so it runs
            // on the main thread after this method returns.
            AdStats.send("event_new_ad_show_fail", 4, channel, unitId, null, "config null", pos, posExtra, null)
            handler.post(SplashFailPost(splashCallback))
        }
    }

    override fun showAdInterstitial(pos: Int, activity: Activity, adInterstitialCallback: AdInterstitialCallback?) {
        showAdInterstitial(pos, null, activity, adInterstitialCallback)
    }

    override fun showAdInterstitial(pos: Int, posExtra: String?, activity: Activity,
                                    adInterstitialCallback: AdInterstitialCallback?) {
        // Only the config's interstitial item is used; there is no caller-supplied fallback as
        // splash has.
        val adInterstitial = AdManagerCfg.instance.adInterstitial
        val manager = getAdManager(adInterstitial)
        if (adInterstitial != null && manager != null) {
            manager.showAdInterstitial(activity, adInterstitial.adUnitId,
                    InterstitialLoadCallback(pos, posExtra),
                    InterstitialFunListener(pos, posExtra),
                    InterstitialShowCallback(adInterstitial, pos, posExtra, adInterstitialCallback))
        } else {
            // Type 3 marks interstitial; the failure is posted to the main handler like the splash
            // failure.
            AdStats.send("event_new_ad_show_fail", 3, null, null, null, "config null", pos, posExtra, null)
            handler.post(InterstitialFailPost(adInterstitialCallback))
        }
    }

    override fun showAdFeed(pos: Int, rootView: ViewGroup, width: Int, height: Int, code: String,
                            feedCallback: AdTTFeedCallback?) {
        showAdFeed(pos, null, rootView, width, height, code, feedCallback)
    }

    override fun showAdFeed(pos: Int, posExtra: String?, rootView: ViewGroup, width: Int, height: Int,
                            code: String, feedCallback: AdTTFeedCallback?) {
        // Feed ads skip the config and always go to one fixed channel manager, with the caller's
        // code as the unit. The stat, type 5, is sent before the show is attempted.
        AdStats.send("event_total_feed_ad_show", 5, "toutiao", code, null, null, pos, posExtra, null)
        AdManagerToutiao.instance.showAdFeed(rootView, width, height, code,
                FeedLoadCallback(pos, posExtra, feedCallback),
                FeedFunListener(pos, posExtra),
                FeedCallback(code, pos, posExtra, feedCallback))
    }

    override fun registerBobtailClickInternal(callback: AdBobtailInternalCallback) {
        // Only the latest callback is kept; postBobtailClickInternal does nothing when none is
        // registered.
        bobtailInternalCallback = callback
    }

    override fun allowBobtailInternalInstall(internalInstall: Boolean) {
        AdManagerBobtail.instance.setInternalInstall(internalInstall)
    }

    fun postBobtailClickInternal(listener: InternalDownloadListener) {
        bobtailInternalCallback?.postClick(listener)
    }

    fun initAdSdkInternal(adManager: AdManagerBase) {
        AdLog.d(TAG, "initAdSdkInternal", adManager)
        // Called before each preload in the change methods, so a channel SDK may be initialised
        // many times with the stored application.
        adManager.initSdk(app)
    }

    fun loadAdVideoInternal(adManager: AdManagerBase,
                            unitId: String,
                            overtime: Long,
                            pos: Int?,
                            posExtra: String?,
                            gamePkg: String?,
                            complete: LoadComplete) {
        AdLog.d(TAG, "loadAdVideoInternal", adManager, pos, posExtra, gamePkg)
        // Does not load directly. The load and its overtime are wrapped in AdVideoLoadTask and run
        // on the main thread.
        handler.post(AdVideoLoadTask(adManager, unitId, pos, posExtra, gamePkg, complete, overtime))
    }

    /**
     * Same manager choice as isAdVideoReadyInternal, but it leaves the unready counters untouched.
     */
    fun isAdVideoReadyInternalWithoutReload(pos: Int): Boolean {
        val manager = if (useGameConfig(pos)) gameAdManager else currentAdManager
        val ready = manager?.isAdVideoReadyWithoutReload(pos) ?: false
        AdLog.d(TAG, "isAdVideoReadyInternalWithoutReload", ready, manager)
        return ready
    }

    fun isAdVideoReadyInternal(pos: Int): Boolean {
        val manager = if (useGameConfig(pos)) gameAdManager else currentAdManager
        val ready = manager?.isAdVideoReady(pos) ?: false
        AdLog.d(TAG, "isAdVideoReadyInternal", ready, manager)
        if (ready) {
            // A ready answer clears both the timestamp and the spell count.
            lastUnreadyTime = 0
            totalUnreadyCount = 0
        } else {
            val now = System.currentTimeMillis()
            // Counts only after a gap of more than a minute. Example: unready calls at 0 s, 30 s
            // and 100 s give counts 1, 1 and 2, because 30 s is too soon after 0 s while 100 s is
            // 70 s after 30 s.
            if (now - lastUnreadyTime > 60 * 1000L) {
                totalUnreadyCount++
            }
            lastUnreadyTime = now
            // From the fifth spell on, each unready call sends the stat with the count. From the
            // tenth on, it also asks the config to rotate the regular video with a null unit,
            // whichever config was checked.
            if (totalUnreadyCount >= 5) {
                AdStats.send("event_ad_unready_many_times", 1, null, null, null, totalUnreadyCount.toString(), null, null, null)
                if (totalUnreadyCount >= 10) {
                    AdManagerCfg.instance.nextVideo(null)
                }
            }
        }
        return ready
    }

    /**
     * Asks the provider at AdManagerProvider.AUTHORITY, passing the position as the selection
     * string, and reads "isAdReady" from the cursor's extras. A null cursor or any Throwable gives
     * false.
     */
    private fun isAdVideoReadyForIPC(pos: Int): Boolean {
        try {
            AdLog.d(TAG, "isAdVideoReadyForIPC")
            val cursor = MetaCore.getContext().contentResolver.query(
                    Uri.parse(AdManagerProvider.AUTHORITY),
                    null, pos.toString(), null, null)
            if (cursor != null) {
                val result = cursor.extras
                val ready = result.getBoolean("isAdReady")
                cursor.close()
                return ready
            }
        } catch (ignore: Throwable) {
        }

        return false
    }

    fun showAdVideoInternal(adManager: AdManagerBase, pos: Int, posExtra: String?, gamePkg: String?,
                            activity: Activity, callback: AdVideoShowCallback?,
                            complete: ShowComplete) {
        AdLog.d(TAG, "showAdVideoInternal", pos, posExtra, gamePkg, activity, callback)
        // Switches to native only when the video is not ready and a native ad is. Otherwise
        // ShowVideoTask is posted even if the video is not ready.
        if (!adManager.isAdVideoReady(pos) && isAdNativeReadyInternal(pos)) {
            showAdNative(pos, posExtra, activity, callback)
            return
        }
        handler.post(ShowVideoTask(adManager, activity, pos, posExtra, gamePkg, callback, complete))
    }

    private fun loadAdNativeInternal(adManager: AdManagerBase,
                                     unitId: String,
                                     overtime: Long,
                                     pos: Int?,
                                     posExtra: String?,
                                     gamePkg: String?,
                                     complete: LoadComplete) {
        AdLog.d(TAG, "loadAdNativeInternal", adManager, pos, posExtra, gamePkg)
        // Start time is handed to AdNativeLoadCallback together with the completion.
        val start = System.currentTimeMillis()
        adManager.loadAdNative(unitId,
                AdNativeLoadCallback(pos, posExtra, gamePkg, start, complete),
                AdNativeFunListener(pos, posExtra, gamePkg), overtime)
    }

    private fun isAdNativeReadyInternal(pos: Int): Boolean {
        // The game position never uses native ads, so the game path has no native fallback.
        if (useGameConfig(pos)) {
            return false
        }
        val ready = getAdManager(currentNative)?.isAdNativeReady(pos) ?: false
        AdLog.d(TAG, "isAdNativeReadyInternal", ready, currentNative)
        return ready
    }

    private fun showAdNativeInternal(adManager: AdManagerBase, pos: Int, posExtra: String?, gamePkg: String?,
                                     activity: Activity, callback: AdVideoShowCallback?, complete: ShowComplete) {
        AdLog.d(TAG, "showAdNativeInternal", pos, posExtra, gamePkg, activity, callback)
        handler.post(ShowNativeTask(adManager, activity, pos, posExtra, gamePkg, callback, complete))
    }

    fun changeAdVideo(nextVideo: AdItemRank?) {
        AdLog.d(TAG, "changeAdVideo", nextVideo?.adChannel, nextVideo?.adUnitId)
        // A null item drops the manager, sends the loop-limit stat (type 1) and re-syncs the video
        // config. A non-null item initialises its SDK and posts a 60-second preload. An unknown
        // channel leaves the manager null and sends the manager-null stat.
        currentVideo = nextVideo
        if (currentVideo == null) {
            currentAdManager = null
            AdStats.send("event_new_ad_loop_limit", 1, null, null, null, null, null, null, null)
            AdManagerCfg.instance.syncAdPloy(null)
        } else {
            currentAdManager = getAdManager(currentVideo)
            if (currentAdManager != null && currentVideo != null) {
                initAdSdkInternal(currentAdManager!!)
                loadAdVideoInternal(currentAdManager!!, currentVideo!!.adUnitId, 60 * 1000L, null, null, null, AdVideoLoadComplete())
            } else {
                AdStats.send("event_ad_manager_null", 1, null, null, null, null, null, null, null)
            }
        }
    }

    fun prepareGameAd(pkg: String) {
        AdLog.d(TAG, "prepareGameAd", pkg)
        AdWrapperHolder.setCurrentGame(pkg)
        AdManagerCfg.instance.syncGameAdPloy(pkg)
    }

    /**
     * gameAdManager is cleared first, so with handleGame false it stays null and useGameConfig is
     * false anyway. With true, an unknown channel or null item sends the in-game manager-null
     * stat.
     */
    fun handleGameAd(gameVideo: AdItemRank?, handleGame: Boolean) {
        this.handleGame = handleGame
        this.gameVideo = gameVideo
        gameAdManager = null
        if (handleGame) {
            gameAdManager = getAdManager(this.gameVideo)
            if (gameAdManager != null && this.gameVideo != null) {
                initAdSdkInternal(gameAdManager!!)
                loadAdVideoInternal(gameAdManager!!, this.gameVideo!!.adUnitId, 60 * 1000L, null, null, null, AdGameLoadComplete())
            } else {
                AdStats.send("event_ad_ingame_manager_null", 1, null, null, null, null, null, null, null)
            }
        }
    }

    /**
     * Mirrors changeAdVideo with stat type 2, except that no manager field is kept and the preload
     * goes through loadAdNativeInternal directly instead of a posted task.
     */
    fun changeAdNative(nextNative: AdItemRank?) {
        AdLog.d(TAG, "changeAdNative", nextNative?.adChannel, nextNative?.adUnitId)
        currentNative = nextNative
        if (currentNative == null) {
            AdStats.send("event_new_ad_loop_limit", 2, null, null, null, null, null, null, null)
            AdManagerCfg.instance.syncAdNativePloy(null)
        } else {
            val manager = getAdManager(currentNative)
            if (manager != null) {
                initAdSdkInternal(manager)
                loadAdNativeInternal(manager, currentNative!!.adUnitId, 60 * 1000L, null, null, null, AdNativeLoadComplete())
            } else {
                AdStats.send("event_ad_manager_null", 2, null, null, null, null, null, null, null)
            }
        }
    }

    private fun useGameConfig(pos: Int): Boolean {
        // Example: position 901 with handleGame true picks the game config; position 901 with
        // false, or any other position, picks the regular one.
        return pos == POS_INGAME && handleGame
    }

    val currentAdVideo: AdItemRank?
        get() = currentVideo

    private fun getAdManager(adItemRank: AdItemRank?): AdManagerBase? {
        // A null item maps to no manager, which callers treat as "config null".
        return if (adItemRank == null) {
            null
        } else getAdManager(adItemRank.adChannel)

    }

    private fun getAdManager(channel: String): AdManagerBase? {
        // Maps each of the nine channel strings to that channel's singleton manager; "meta" maps
        // to the Bobtail manager and any other string gives null.
        val manager: AdManagerBase?
        when (channel) {
            "tencent" -> manager = AdManagerTencent.instance
            "toutiao" -> manager = AdManagerToutiao.instance
            "oneway" -> manager = AdManagerOneway.instance
            "sigmob" -> manager = AdManagerSigmob.instance
            "uniplay" -> manager = AdManagerUniplay.instance
            "meta" -> manager = AdManagerBobtail.instance
            "baidu" -> manager = AdManagerBaidu.instance
            "mintegral" -> manager = AdManagerMintegral.instance
            "kuaishou" -> manager = AdManagerKuaishou.instance
            else -> manager = null
        }
        return manager
    }

    private fun startChecker() {
        // First run after 30 seconds, then every 180 seconds at a fixed rate. Under
        // ScheduledExecutorService rules, an exception thrown by a run stops later runs.
        scheduledExecutor.scheduleAtFixedRate(AdManagerChecker.instance, 30, 180,
                TimeUnit.SECONDS)
    }

    fun reborn() {
        // Clearing the flag lets the prepare call below run again. The config is reset first, so
        // that prepare starts its syncs from fresh state.
        if (prepared.get()) {
            prepared.set(false)
        }
        AdManagerCfg.instance.reset()
        prepare()
    }

    fun isPrepared(): Boolean {
        return prepared.get()
    }

    val application: Application
        get() = app

    fun getCurrentActivity(): Activity? {
        // Most recently created activity still alive, or null.
        return activityListener.getCurrentActivity()
    }

    /**
     * Keeps a weak reference to the most recently created activity, so the listener never keeps an
     * activity alive. Only creation and destruction change it; the other lifecycle events are
     * ignored.
     */
    inner class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        private var currentRef: WeakReference<Activity>

        init {
            currentRef = WeakReference(null)
        }

        /**
         * Lets a caller seed the reference with an activity created before the listener was
         * registered.
         */
        fun initActivity(activity: Activity) {
            currentRef = WeakReference<Activity>(activity)
        }

        fun getCurrentActivity(): Activity? {
            return currentRef.get()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Replaces the reference only when a different activity is created.
            if (currentRef.get() != activity) {
                currentRef = WeakReference<Activity>(activity)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Clears only when the tracked activity is destroyed. Example: create A, then B, then
            // destroy B, and the reference becomes null rather than A, since only one activity is
            // kept.
            if (currentRef.get() == activity) {
                currentRef = WeakReference<Activity>(null)
            }
        }
    }

}
