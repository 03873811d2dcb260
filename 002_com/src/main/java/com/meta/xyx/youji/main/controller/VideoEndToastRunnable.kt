/*
 * Shows a long toast about continuing to scratch after the video ends; MainGuideController posts
 * this shared instance to the UI thread once a rewarded ad video starts playing.
 */
package com.meta.xyx.youji.main.controller

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.utils.ToastUtil

object VideoEndToastRunnable : Runnable {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun run() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 14755, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 14755, null, Void.TYPE)
            return
        }
        ToastUtil.show("视频结束播放即可继续刮奖!", true)
    }

}
