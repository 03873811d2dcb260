package com.meta.xyx.component.ad.internal.bean

/**
 * One ad network the app is set up with: its app id and key, and its reward-video unit.
 */
data class AdDeploy(
    var adChannel: String,
    var appId: String?,
    var appKey: String?,
    var videoUnitId: String
)

/** One unit in a rotation; adLimit is how often it may be shown a day, 0 for no limit. */
data class AdItemRank(
    var adChannel: String,
    var adUnitId: String,
    var adLimit: Int
)

/** One unit picked by weight (the splash ads). */
data class AdItemWeight(
    var adChannel: String,
    var adUnitId: String,
    var weight: Int
)
