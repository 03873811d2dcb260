/*
 * Holds one entry of an AdVideoPloy rank list: ad channel, unit ID and an integer limit.
 */
package com.meta.xyx.component.ad.internal.bean

data class AdVideoRank(
    var adChannel: String,
    var adUnitId: String,
    var adLimit: Int
)
