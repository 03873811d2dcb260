package com.meta.xyx.component.ad.internal

/**
 * Only failures act here; a successful native load ends the chain.
 */
internal class AdNativeLoadComplete : LoadComplete {
    override fun next(success: Boolean, loadId: String, channel: String, unitId: String) {
        // A failed load moves on to the next native unit
        if (!success) {
            AdManagerCfg.getInstance().nextNative(unitId)
        }
    }
}
