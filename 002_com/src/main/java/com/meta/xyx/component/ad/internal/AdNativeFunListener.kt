/*
 * Logs and records statistics for the call and done stages of a native ad load, and tags every
 * event with the position, position extra and game package given at construction. A call sends two
 * events, one for this load and one running total, while done sends only one.
 */
package com.meta.xyx.component.ad.internal

import com.meta.xyx.component.ad.util.AdLog
import com.meta.xyx.component.ad.util.AdStats

internal class AdNativeFunListener(
        private val pos: Int?,
        private val posExtra: String?,
        private val gamePkg: String?) : AdFunListener {

    override fun call(id: String, channel: String?, unitId: String?) {
        AdLog.d("AdManagerImpl", "loadAdNativeInternal call", id, channel, unitId)
        AdStats.send("event_new_ad_load_call", 2, channel, unitId, id, null, pos, posExtra, gamePkg )
        AdStats.send("event_total_video_load", 2, channel, unitId, id, null, pos, posExtra, gamePkg)
    }

    override fun done(id: String, channel: String, unitId: String) {
        AdLog.d("AdManagerImpl", "loadAdNativeInternal done", id, channel, unitId)
        AdStats.send("event_new_ad_load_done", 2, channel, unitId, id, null, pos, posExtra, gamePkg)
    }
}
