/*
 * Reports how a native ad load ended: on success, failure or timeout it logs, sends an event for
 * this load and a total event, then passes the result to the LoadComplete given at construction.
 * loadTime must be the millisecond clock reading taken when the load began, because success and
 * failure report the seconds since then. With AdNativeLoadComplete as loadComplete, a failure or
 * timeout moves on to the next native unit.
 */
package com.meta.xyx.component.ad.internal

import com.meta.xyx.component.ad.AdLoadCallback
import com.meta.xyx.component.ad.util.AdLog
import com.meta.xyx.component.ad.util.AdStats

internal class AdNativeLoadCallback(
        private val pos: Int?,
        private val posExtra: String?,
        private val gamePkg: String?,
        private val loadTime: Long,
        private val loadComplete: LoadComplete) : AdLoadCallback {

    override fun onLoadSuccess(loadId: String, channel: String, unitId: String) {
        AdLog.d("AdManagerImpl", "onLoadSuccess", loadId, channel, unitId)
        AdStats.send("event_new_ad_load_success", 2, channel, unitId, loadId, null, pos, posExtra, gamePkg)
        AdStats.send("event_total_video_load_success", 2, channel, unitId, loadId, null, pos, posExtra, gamePkg)
        val end = System.currentTimeMillis()
        // Integer division gives whole seconds: a load started at 1000 ms that ends at 3500 ms
        // reports "2".
        AdStats.send("event_new_ad_load_success_time", 2, channel, unitId, loadId, ((end-loadTime)/1000).toString(), pos, posExtra, gamePkg )
        loadComplete.next(true, loadId, channel, unitId)
    }

    override fun onLoadFail(loadId: String, channel: String, unitId: String, error: String) {
        AdLog.d("AdManagerImpl", "onLoadFail", loadId, channel, unitId, error)
        AdStats.send("event_new_ad_load_fail", 2, channel, unitId, loadId, error, pos, posExtra, gamePkg)
        AdStats.send("event_total_video_load_fail", 2, channel, unitId, loadId, error, pos, posExtra, gamePkg)
        val end = System.currentTimeMillis()
        AdStats.send("event_new_ad_load_fail_time", 2, channel, unitId, loadId, ((end-loadTime)/1000).toString(), pos, posExtra, gamePkg)
        loadComplete.next(false, loadId, channel, unitId)
    }

    override fun onLoadTimeout(loadId: String, channel: String, unitId: String) {
        AdLog.d("AdManagerImpl", "onLoadTimeout", loadId, channel, unitId)
        // A timeout sends a fixed value instead of a measured time, and sends no timing event.
        AdStats.send("event_new_ad_load_timeout", 2, channel, unitId, loadId, 60000L.toString(), pos, posExtra, gamePkg)
        AdStats.send("event_total_video_load_timeout", 2, channel, unitId, loadId, 60000L.toString(), pos, posExtra, gamePkg)
        loadComplete.next(false, loadId, channel, unitId)
    }

}
