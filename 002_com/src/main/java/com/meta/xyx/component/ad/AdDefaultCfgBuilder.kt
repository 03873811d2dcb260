package com.meta.xyx.component.ad

import com.meta.xyx.component.ad.internal.bean.AdDeploy

/** Lists the ad networks the app is set up with, in the order they are tried. */
class AdDefaultCfgBuilder {
    private val deploys = ArrayList<AdDeploy>()

    private fun add(channel: String, appId: String?, appKey: String?, unitId: String) = apply {
        deploys.add(AdDeploy(channel, appId, appKey, unitId))
    }

    fun createTencent(appId: String, videoUnitId: String) = add("tencent", appId, null, videoUnitId)

    fun createToutiao(appId: String, videoUnitId: String) = add("toutiao", appId, null, videoUnitId)

    fun createUniplay(videoUnitId: String) = add("uniplay", null, null, videoUnitId)

    /** Oneway's app id is also what its videos are asked for with. */
    fun createOneway(appId: String) = add("oneway", appId, null, appId)

    fun createBaidu(appId: String, videoUnitId: String) = add("baidu", appId, null, videoUnitId)

    fun createMintegral(appId: String, appKey: String, videoUnitId: String) = add("mintegral", appId, appKey, videoUnitId)

    fun createSigmob(appId: String, appKey: String, videoUnitId: String) = add("sigmob", appId, appKey, videoUnitId)

    fun createKuaishou(appId: String, videoUnitId: String) = add("kuaishou", appId, null, videoUnitId)

    /** The app maker's own network, served by the bobtail SDK. */
    fun createMeta(appId: String, videoUnitId: String) = add("meta", appId, null, videoUnitId)

    fun build(): List<AdDeploy> = ArrayList(deploys)
}
