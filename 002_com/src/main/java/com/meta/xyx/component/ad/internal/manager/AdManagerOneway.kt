/*
 * Wraps the Oneway rewarded-video SDK behind the AdManagerBase interface as a single shared
 * instance. The first load with a live activity configures the SDK and registers one
 * VideoListener. That listener turns SDK events into AdLoadCallback and AdVideoShowCallback calls
 * and arms a timeout for each load. A show only works after a load has created the listener, and
 * its callback is attached just before the SDK show call.
 */
package com.meta.xyx.component.ad.internal.manager

import android.app.Activity
import android.app.Application

import bridge.call.MetaCore

import com.meta.xyx.component.ad.AdLoadCallback
import com.meta.xyx.component.ad.AdVideoShowCallback
import com.meta.xyx.component.ad.internal.AdFunListener
import com.meta.xyx.component.ad.internal.AdManagerBase
import com.meta.xyx.component.ad.internal.AdManagerImpl
import com.meta.xyx.component.ad.util.AdLog

import mobi.oneway.export.Ad.OWRewardedAd
import mobi.oneway.export.Ad.OnewaySdk
import mobi.oneway.export.AdListener.OWRewardedAdListener
import mobi.oneway.export.enums.OnewayAdCloseType
import mobi.oneway.export.enums.OnewaySdkError

/**
 * The private constructor limits instances to the one built by SingletonHolder.
 */
class AdManagerOneway private constructor(): AdManagerBase() {

    private object SingletonHolder {
        val holder = AdManagerOneway()
    }

    companion object {

        private const val TAG = "AdManagerOneway"

        /**
         * Reading SingletonHolder.holder when the companion initializes creates the only instance.
         */
        private val singleton = SingletonHolder.holder

        /**
         * Typed as AdManagerBase, so callers see only the base API.
         */
        val instance : AdManagerBase
            get() = singleton
    }

    /**
     * Set to true once, after the first load that has an activity; the shown code never resets it.
     */
    private var configured = false

    /**
     * Stays null until a load has an activity; its unitId is what show failures and
     * getCurrentAdVideoUnitId report.
     */
    private var videoListener: VideoListener? = null

    override fun initSdk(application: Application) {
        super.initSdk(application)
        OnewaySdk.init(MetaCore.getContext())
        AdLog.d(TAG, "initSdk")
    }

    override fun loadAdVideo(
        unitId: String,
        callback: AdLoadCallback,
        listener: AdFunListener,
        overtime: Long
    ) {
        super.loadAdVideo(unitId, callback, listener, overtime)

        AdLog.d(TAG, "loadAdVideo", unitId, overtime, unitId)

        // configure and OWRewardedAd.init both take an Activity, so a load without one fails at
        // once.
        val activity: Activity? = AdManagerImpl.instance.getCurrentActivity()

        if (activity == null) {
            callback.onLoadFail(loadVideoId, "oneway", unitId, "prepareLoad activity null")
            return
        }

        // The SDK is configured and bound to the listener only once; later loads reuse that listener
        if (!configured) {
            OnewaySdk.configure(activity, unitId)
            videoListener = VideoListener(overtime, unitId, callback)
            OWRewardedAd.init(activity, videoListener)
            configured = true
        } else {
            // A new listener arms its own timeout in its init block; an existing one gets the new
            // arguments through load.
            if (videoListener == null) {
                videoListener = VideoListener(overtime, unitId, callback)
            } else {
                videoListener?.load(overtime, unitId, callback)
            }
        }
    }

    /**
     * pos is ignored; readiness comes from the SDK's single rewarded ad.
     */
    override fun isAdVideoReady(pos: Int): Boolean {
        val result = OWRewardedAd.isReady()
        AdLog.d(TAG, "isAdVideoReady", result)
        return result
    }

    override fun showAdVideo(activity: Activity, callback: AdVideoShowCallback, listener: AdFunListener) {
        super.showAdVideo(activity, callback, listener)
        AdLog.d(TAG, "showAdVideo", activity, callback)
        // A null listener means no load ever reached the SDK, so the failure carries an empty unit
        // id.
        if (videoListener != null) {
            if (!isAdVideoReady(0)) {
                callback.onVideoShowFail(showVideoId, "oneway", videoListener!!.unitId, "show not ready")
                return
            }

            // The callback is stored before OWRewardedAd.show, so the SDK's show, reward and close
            // events reach this caller.
            listener.done(showVideoId, "oneway", videoListener!!.unitId)
            videoListener!!.addShowCallback(callback)
            OWRewardedAd.show(activity)
        } else {
            callback.onVideoShowFail(showVideoId, "oneway", "", "show not call prepareLoad")
        }
    }

    override fun getCurrentAdVideoUnitId(): String? {
        return videoListener?.unitId
    }

