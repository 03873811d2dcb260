package com.meta.xyx.youji.main

import android.app.Activity
import com.meta.xyx.MyApp
import com.meta.xyx.login.router.LoginRouter
import com.meta.xyx.task.model.TaskModel
import com.meta.xyx.toggle.ToggleControl
import com.meta.xyx.utils.MetaUserUtil

/** What the home's controllers share: the video version of the layout, the login prompt, the notify mission. */
object MainHelper {
    /** 0: no video, 1 and 2: the video versions (toggle control_video_version). */
    @JvmStatic
    val videoControlVersion: Int
        get() = ToggleControl.getValue(ToggleControl.CONTROL_VIDEO_VERSION, 0)

    /** Opens the login screen for a user who is not signed in when [showLogin]; true when it was opened. */
    @JvmStatic
    fun loginView(activity: Activity, showLogin: Boolean): Boolean {
        if (!showLogin || MetaUserUtil.isLogin()) {
            return false
        }
        LoginRouter.login(activity)
        return true
    }

    /** Completes the notify mission once notifications are on and the task page asked for the check. */
    @JvmStatic
    fun checkNotifyPermission() {
        TaskModel.getInstance().checkTaskIsComplete(MyApp.getAppContext())
    }
}
