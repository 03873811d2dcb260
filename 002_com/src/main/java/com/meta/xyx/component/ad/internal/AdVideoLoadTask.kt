/*
 * Runs one video ad load through adManager and reports each stage of it. run reads the clock, then
 * passes loadAdVideo the unit id, a load callback, a stage listener and the overtime value. The
 * stage listener logs the call and done stages. The load callback logs success, failure or
 * timeout, sends matching events for this load and for the total, and then passes the result to
 * loadComplete, which decides what loads next. Every event carries pos, posExtra and gamePkg from
 * construction.
 */
package com.meta.xyx.component.ad.internal

import com.meta.xyx.component.ad.AdLoadCallback
import com.meta.xyx.component.ad.util.AdLog
import com.meta.xyx.component.ad.util.AdStats

internal class AdVideoLoadTask(
        private val adManager: AdManagerBase,
        private val unitId: String,
        private val pos: Int?,
        private val posExtra: String?,
        private val gamePkg: String?,
        private val loadComplete: LoadComplete,
        private val overtime: Long) : Runnable {

    override fun run() {
        // This is read before loading starts, so the success and failure handlers, which run
        // later, can measure the elapsed time from it.
        val loadTime = System.currentTimeMillis()
        adManager.loadAdVideo(unitId, object : AdLoadCallback {

            // This unitId parameter shadows the task's own unitId, so the events report the unit
            // id that the manager passes back.
            override fun onLoadSuccess(loadId: String, channel: String, unitId: String) {
                AdLog.d("AdManagerImpl", "onLoadSuccess", loadId, channel, unitId)
                AdStats.send("event_new_ad_load_success", 1, channel, unitId, loadId, null, pos, posExtra, gamePkg)
                AdStats.send("event_total_video_load_success", 1, channel, unitId, loadId, null, pos, posExtra, gamePkg)
                val end = System.currentTimeMillis()
                // Elapsed time is in whole seconds, so 59999 ms of loading reports "59".
                AdStats.send("event_new_ad_load_success_time", 1, channel, unitId, loadId, ((end-loadTime)/1000).toString(), pos, posExtra, gamePkg)
                loadComplete.next(true, loadId, channel, unitId)
            }

            override fun onLoadFail(loadId: String, channel: String, unitId: String, error: String) {
                AdLog.d("AdManagerImpl", "onLoadFail", loadId, channel, unitId, error)
                AdStats.send("event_new_ad_load_fail", 1, channel, unitId, loadId, error, pos, posExtra, gamePkg)
                AdStats.send("event_total_video_load_fail", 1, channel, unitId, loadId, error, pos, posExtra, gamePkg )
                val end = System.currentTimeMillis()
                AdStats.send("event_new_ad_load_fail_time", 1, channel, unitId, loadId, ((end-loadTime)/1000).toString(), pos, posExtra, gamePkg )
                loadComplete.next(false, loadId, channel, unitId)
            }

            override fun onLoadTimeout(loadId: String, channel: String, unitId: String) {
                AdLog.d("AdManagerImpl", "onLoadTimeout", loadId, channel, unitId)
                AdStats.send("event_new_ad_load_timeout", 1, channel, unitId, loadId, 60000L.toString(), pos, posExtra, gamePkg )
                AdStats.send("event_total_video_load_timeout", 1, channel, unitId, loadId, 60000L.toString(), pos, posExtra, gamePkg )
                // A timeout counts as a failure, so loadComplete receives false, just as it does
                // in onLoadFail.
                loadComplete.next(false, loadId, channel, unitId)
            }

        }, object : AdFunListener {

            override fun call(id: String, channel: String?, unitId: String?) {
                AdLog.d("AdManagerImpl", "loadAdVideoInternal call", id, channel, unitId)
                AdStats.send("event_new_ad_load_call", 1, channel, unitId, id, null, pos, posExtra, gamePkg )
                AdStats.send("event_total_video_load", 1, channel, unitId, id, null, pos, posExtra, gamePkg)
            }

            override fun done(id: String, channel: String, unitId: String) {
                AdLog.d("AdManagerImpl", "loadAdVideoInternal done", id, channel, unitId)
                AdStats.send("event_new_ad_load_done", 1, channel, unitId, id, null, pos, posExtra, gamePkg)
            }

        }, overtime)
    }

}
