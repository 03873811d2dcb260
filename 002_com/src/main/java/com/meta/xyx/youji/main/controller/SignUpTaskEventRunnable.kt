/*
 * Posts a ClickTaskBottonEvent on the default EventBus when run. MainGuideController schedules
 * this single shared instance 100 ms after the task tab is shown to a user who has not signed up
 * today.
 */
package com.meta.xyx.youji.main.controller

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.newsignup.bean.ClickTaskBottonEvent

import org.greenrobot.eventbus.EventBus

object SignUpTaskEventRunnable : Runnable {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun run() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 14751, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 14751, null, Void.TYPE)
            return
        }
        EventBus.getDefault().post(ClickTaskBottonEvent())
    }
}
