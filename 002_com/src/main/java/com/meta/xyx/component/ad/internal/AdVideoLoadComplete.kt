package com.meta.xyx.component.ad.internal

/**
 * Only failures act here; a successful video load ends the chain.
 */
internal class AdVideoLoadComplete : LoadComplete {
    override fun next(success: Boolean, loadId: String, channel: String, unitId: String) {
        // A failed load moves on to the next video unit
        if (!success) {
            AdManagerCfg.getInstance().nextVideo(unitId)
        }
    }
}
