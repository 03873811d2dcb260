package com.meta.xyx.component.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.meta.xyx.component.ad.internal.bean.AdDeploy

/**
 * The app's ads: reward videos (with native ads standing in for them), splash, interstitial and
 * feed ads, each shown at a position (pos) of the app or a game.
 */
interface AdManager {
    fun init(application: Application, defaultDeploy: List<AdDeploy>, backGame: BackGame)

    fun prepare()

    fun prepare(useLocal: Boolean, localDeploy: List<AdDeploy>?)

    fun isAdVideoReady(pos: Int): Boolean

    fun showAdVideo(pos: Int, activity: Activity, callback: AdVideoShowCallback?)

    fun showAdVideo(pos: Int, posExtra: String?, activity: Activity, callback: AdVideoShowCallback?)

    fun waitingForShowAdVideo(pos: Int, activity: Activity, callback: AdVideoShowCallback?)

    fun waitingForShowAdVideo(pos: Int, activity: Activity, callback: AdVideoShowCallback?, overtime: Long)

    fun waitingForShowAdVideo(pos: Int, posExtra: String?, activity: Activity, callback: AdVideoShowCallback?)

    fun waitingForShowAdVideo(pos: Int, posExtra: String?, activity: Activity, callback: AdVideoShowCallback?, overtime: Long)

    fun waitingForShowAdVideo(pos: Int, posExtra: String?, gamePkg: String?, activity: Activity, callback: AdVideoShowCallback?)

    fun waitingForShowAdVideo(pos: Int, posExtra: String?, gamePkg: String?, activity: Activity, callback: AdVideoShowCallback?, overtime: Long)

    fun startGameAd(pos: Int, gamePkg: String, callback: AdVideoShowCallback?)

    fun startGameAd(pos: Int, posExtra: String?, gamePkg: String, callback: AdVideoShowCallback?)

    fun isAdNativeReady(pos: Int): Boolean

    fun showAdNative(pos: Int, activity: Activity, callback: AdVideoShowCallback?)

    fun showAdNative(pos: Int, posExtra: String?, activity: Activity, callback: AdVideoShowCallback?)

    fun showAdSplash(pos: Int, activity: Activity, splashView: ViewGroup, channel: String, unitId: String, splashCallback: AdSplashCallback?)

    fun showAdSplash(pos: Int, posExtra: String?, activity: Activity, splashView: ViewGroup, channel: String, unitId: String, splashCallback: AdSplashCallback?)

    fun showAdInterstitial(pos: Int, activity: Activity, adInterstitialCallback: AdInterstitialCallback?)

    fun showAdInterstitial(pos: Int, posExtra: String?, activity: Activity, adInterstitialCallback: AdInterstitialCallback?)

    fun showAdFeed(pos: Int, rootView: ViewGroup, width: Int, height: Int, code: String, feedCallback: AdTTFeedCallback?)

    fun showAdFeed(pos: Int, posExtra: String?, rootView: ViewGroup, width: Int, height: Int, code: String, feedCallback: AdTTFeedCallback?)

    fun registerBobtailClickInternal(callback: AdBobtailInternalCallback)

    fun allowBobtailInternalInstall(internalInstall: Boolean)
}
