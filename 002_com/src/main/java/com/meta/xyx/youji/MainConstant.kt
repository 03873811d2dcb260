/*
 * Holds compile-time constants for the main screen: string tags naming its tab fragments, two key
 * strings for the sign dialog and the last stored time, and the Long SHOW_TIME_INTERVAL.
 */
package com.meta.xyx.youji

object MainConstant {
    const val GAME_LIB_FRAGMENT = "GameLibFragment"
    const val FEED_FRAGMENT = "FeedFragment"
    const val LUCKY_FRAGMENT = "luckyFragment"
    const val TEAROOM_FRAGMENT = "TeaRoomFragment"
    const val YOUJI_FRAGMENT = "YoujiFragment"
    const val TASK_FRAGMENT = "TaskFragment"
    const val PERSONAL_CENTER_FRAGMENT = "PersonalCenterFragment"
    const val KEY_SHOW_SIGN_DIALOG = "key_show_sign_dialog"
    const val LAST_CURRENT_TIME = "last_current_time"

    const val SHOW_TIME_INTERVAL = 120L
}
