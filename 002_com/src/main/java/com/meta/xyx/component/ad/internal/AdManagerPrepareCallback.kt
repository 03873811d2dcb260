/*
 * Once sync finishes, prepares the video queue from localDeploy, then calls nextVideo without a
 * unit id.
 */
package com.meta.xyx.component.ad.internal

internal class AdManagerPrepareCallback(private val localDeploy: List<*>) : AfterSync {

    override fun next() {
        AdManagerCfg.getInstance().prepareVideoQueue(localDeploy)
        AdManagerCfg.getInstance().nextVideo(null)
    }
}