    override fun getCurrentAdChannel(): String? {
        return "oneway"
    }

    /**
     * Inner, so it can use the outer manager's handler, loadVideoId and showVideoId; showCallback
     * is replaced on each show.
     */
    inner class VideoListener(
        var overtime: Long,
        var unitId: String,
        var loadCallback: AdLoadCallback) : OWRewardedAdListener {

        private var showCallback: AdVideoShowCallback? = null

        /**
         * When the timeout fires, a ready ad still counts as a success; only a not-ready ad
         * reports onLoadTimeout.
         */
        private val timeoutCallback = object : AdManagerBase.Companion.TimeoutCallback {
            override fun call() {
                AdLog.d(TAG, "timeoutTask call")
                if (isAdVideoReady(0)) {
                    loadCallback.onLoadSuccess(loadVideoId, "oneway", unitId)
                } else {
                    loadCallback.onLoadTimeout(loadVideoId, "oneway", unitId)
                }
            }
        }
        private val timeoutTask = AdManagerBase.Companion.TimeoutTask(timeoutCallback)

        /**
         * Building the listener starts the first load's timer; for example, overtime 5000 posts
         * the check 5000 ms later.
         */
        init {
            handler.postDelayed(timeoutTask, overtime)
        }

        /**
         * Updating the fields first makes later SDK events report the newest unit and callback; an
         * ad that is already ready succeeds at once, with no timer posted.
         */
        fun load(overtime: Long, unitId: String, loadCallback: AdLoadCallback) {
            this.overtime = overtime
            this.unitId = unitId
            this.loadCallback = loadCallback
            if (isAdVideoReady(0)) {
                loadCallback.onLoadSuccess(loadVideoId, "oneway", unitId)
            } else {
                handler.postDelayed(timeoutTask, overtime)
            }
        }

        fun addShowCallback(callback: AdVideoShowCallback) {
            this.showCallback = callback
        }

        /**
         * Show and player errors go to the show callback; every other error, null included, drops
         * the pending timeout and fails the load.
         */
        override fun onSdkError(error: OnewaySdkError?, placementId: String?) {
            AdLog.d(TAG, "onSdkError", error, placementId)
            when (error) {
                OnewaySdkError.SHOW_ERROR, OnewaySdkError.VIDEO_PLAYER_ERROR -> {
                    showCallback?.onVideoShowFail(showVideoId, "oneway", unitId, "sdk show fail")
                }
                OnewaySdkError.CAMPAIGN_NO_FILL -> {
                    handler.removeCallbacks(timeoutTask)
                    loadCallback.onLoadFail(loadVideoId, "oneway", unitId, "sdk prepareLoad fail")
                }
                else -> {
                    handler.removeCallbacks(timeoutTask)
                    loadCallback.onLoadFail(loadVideoId, "oneway", unitId, "sdk prepareLoad fail")
                }
            }
        }

        /**
         * Removing the posted timeout keeps the timeout callback from reporting a second result
         * after this success.
         */
        override fun onAdReady() {
            AdLog.d(TAG, "onAdReady")
            timeoutTask.cancel()
            handler.removeCallbacks(timeoutTask)
            loadCallback.onLoadSuccess(loadVideoId, "oneway", unitId)
        }

        override fun onAdShow(placementId: String?) {
            AdLog.d(TAG, "onAdReady", placementId)
            showCallback?.onVideoShow(showVideoId, "oneway", unitId)
        }

        /**
         * Only COMPLETED grants the reward; any other close type passes with no callback here.
         */
        override fun onAdFinish(placementId: String?, closeType: OnewayAdCloseType?, payload: String?) {
            AdLog.d(TAG, "onAdFinish", placementId, closeType, payload)
            when (closeType) {
                OnewayAdCloseType.COMPLETED -> showCallback?.onVideoReward(showVideoId, "oneway", unitId)
                else -> {}
            }
        }

        /**
         * SKIPPED maps to skip and ERROR to show failure; any other value, COMPLETED or null
         * included, reports a normal close.
         */
        override fun onAdClose(placementId: String?, closeType: OnewayAdCloseType?) {
            AdLog.d(TAG, "onAdClose", placementId, closeType)
            when (closeType) {
                OnewayAdCloseType.SKIPPED -> {
                    showCallback?.onVideoShowSkip(showVideoId, "oneway", unitId)
                }
                OnewayAdCloseType.ERROR -> {
                    showCallback?.onVideoShowFail(showVideoId, "oneway", unitId, "sdk show fail")
                }
                else -> {
                    showCallback?.onVideoClose(showVideoId, "oneway", unitId)
                }
            }
        }

        override fun onAdClick(placementId: String?) {
            AdLog.d(TAG, "onAdClick", placementId)
            showCallback?.onVideoClick(showVideoId, "oneway", unitId)
        }
    }

}
