package com.meta.xyx.component.ad.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.meta.xyx.component.ad.AdVideoShowCallback

/**
 * The app's screen that shows a game's reward video (started by startGameAd): it waits for the
 * video, hands its events to the caller's callback and, once the video ends, goes back to the game.
 */
class AdWrapper : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pos = intent.getIntExtra("gameAdType", 0)
        val gamePkg = intent.getStringExtra("packagename")
        val callback = AdWrapperHolder.takeCallback()
        AdManagerImpl.instance.waitingForShowAdVideo(pos, intent.getStringExtra("game_pos_extra"), gamePkg, this,
                object : AdVideoShowCallback {
                    override fun onVideoShow(showId: String, channel: String, unitId: String) {
                        callback?.onVideoShow(showId, channel, unitId)
                    }

                    override fun onVideoShowFail(showId: String, channel: String, unitId: String, error: String) {
                        callback?.onVideoShowFail(showId, channel, unitId, error)
                        backToGame(gamePkg)
                    }

                    override fun onVideoReward(showId: String, channel: String, unitId: String) {
                        callback?.onVideoReward(showId, channel, unitId)
                    }

                    override fun onVideoShowSkip(showId: String, channel: String, unitId: String) {
                        callback?.onVideoShowSkip(showId, channel, unitId)
                    }

                    override fun onVideoClose(showId: String, channel: String, unitId: String) {
                        callback?.onVideoClose(showId, channel, unitId)
                        backToGame(gamePkg)
                    }

                    override fun onVideoClick(showId: String, channel: String, unitId: String) {
                        callback?.onVideoClick(showId, channel, unitId)
                    }
                })
    }

    private fun backToGame(gamePkg: String?) {
        if (gamePkg != null) {
            sendBroadcast(Intent(SwitchProcessReceiver.ACTION_BACK_GAME).setPackage(packageName).putExtra("pkg", gamePkg))
        }
        finish()
    }

    companion object {
        const val ACTION = "com.meta.xyx.action.AD_WRAPPER"
    }
}

/** The callback of the game ad being started, and the game in front. */
object AdWrapperHolder {
    private var callback: AdVideoShowCallback? = null
    var currentGame: String? = null
        private set

    fun setCallback(callback: AdVideoShowCallback) {
        this.callback = callback
    }

    fun takeCallback(): AdVideoShowCallback? = callback.also { callback = null }

    fun setCurrentGame(pkg: String) {
        currentGame = pkg
    }
}
