/*
 * Fallback check that rebuilds AdManagerImpl through reborn when no ad is usable. If it is not
 * prepared, an unprepared stat is sent and it is rebuilt. If it is prepared, a missing current
 * video sends loop stat 1, and only when native is also missing is stat 2 sent and the rebuild
 * done.
 */
package com.meta.xyx.component.ad.internal

import com.meta.xyx.component.ad.internal.bean.AdItemRank
import com.meta.xyx.component.ad.util.AdLog
import com.meta.xyx.component.ad.util.AdStats

/**
 * 强硬兜底，如果检查时没有可用的广告，那么把广告颠覆重建
 */
internal class AdManagerChecker : Runnable {

    override fun run() {
        val prepared = AdManagerImpl.instance.isPrepared()
        AdLog.d(TAG, "checkPrepare", prepared)
        if (prepared) {
            val video: AdItemRank? = AdManagerImpl.instance.currentAdVideo
            AdLog.d(TAG, "checkVideo", video)
            if (null == video) {
                AdStats.send("event_new_ad_loop_limit", 1, null, null, null, null, null, null, null)
                val native: AdItemRank? = AdManagerImpl.instance.currentNative
                AdLog.d(TAG, "checkNative", native)
                if (null == native) {
                    AdStats.send("event_new_ad_loop_limit", 2, null, null, null, null, null, null, null)

                    AdManagerImpl.instance.reborn()
                }
            }
        } else {
            AdStats.send("event_new_ad_unprepared", 1, null, null, null, null, null, null, null)

            AdManagerImpl.instance.reborn()
        }
    }

    /**
     * The holder creates one checker that instance shares.
     */
    private object SingletonHolder {
        val holder = AdManagerChecker()
    }

    companion object {
        val instance = SingletonHolder.holder
        private const val TAG = "AdManagerChecker"
    }

}
