package com.meta.xyx.component.ad.internal

import android.app.Activity
import com.meta.xyx.component.ad.AdVideoShowCallback
import com.meta.xyx.component.ad.util.AdLog
import com.meta.xyx.component.ad.util.AdStats

/**
 * Shows a loaded reward video (type 1) or native ad (type 2): its events are recorded and handed
 * to the caller, and its end (a close, a skip or a failure) goes to complete.
 */
internal open class ShowVideoTask(
        private val adManager: AdManagerBase,
        private val activity: Activity,
        private val pos: Int,
        private val posExtra: String?,
        private val gamePkg: String?,
        private val callback: AdVideoShowCallback?,
        private val complete: ShowComplete) : Runnable {

    protected open val type = 1

    protected open fun show(showCallback: AdVideoShowCallback, listener: AdFunListener) =
            adManager.showAdVideo(activity, showCallback, listener)

    override fun run() {
        show(object : AdVideoShowCallback {
            private var rewarded = false

            private fun stat(kind: String, channel: String, unitId: String, showId: String, extra: String? = null) =
                    AdStats.send(kind, type, channel, unitId, showId, extra, pos, posExtra, gamePkg)

            override fun onVideoShow(showId: String, channel: String, unitId: String) {
                stat("event_new_ad_show_success", channel, unitId, showId)
                AdStats.sendForOldVersion(pos, 1, channel, unitId)
                callback?.onVideoShow(showId, channel, unitId)
            }

            override fun onVideoShowFail(showId: String, channel: String, unitId: String, error: String) {
                AdLog.d("AdManagerImpl", "onVideoShowFail", showId, channel, unitId, error)
                stat("event_new_ad_show_fail", channel, unitId, showId, error)
                AdStats.sendForOldVersion(pos, 0, channel, unitId)
                callback?.onVideoShowFail(showId, channel, unitId, error)
                complete.next(false, false, showId, channel, unitId)
            }

            override fun onVideoReward(showId: String, channel: String, unitId: String) {
                rewarded = true
                stat("event_new_ad_reward", channel, unitId, showId)
                callback?.onVideoReward(showId, channel, unitId)
            }

            override fun onVideoShowSkip(showId: String, channel: String, unitId: String) {
                stat("event_new_ad_skip", channel, unitId, showId)
                callback?.onVideoShowSkip(showId, channel, unitId)
                complete.next(true, false, showId, channel, unitId)
            }

            override fun onVideoClose(showId: String, channel: String, unitId: String) {
                stat("event_new_ad_close", channel, unitId, showId)
                callback?.onVideoClose(showId, channel, unitId)
                complete.next(true, rewarded, showId, channel, unitId)
            }

            override fun onVideoClick(showId: String, channel: String, unitId: String) {
                stat("event_new_ad_click", channel, unitId, showId)
                callback?.onVideoClick(showId, channel, unitId)
            }
        }, object : AdFunListener {
            override fun call(id: String, channel: String?, unitId: String?) {
                AdStats.send("event_new_ad_show_call", type, channel, unitId, id, null, pos, posExtra, gamePkg)
                AdStats.send("event_total_video_play", type, channel, unitId, id, null, pos, posExtra, gamePkg)
            }

            override fun done(id: String, channel: String, unitId: String) {
                AdStats.send("event_new_ad_show_done", type, channel, unitId, id, null, pos, posExtra, gamePkg)
            }
        })
    }
}

internal class ShowNativeTask(
        private val adManager: AdManagerBase,
        private val activity: Activity,
        pos: Int,
        posExtra: String?,
        gamePkg: String?,
        callback: AdVideoShowCallback?,
        complete: ShowComplete) : ShowVideoTask(adManager, activity, pos, posExtra, gamePkg, callback, complete) {

    override val type = 2

    override fun show(showCallback: AdVideoShowCallback, listener: AdFunListener) =
            adManager.showAdNative(activity, showCallback, listener)
}

/** After a native ad was shown, or failed, the rotation moves on to a fresh one. */
internal class ShowNativeComplete : ShowComplete {
    override fun next(success: Boolean, completed: Boolean, showId: String, channel: String, unitId: String) {
        AdManagerCfg.instance.nextNative(unitId)
    }
}
