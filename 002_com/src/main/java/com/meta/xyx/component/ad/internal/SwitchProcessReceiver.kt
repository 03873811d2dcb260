package com.meta.xyx.component.ad.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.meta.xyx.component.ad.BackGame

/**
 * In the app's process: a game that came to the front gets its ads prepared, and a game whose ad
 * the app showed is gone back to.
 */
internal class SwitchProcessReceiver(private val backGame: BackGame) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val pkg = intent.getStringExtra("pkg") ?: return
        when (intent.action) {
            ACTION_SWITCH -> AdManagerImpl.instance.prepareGameAd(pkg)
            ACTION_BACK_GAME -> backGame.back(pkg)
        }
    }

    companion object {
        const val ACTION_SWITCH = "com.meta.xyx.action.AD_SWITCH_PROCESS"
        const val ACTION_BACK_GAME = "com.meta.xyx.action.AD_BACK_GAME"

        val notifyFilter = IntentFilter().apply {
            addAction(ACTION_SWITCH)
            addAction(ACTION_BACK_GAME)
        }
    }
}
