package com.meta.xyx.component.ad.internal

import com.meta.xyx.component.ad.internal.bean.AdDeploy
import com.meta.xyx.component.ad.internal.bean.AdItemRank
import com.meta.xyx.component.ad.internal.bean.AdItemWeight
import java.util.Calendar

/**
 * The ad strategy: the reward-video units in the order they are tried, the native units, and the
 * interstitial and splash units. It is built from the networks the app was set up with (or the
 * local ones given to prepare); a unit with a daily limit is skipped once it was shown that often
 * today.
 */
class AdManagerCfg private constructor() {
    private var useLocalDeploy = false
    private var localDeploy: List<AdDeploy>? = null
    private var videoQueue: List<AdItemRank> = emptyList()
    private var nativeQueue: List<AdItemRank> = emptyList()
    private val played = HashMap<String, Int>()
    private var playedDay = -1

    var adInterstitial: AdItemRank? = null
        private set
    var adSplash: AdItemWeight? = null
        private set

    fun setUseLocalDeploy(useLocal: Boolean) {
        useLocalDeploy = useLocal
    }

    private fun deploys(): List<AdDeploy> {
        val local = localDeploy
        return if (useLocalDeploy && !local.isNullOrEmpty()) local else AdDefaultCfg.instance.defaultDeploy
    }

    private fun ranks(channels: Set<String>) =
            deploys().filter { it.adChannel in channels }.map { AdItemRank(it.adChannel, it.videoUnitId, 0) }

    @Synchronized
    fun syncAdPloy(after: AfterSync?) {
        videoQueue = ranks(AdManagerBase.SUPPORT_AD)
        after?.next()
    }

    @Synchronized
    fun syncAdNativePloy(after: AfterSync?) {
        nativeQueue = ranks(AdManagerBase.SUPPORT_NATIVE)
        after?.next()
    }

    @Synchronized
    fun syncAdInterstitialPloy() {
        adInterstitial = ranks(AdManagerBase.SUPPORT_INTERSTITIAL).firstOrNull()
    }

    @Synchronized
    fun syncAdSplashWeight() {
        adSplash = ranks(AdManagerBase.SUPPORT_SPLASH).firstOrNull()?.let { AdItemWeight(it.adChannel, it.adUnitId, 1) }
    }

    /** A game gets the app's rotation; no game has a strategy of its own. */
    fun syncGameAdPloy(pkg: String) {
        AdManagerImpl.instance.handleGameAd(null, false)
    }

    @Synchronized
    fun prepareVideoQueue(localDeploy: List<*>) {
        this.localDeploy = localDeploy.filterIsInstance<AdDeploy>()
        videoQueue = ranks(AdManagerBase.SUPPORT_AD)
    }

    /** Moves the rotation past unitId (from its start for null); null when no unit is left. */
    fun nextVideo(unitId: String?) {
        AdManagerImpl.instance.changeAdVideo(next(videoQueue, unitId))
    }

    fun nextGameVideo(unitId: String) {
        AdManagerImpl.instance.handleGameAd(null, false)
    }

    fun nextNative(unitId: String?) {
        AdManagerImpl.instance.changeAdNative(next(nativeQueue, unitId))
    }

    @Synchronized
    fun videoRecord(unitId: String, isGame: Boolean) {
        today()
        played[unitId] = (played[unitId] ?: 0) + 1
    }

    @Synchronized
    private fun next(queue: List<AdItemRank>, after: String?): AdItemRank? {
        today()
        val start = if (after == null) 0 else queue.indexOfFirst { it.adUnitId == after } + 1
        return queue.drop(start).firstOrNull { it.adLimit <= 0 || (played[it.adUnitId] ?: 0) < it.adLimit }
    }

    private fun today() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (day != playedDay) {
            playedDay = day
            played.clear()
        }
    }

    @Synchronized
    fun reset() {
        useLocalDeploy = false
        localDeploy = null
        videoQueue = emptyList()
        nativeQueue = emptyList()
        adInterstitial = null
        adSplash = null
    }

    companion object {
        @JvmField
        val instance = AdManagerCfg()

        @JvmStatic
        fun getInstance() = instance
    }
}
