package com.meta.xyx.component.ad.internal.bean

/**
 *  广告平台策略
 */
data class AdVideoPloy(
    var modifyTime: Long,
    var client: String,
    var adRank: List<AdVideoRank>
)
