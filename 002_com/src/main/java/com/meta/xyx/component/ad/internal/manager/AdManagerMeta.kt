/*
 * Adapts the Meta ad platform SDK's rewarded video to the app's AdManagerBase contract.
 * loadAdVideo builds a VideoListener, registers it with the SDK and requests a reward ad for the
 * unit. The listener starts a timeout on the shared handler, reports load success, failure or
 * timeout to the load callback, and later relays playback events to the show callback that
 * showAdVideo attaches. Only the most recent listener is kept, so showAdVideo depends on an
 * earlier loadAdVideo call.
 */
package com.meta.xyx.component.ad.internal.manager

import android.app.Activity
import android.app.Application

import com.meta.video.adplatform.AdRequest
import com.meta.video.adplatform.MetaADClient
import com.meta.video.adplatform.MetaVideoVolumeMode
import com.meta.video.adplatform.config.ErrorConfig
import com.meta.video.adplatform.o.bean.AdError
import com.meta.video.adplatform.o.interfaces.IMetaRewardVideoVoiceListener
import com.meta.video.adplatform.o.interfaces.MetaRewardVideoAdListener
import com.meta.video.adplatform.ui.MetaRewardCloseEntity
import com.meta.xyx.component.ad.AdLoadCallback
import com.meta.xyx.component.ad.AdVideoShowCallback
import com.meta.xyx.component.ad.internal.AdFunListener
import com.meta.xyx.component.ad.internal.AdManagerBase
import com.meta.xyx.component.ad.internal.AdManagerBase.Companion.TimeoutCallback
import com.meta.xyx.component.ad.internal.AdManagerBase.Companion.TimeoutTask
import com.meta.xyx.component.ad.internal.AdManagerImpl
import com.meta.xyx.component.ad.util.AdLog

class AdManagerMeta private constructor() : AdManagerBase() {

    private var videoListener: VideoListener? = null

    override fun initSdk(application: Application) {
        super.initSdk(application)
        AdLog.d(TAG, "initSdk")
        MetaADClient.init(AdManagerImpl.instance.application, false)
        // The SDK is told to play reward videos at normal volume every time it asks.
        MetaADClient.getInstance().videoADConfig.mRewardVoiceMode =
            object : IMetaRewardVideoVoiceListener {
                override fun getVideoVolumeMode(): MetaVideoVolumeMode {
                    return MetaVideoVolumeMode.NORMAL
                }
            }
    }

    override fun loadAdVideo(unitId: String, callback: AdLoadCallback, listener: AdFunListener, overtime: Long) {
        super.loadAdVideo(unitId, callback, listener, overtime)
        AdLog.d(TAG, "loadAdVideo", unitId, overtime, unitId)
        // Replaces any earlier listener, so later show events and getCurrentAdVideoUnitId refer to
        // this unitId.
        videoListener = VideoListener(overtime, unitId, callback)
        MetaADClient.getInstance()
            .registerRewardVideoCallback(videoListener)
        // The load is reported to the fun listener before the SDK request below is issued.
        listener.done(loadVideoId, "meta", unitId)
        MetaADClient.getInstance().fillAdManager
            .loadRewardAd(AdRequest.Builder()
                .unitId(unitId)
                .build())
    }

    /**
     * pos is not used; readiness is whatever the SDK's fill manager reports at call time.
     */
    override fun isAdVideoReady(pos: Int): Boolean {
        val success = MetaADClient.getInstance().fillAdManager.isLoadRewardAd()
        AdLog.d(TAG, "isAdVideoReady", success)
        return success
    }

    override fun showAdVideo(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        super.showAdVideo(activity, callback, listener)
        AdLog.d(TAG, "showAdVideo", activity, callback)
        // Two failure paths: a null listener means loadAdVideo never ran, while a listener that is
        // not ready fails with its unitId.
        if (videoListener != null) {
            if (isAdVideoReady(0)) {
                listener.done(showVideoId, "meta", videoListener!!.unitId)
                // Attached before startRewardVideo so that the listener's playback events reach
                // this callback.
                videoListener!!.addShowCallback(callback)
                MetaADClient.getInstance()
                    .routeManager.startRewardVideo(activity, videoListener)
            } else {
                callback.onVideoShowFail(showVideoId, "meta", videoListener!!.unitId,
                    "show not ready")
            }
        } else {
            callback.onVideoShowFail(showVideoId, "meta", "", "show not call prepareLoad")
        }
    }

