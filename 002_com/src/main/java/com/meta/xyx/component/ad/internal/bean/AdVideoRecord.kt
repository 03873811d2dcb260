/*
 * Counts plays for each unique ad ID under one timestamp; the map is mutable, so counts can change
 * in place.
 */
package com.meta.xyx.component.ad.internal.bean

data class AdVideoRecord(
    var timestamp: Long,
    var recordMap: MutableMap<String, Int>//key=唯一广告ID  value=广告已播放的次数
) {
    override fun toString(): String {
        return "AdVideoRecord{timestamp=$timestamp, recordMap=${recordMap.toString()}}"
    }
}
