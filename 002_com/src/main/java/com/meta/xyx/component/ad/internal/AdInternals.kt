package com.meta.xyx.component.ad.internal

/** Hears when an ad request starts (call) and when the network takes it (done). */
interface AdFunListener {
    fun call(id: String, channel: String?, unitId: String?)

    fun done(id: String, channel: String, unitId: String)
}

/** What follows a load. */
interface LoadComplete {
    fun next(success: Boolean, loadId: String, channel: String, unitId: String)
}

/** What follows a show; completed tells whether the video was watched to its reward. */
interface ShowComplete {
    fun next(success: Boolean, completed: Boolean, showId: String, channel: String, unitId: String)
}

/** What follows a strategy sync. */
interface AfterSync {
    fun next()
}
