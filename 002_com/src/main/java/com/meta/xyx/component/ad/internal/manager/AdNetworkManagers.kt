package com.meta.xyx.component.ad.internal.manager

import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.rewardvideo.RewardVideoAd
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.meta.xyx.ads.tt.TTAdManagerHolder
import com.meta.xyx.component.ad.AdInterstitialCallback
import com.meta.xyx.component.ad.AdLoadCallback
import com.meta.xyx.component.ad.AdSplashCallback
import com.meta.xyx.component.ad.AdTTFeedCallback
import com.meta.xyx.component.ad.AdVideoShowCallback
import com.meta.xyx.component.ad.internal.AdFunListener
import com.meta.xyx.component.ad.internal.AdManagerBase
import com.meta.xyx.component.ad.internal.AdManagerImpl
import com.mintegral.msdk.out.MTGRewardVideoHandler
import com.mintegral.msdk.out.RewardVideoListener

/**
 * A network whose SDK this build does not carry: every ad asked of it fails, as on a network with
 * no ad to fill. The networks whose SDKs are carried load their reward videos through them.
 */
internal abstract class AdNetworkManager(private val channel: String) : AdManagerBase() {
    protected var unitId: String? = null
    protected var showCallback: AdVideoShowCallback? = null

    /** Shows through the SDK once it holds a video: its events go to the show callback. */
    protected fun showLoaded(callback: AdVideoShowCallback, listener: AdFunListener, show: () -> Unit) {
        showVideoId = createId()
        listener.call(showVideoId, channel, unitId)
        showCallback = callback
        listener.done(showVideoId, channel, unitId ?: "")
        show()
    }

    protected fun shown(event: AdVideoShowCallback.(String, String, String) -> Unit) {
        showCallback?.event(showVideoId, channel, unitId ?: "")
    }

    override fun getCurrentAdChannel(): String? = channel

    override fun getCurrentAdVideoUnitId(): String? = unitId

    override fun isAdVideoReady(pos: Int) = false

    override fun loadAdVideo(unitId: String, callback: AdLoadCallback, listener: AdFunListener, overtime: Long) {
        super.loadAdVideo(unitId, callback, listener, overtime)
        this.unitId = unitId
        val id = loadVideoId
        handler.post { callback.onLoadFail(id, channel, unitId, NO_FILL) }
    }

    override fun showAdVideo(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        super.showAdVideo(activity, callback, listener)
        callback.onVideoShowFail(showVideoId, channel, unitId ?: "", "show not ready")
    }

    override fun loadAdNative(unitId: String, callback: AdLoadCallback, listener: AdFunListener, overtime: Long) {
        super.loadAdNative(unitId, callback, listener, overtime)
        val id = loadNativeId
        handler.post { callback.onLoadFail(id, channel, unitId, NO_FILL) }
    }

    override fun showAdNative(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        super.showAdNative(activity, callback, listener)
        callback.onVideoShowFail(showNativeId, channel, unitId ?: "", "show not ready")
    }

    override fun showAdSplash(activity: Activity, splashView: ViewGroup, unitId: String, loadCallback: AdLoadCallback,
                              listener: AdFunListener, splashCallback: AdSplashCallback) {
        super.showAdSplash(activity, splashView, unitId, loadCallback, listener, splashCallback)
        val id = showSplashId
        handler.post { loadCallback.onLoadFail(id, channel, unitId, NO_FILL) }
    }

    override fun showAdInterstitial(activity: Activity, unitId: String, loadCallback: AdLoadCallback,
                                    listener: AdFunListener, adInterstitialCallback: AdInterstitialCallback?) {
        super.showAdInterstitial(activity, unitId, loadCallback, listener, adInterstitialCallback)
        val id = showInterstitialId
        handler.post {
            loadCallback.onLoadFail(id, channel, unitId, NO_FILL)
            adInterstitialCallback?.onInterstitialFail(NO_FILL)
        }
    }

    companion object {
        const val NO_FILL = "sdk prepareLoad fail"
    }
}

internal class AdManagerTencent private constructor() : AdNetworkManager(TENCENT) {
    companion object {
        val instance = AdManagerTencent()
    }
}

internal class AdManagerUniplay private constructor() : AdNetworkManager(UNIPLAY) {
    companion object {
        val instance = AdManagerUniplay()
    }
}

internal class AdManagerSigmob private constructor() : AdNetworkManager(SIGMOB) {
    companion object {
        val instance = AdManagerSigmob()
    }
}

internal class AdManagerKuaishou private constructor() : AdNetworkManager(KUAISHOU) {
    companion object {
        val instance = AdManagerKuaishou()
    }
}

/** Reward videos through the Pangle SDK; its feed ads are not carried. */
internal class AdManagerToutiao private constructor() : AdNetworkManager(TOUTIAO) {
    private var video: TTRewardVideoAd? = null

    override fun isAdVideoReady(pos: Int) = video != null

