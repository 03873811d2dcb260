package com.meta.xyx.component.ad.internal

/**
 * Only failures act here; a successful game video load ends the chain.
 */
internal class AdGameLoadComplete : LoadComplete {
    override fun next(success: Boolean, loadId: String, channel: String, unitId: String) {
        // A failed load moves on to the next game video unit
        if (!success) {
            AdManagerCfg.getInstance().nextGameVideo(unitId)
        }
    }
}