    override fun getCurrentAdVideoUnitId(): String? {
        return videoListener?.unitId
    }

    override fun getCurrentAdChannel(): String? {
        return "meta"
    }

    inner class VideoListener(
        overtime: Long,
        var unitId: String,
        var loadCallback: AdLoadCallback,
    ) : MetaRewardVideoAdListener {

        /**
         * Runs once overtime milliseconds have passed without a cancel; it checks readiness again,
         * so an ad that became ready without a type 1 poll event still reports success.
         */
        private val timeoutCallback = object : TimeoutCallback {
            override fun call() {
                AdLog.d(TAG, "timeoutTask call")
                if (isAdVideoReady(0)) {
                    loadCallback.onLoadSuccess(loadVideoId, "meta", unitId)
                } else {
                    loadCallback.onLoadTimeout(loadVideoId, "meta", unitId)
                }
            }
        }

        private val timeoutTask = TimeoutTask(timeoutCallback)

        private var showCallback: AdVideoShowCallback? = null

        init {
            // The timer starts when the listener is constructed in loadAdVideo, before the SDK
            // load request is made.
            AdManagerBase.handler.postDelayed(timeoutTask, overtime)
        }

        fun addShowCallback(callback: AdVideoShowCallback) {
            this.showCallback = callback
        }

        /**
         * Only the listed ErrorConfig values end the load as failed; any other error is only
         * logged and the timeout decides the outcome.
         */
        override fun onError(adError: AdError?) {
            AdLog.d(TAG, "onError", adError)
            if (adError != null && (adError == ErrorConfig.ERROR_GET_INFO_FAIL
                || adError == ErrorConfig.ERROR_UNKNOWN
                || adError == ErrorConfig.ERROR_SERVICE
                || adError == ErrorConfig.EMPTY
                || adError == ErrorConfig.ERROR_ID
                || adError == ErrorConfig.ERROR_UNIT_ID
                || adError == ErrorConfig.ERROR_DOWNLOAD_VIDEO_FAIL)) {
                // Stops the pending timeout so the load callback does not also receive a timeout
                // or success later.
                timeoutTask.cancel()
                handler.removeCallbacks(timeoutTask)
                loadCallback.onLoadFail(loadVideoId, "meta", unitId, "sdk prepareLoad fail")
            }
        }

        /**
         * Not reported upward; load success comes from onAdCachePollCountChange with type 1 or
         * from the timeout's readiness check.
         */
        override fun onLoadAdSuccess() {
            AdLog.d(TAG, "onLoadAdSuccess")
        }

        override fun onAdCachePollCountChange(count: Int, type: Int) {
            AdLog.d(TAG, "onAdCachePollCountChange", count, type)
            // Type 1 is the only type treated as a finished load; other types are only logged.
            if (type == 1) {
                timeoutTask.cancel()
                handler.removeCallbacks(timeoutTask)
                loadCallback.onLoadSuccess(loadVideoId, "meta", unitId)
            }
        }

        override fun onAdShow() {
            AdLog.d(TAG, "onAdShow")
            // Playback events are dropped while no show callback is attached, that is before
            // showAdVideo succeeds.
            showCallback?.run { onVideoShow(showVideoId, "meta", unitId) }
        }

        override fun onVideoComplete() {
            AdLog.d(TAG, "onVideoComplete")
            // The reward is granted when the video completes, independent of whether the user
            // later closes it.
            showCallback?.run { onVideoReward(showVideoId, "meta", unitId) }
        }

        override fun onAdClose(entity: MetaRewardCloseEntity?) {
            AdLog.d(TAG, "onAdClose", entity)
            showCallback?.run { onVideoClose(showVideoId, "meta", unitId) }
        }

        override fun onVideoClick() {
            AdLog.d(TAG, "onVideoClick")
            showCallback?.run { onVideoClick(showVideoId, "meta", unitId) }
        }
    }

    /**
     * The holder is initialized on first access, giving one shared AdManagerMeta instance.
     */
    private object SingletonHolder {
        val holder = AdManagerMeta()
    }

    companion object {

        private const val TAG = "AdManagerMeta"

        private val instance: AdManagerMeta
            get() = SingletonHolder.holder

        /**
         * Exposed as the base type so callers use only the AdManagerBase contract.
         */
        fun getInstance(): AdManagerBase {
            return instance
        }
    }
}