    override fun loadAdVideo(unitId: String, callback: AdLoadCallback, listener: AdFunListener, overtime: Long) {
        loadVideoId = createId()
        listener.call(loadVideoId, TOUTIAO, unitId)
        this.unitId = unitId
        video = null
        val id = loadVideoId
        TTAdManagerHolder.get().createAdNative(AdManagerImpl.instance.application).loadRewardVideoAd(
                AdSlot.Builder().setCodeId(unitId).build(), object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) = callback.onLoadFail(id, TOUTIAO, unitId, NO_FILL)

            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                video = ad
                callback.onLoadSuccess(id, TOUTIAO, unitId)
            }
        })
    }

    override fun showAdVideo(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        val ad = video ?: return super.showAdVideo(activity, callback, listener)
        showVideoId = createId()
        listener.call(showVideoId, TOUTIAO, unitId)
        val id = showVideoId
        val unit = unitId ?: ""
        video = null
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() = callback.onVideoShow(id, TOUTIAO, unit)

            override fun onAdVideoBarClick() = callback.onVideoClick(id, TOUTIAO, unit)

            override fun onAdClose() = callback.onVideoClose(id, TOUTIAO, unit)

            override fun onVideoComplete() {
            }

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?) {
                if (rewardVerify) callback.onVideoReward(id, TOUTIAO, unit)
            }
        })
        listener.done(id, TOUTIAO, unit)
        ad.showRewardVideoAd(activity)
    }

    fun showAdFeed(rootView: ViewGroup, width: Int, height: Int, code: String, loadCallback: AdLoadCallback,
                   listener: AdFunListener, feedCallback: AdTTFeedCallback) {
        val id = createId()
        listener.call(id, TOUTIAO, code)
        handler.post {
            loadCallback.onLoadFail(id, TOUTIAO, code, NO_FILL)
            feedCallback.onFeedLoadError("-1", NO_FILL)
        }
    }

    companion object {
        val instance = AdManagerToutiao()
    }
}

/** Reward videos through the Mintegral SDK, which needs the activity in front. */
internal class AdManagerMintegral private constructor() : AdNetworkManager(MINTEGRAL) {
    private var handlerOfUnit: MTGRewardVideoHandler? = null

    override fun isAdVideoReady(pos: Int) = handlerOfUnit?.isReady ?: false

    override fun loadAdVideo(unitId: String, callback: AdLoadCallback, listener: AdFunListener, overtime: Long) {
        loadVideoId = createId()
        listener.call(loadVideoId, MINTEGRAL, unitId)
        this.unitId = unitId
        val id = loadVideoId
        val activity = AdManagerImpl.instance.getCurrentActivity()
                ?: return callback.onLoadFail(id, MINTEGRAL, unitId, "prepareLoad activity null")
        handlerOfUnit = MTGRewardVideoHandler(activity, unitId).apply {
            setRewardVideoListener(object : RewardVideoListener {
                override fun onVideoLoadSuccess(unit: String?) = callback.onLoadSuccess(id, MINTEGRAL, unitId)

                override fun onVideoLoadFail(error: String?) = callback.onLoadFail(id, MINTEGRAL, unitId, NO_FILL)

                override fun onAdShow() = shown { a, b, c -> onVideoShow(a, b, c) }

                override fun onAdClose(isCompleteView: Boolean, rewardName: String?, rewardAmount: Float) {
                    if (isCompleteView) shown { a, b, c -> onVideoReward(a, b, c) }
                    shown { a, b, c -> onVideoClose(a, b, c) }
                }

                override fun onShowFail(error: String?) = shown { a, b, c -> onVideoShowFail(a, b, c, "sdk show fail") }

                override fun onVideoAdClicked(unit: String?) = shown { a, b, c -> onVideoClick(a, b, c) }
            })
            load()
        }
    }

    override fun showAdVideo(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        val video = handlerOfUnit
        if (video == null || !video.isReady) return super.showAdVideo(activity, callback, listener)
        showLoaded(callback, listener) { video.show("") }
    }

    companion object {
        val instance = AdManagerMintegral()
    }
}

/** Reward videos through the Baidu SDK, which needs the activity in front. */
internal class AdManagerBaidu private constructor() : AdNetworkManager(BAIDU) {
    private var video: RewardVideoAd? = null

    override fun isAdVideoReady(pos: Int) = video?.isReady ?: false

    override fun loadAdVideo(unitId: String, callback: AdLoadCallback, listener: AdFunListener, overtime: Long) {
        loadVideoId = createId()
        listener.call(loadVideoId, BAIDU, unitId)
        this.unitId = unitId
        val id = loadVideoId
        val activity = AdManagerImpl.instance.getCurrentActivity()
                ?: return callback.onLoadFail(id, BAIDU, unitId, "prepareLoad activity null")
        video = RewardVideoAd(activity, unitId, object : RewardVideoAd.RewardVideoAdListener {
            override fun onAdShow() = shown { a, b, c -> onVideoShow(a, b, c) }

            override fun onAdClick() = shown { a, b, c -> onVideoClick(a, b, c) }

            override fun onAdClose(playScale: Float) {
                if (playScale >= 1f) shown { a, b, c -> onVideoReward(a, b, c) }
                shown { a, b, c -> onVideoClose(a, b, c) }
            }

            override fun onAdFailed(reason: String?) = callback.onLoadFail(id, BAIDU, unitId, NO_FILL)

            override fun onVideoDownloadSuccess() = callback.onLoadSuccess(id, BAIDU, unitId)

            override fun onVideoDownloadFailed() = callback.onLoadFail(id, BAIDU, unitId, NO_FILL)

            override fun playCompletion() {
            }
        }).apply { load() }
    }

    override fun showAdVideo(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        val ad = video
        if (ad == null || !ad.isReady) return super.showAdVideo(activity, callback, listener)
        showLoaded(callback, listener) { ad.show() }
    }

    companion object {
        val instance = AdManagerBaidu()
    }
}
