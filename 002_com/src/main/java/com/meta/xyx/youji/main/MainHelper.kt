package com.meta.xyx.youji.main

import android.app.Activity
import android.view.View
import com.meta.xyx.MyApp
import com.meta.xyx.R
import com.meta.xyx.login.router.LoginRouter
import com.meta.xyx.task.model.TaskModel
import com.meta.xyx.toggle.ToggleControl
import com.meta.xyx.utils.MetaUserUtil

/** What the home's controllers share: the video version of the layout, the login bar, the notify mission. */
object MainHelper {
    /** 0: no video, 1 and 2: the video versions (toggle control_video_version). */
    @JvmStatic
    val videoControlVersion: Int
        get() = ToggleControl.getValue(ToggleControl.CONTROL_VIDEO_VERSION, 0)

    /**
     * Shows the home's bar that asks a signed-out user to log in (a tap opens the login) when [showLogin], else hides
     * it; true when it shows.
     */
    @JvmStatic
    fun loginView(activity: Activity, showLogin: Boolean): Boolean {
        val bar = activity.findViewById<View>(R.id.view_login_next_view) ?: return false
        if (!showLogin || MetaUserUtil.isLogin()) {
            bar.visibility = View.GONE
            return false
        }
        bar.visibility = View.VISIBLE
        bar.setOnClickListener { LoginRouter.login(activity) }
        return true
    }

    /** Completes the notify mission once notifications are on and the task page asked for the check. */
    @JvmStatic
    fun checkNotifyPermission() {
        TaskModel.getInstance().checkTaskIsComplete(MyApp.getAppContext())
    }
}
