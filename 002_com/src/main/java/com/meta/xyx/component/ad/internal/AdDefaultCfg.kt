package com.meta.xyx.component.ad.internal

import com.meta.xyx.component.ad.internal.bean.AdDeploy

/** The ad networks the app was set up with at init. */
class AdDefaultCfg private constructor() {
    var defaultDeploy: List<AdDeploy> = emptyList()

    fun getDefaultAppId(channel: String): String? = defaultDeploy.firstOrNull { it.adChannel == channel }?.appId

    companion object {
        val instance = AdDefaultCfg()
    }
}
