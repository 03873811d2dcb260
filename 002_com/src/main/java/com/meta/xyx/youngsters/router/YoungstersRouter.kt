/*
 * Opens each of the three youngsters screens (intro, use notice and password) by an explicit
 * Intent started from the given Context.
 */
package com.meta.xyx.youngsters.router

import android.content.Context
import android.content.Intent
import com.meta.xyx.youngsters.ui.act.YoungstersIntroActivity
import com.meta.xyx.youngsters.ui.act.YoungstersPasswordActivity
import com.meta.xyx.youngsters.ui.act.YoungstersUseNoticeActivity

object YoungstersRouter {

    fun toYoungstersIntro(context: Context) {
        // No flags or extras are added, so the target screen gets no arguments and opens in the
        // caller's current task.
        val intent = Intent(context, YoungstersIntroActivity::class.java)
        context.startActivity(intent)
    }

    fun toYoungstersNotice(context: Context) {
        val intent = Intent(context, YoungstersUseNoticeActivity::class.java)
        context.startActivity(intent)
    }

    fun toYoungstersPwd(context: Context) {
        val intent = Intent(context, YoungstersPasswordActivity::class.java)
        context.startActivity(intent)
    }

}
