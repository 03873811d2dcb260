package com.meta.xyx.component.ad.util

import com.meta.analytics.core.Analytics

/** The ad events for analytics; type is 1 video, 2 native, 3 interstitial, 4 splash, 5 feed. */
object AdStats {

    @JvmStatic
    fun send(kind: String, type: Int, channel: String?, unitId: String?, id: String?, extra: String?,
             pos: Int?, posExtra: String?, gamePkg: String?) {
        val builder = Analytics.kind(kind).put("type", type)
        channel?.let { builder.put("channel", it) }
        unitId?.let { builder.put("unitId", it) }
        id?.let { builder.put("id", it) }
        extra?.let { builder.put("extra", it) }
        pos?.let { builder.put("pos", it) }
        posExtra?.let { builder.put("posExtra", it) }
        gamePkg?.let { builder.put("gamePkg", it) }
        builder.send()
    }

    /** The older event of a video's result at a position (1 shown, 0 not). */
    @JvmStatic
    fun sendForOldVersion(pos: Int, result: Int, channel: String?, unitId: String?) {
        send("event_ad_video_play_result", 1, channel, unitId, null, result.toString(), pos, null, null)
    }
}
