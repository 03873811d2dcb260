package com.meta.xyx.component.ad.internal

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.meta.xyx.component.ad.AdInterstitialCallback
import com.meta.xyx.component.ad.AdLoadCallback
import com.meta.xyx.component.ad.AdSplashCallback
import com.meta.xyx.component.ad.AdTTFeedCallback
import com.meta.xyx.component.ad.internal.bean.AdItemRank
import com.meta.xyx.component.ad.internal.bean.AdItemWeight
import com.meta.xyx.component.ad.util.AdStats

/** Records the loads of splash (4), interstitial (3) and feed (5) ads; a failed load also ends the ad. */
internal open class StatLoadCallback(private val type: Int, private val pos: Int, private val posExtra: String?) : AdLoadCallback {
    protected open fun failed(error: String) {
    }

    override fun onLoadSuccess(loadId: String, channel: String, unitId: String) {
        AdStats.send("event_new_ad_load_success", type, channel, unitId, loadId, null, pos, posExtra, null)
    }

    override fun onLoadFail(loadId: String, channel: String, unitId: String, error: String) {
        AdStats.send("event_new_ad_load_fail", type, channel, unitId, loadId, error, pos, posExtra, null)
        failed(error)
    }

    override fun onLoadTimeout(loadId: String, channel: String, unitId: String) {
        AdStats.send("event_new_ad_load_timeout", type, channel, unitId, loadId, null, pos, posExtra, null)
        failed("load timeout")
    }
}

internal open class StatFunListener(private val type: Int, private val pos: Int, private val posExtra: String?) : AdFunListener {
    override fun call(id: String, channel: String?, unitId: String?) {
        AdStats.send("event_new_ad_show_call", type, channel, unitId, id, null, pos, posExtra, null)
    }

    override fun done(id: String, channel: String, unitId: String) {
        AdStats.send("event_new_ad_show_done", type, channel, unitId, id, null, pos, posExtra, null)
    }
}

internal class SplashLoadCallback(pos: Int, posExtra: String?, private val callback: AdSplashCallback?) : StatLoadCallback(4, pos, posExtra) {
    override fun failed(error: String) {
        callback?.onSplashFail(error)
    }
}

internal class SplashFunListener(pos: Int, posExtra: String?) : StatFunListener(4, pos, posExtra)

internal class SplashShowCallback(private val item: AdItemWeight, private val pos: Int, private val posExtra: String?,
                                  private val callback: AdSplashCallback?) : AdSplashCallback {
    private fun stat(kind: String, extra: String? = null) =
            AdStats.send(kind, 4, item.adChannel, item.adUnitId, null, extra, pos, posExtra, null)

    override fun onSplashShow() {
        stat("event_new_ad_show_success")
        callback?.onSplashShow()
    }

    override fun onSplashClick() {
        stat("event_new_ad_click")
        callback?.onSplashClick()
    }

    override fun onSplashClose() {
        stat("event_new_ad_close")
        callback?.onSplashClose()
    }

    override fun onSplashFail(error: String) {
        stat("event_new_ad_show_fail", error)
        callback?.onSplashFail(error)
    }
}

internal class SplashFailPost(private val callback: AdSplashCallback?) : Runnable {
    override fun run() {
        callback?.onSplashFail("config null")
    }
}

internal class InterstitialLoadCallback(pos: Int, posExtra: String?) : StatLoadCallback(3, pos, posExtra)

internal class InterstitialFunListener(pos: Int, posExtra: String?) : StatFunListener(3, pos, posExtra)

internal class InterstitialShowCallback(private val item: AdItemRank, private val pos: Int, private val posExtra: String?,
                                        private val callback: AdInterstitialCallback?) : AdInterstitialCallback {
    private fun stat(kind: String, extra: String? = null) =
            AdStats.send(kind, 3, item.adChannel, item.adUnitId, null, extra, pos, posExtra, null)

    override fun onInterstitialShow() {
        stat("event_new_ad_show_success")
        callback?.onInterstitialShow()
    }

    override fun onInterstitialClick() {
        stat("event_new_ad_click")
        callback?.onInterstitialClick()
    }

    override fun onInterstitialClose() {
        stat("event_new_ad_close")
        callback?.onInterstitialClose()
    }

    override fun onInterstitialFail(error: String) {
        stat("event_new_ad_show_fail", error)
        callback?.onInterstitialFail(error)
    }
}

internal class InterstitialFailPost(private val callback: AdInterstitialCallback?) : Runnable {
    override fun run() {
        callback?.onInterstitialFail("config null")
    }
}

internal class FeedLoadCallback(pos: Int, posExtra: String?, private val callback: AdTTFeedCallback?) : StatLoadCallback(5, pos, posExtra) {
    override fun failed(error: String) {
        callback?.onFeedLoadError("-1", error)
    }
}

internal class FeedFunListener(pos: Int, posExtra: String?) : StatFunListener(5, pos, posExtra)

internal class FeedCallback(private val code: String, private val pos: Int, private val posExtra: String?,
                            private val callback: AdTTFeedCallback?) : AdTTFeedCallback {
    private fun stat(kind: String, extra: String? = null) =
            AdStats.send(kind, 5, "toutiao", code, null, extra, pos, posExtra, null)

    override fun onFeedLoadError(code: String, msg: String) {
        stat("event_new_ad_load_fail", msg)
        callback?.onFeedLoadError(code, msg)
    }

    override fun onFeedAdLoad(tag: String, ttFeedAd: TTFeedAd) {
        stat("event_new_ad_load_success")
        callback?.onFeedAdLoad(tag, ttFeedAd)
    }

    override fun onAdShow(tag: String, ad: TTNativeAd) {
        stat("event_new_ad_show_success")
        callback?.onAdShow(tag, ad)
    }

    override fun onAdClicked(tag: String, view: View, ad: TTNativeAd) {
        stat("event_new_ad_click")
        callback?.onAdClicked(tag, view, ad)
    }

    override fun onAdCreativeClick(tag: String, view: View, ad: TTNativeAd) {
        stat("event_new_ad_click", "creative")
        callback?.onAdCreativeClick(tag, view, ad)
    }
}
