package com.meta.xyx.component.ad

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.meta.android.bobtail.api.InternalDownloadListener

/** What happens to a shown reward video (or the native ad shown in its place). */
interface AdVideoShowCallback {
    fun onVideoShow(showId: String, channel: String, unitId: String)

    fun onVideoShowFail(showId: String, channel: String, unitId: String, error: String)

    fun onVideoReward(showId: String, channel: String, unitId: String)

    fun onVideoShowSkip(showId: String, channel: String, unitId: String)

    fun onVideoClose(showId: String, channel: String, unitId: String)

    fun onVideoClick(showId: String, channel: String, unitId: String)
}

/** The outcome of loading one ad unit. */
interface AdLoadCallback {
    fun onLoadSuccess(loadId: String, channel: String, unitId: String)

    fun onLoadFail(loadId: String, channel: String, unitId: String, error: String)

    fun onLoadTimeout(loadId: String, channel: String, unitId: String)
}

interface AdSplashCallback {
    fun onSplashShow()

    fun onSplashClick()

    fun onSplashClose()

    fun onSplashFail(error: String)
}

interface AdInterstitialCallback {
    fun onInterstitialShow()

    fun onInterstitialClick()

    fun onInterstitialClose()

    fun onInterstitialFail(error: String)
}

/** A feed ad of the toutiao network. */
interface AdTTFeedCallback {
    fun onFeedLoadError(code: String, msg: String)

    fun onFeedAdLoad(tag: String, ttFeedAd: TTFeedAd)

    fun onAdShow(tag: String, ad: TTNativeAd)

    fun onAdClicked(tag: String, view: View, ad: TTNativeAd)

    fun onAdCreativeClick(tag: String, view: View, ad: TTNativeAd)
}

/** A tap on a bobtail ad whose game the app downloads itself. */
interface AdBobtailInternalCallback {
    fun postClick(listener: InternalDownloadListener)
}

/** Goes back to the game whose ad the app showed. */
fun interface BackGame {
    fun back(packageName: String)
}
