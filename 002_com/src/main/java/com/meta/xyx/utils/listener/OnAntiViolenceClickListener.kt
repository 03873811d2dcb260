/*
 * Runs event on the first click, then again only after more than interval milliseconds since the
 * last run.
 */
package com.meta.xyx.utils.listener

import android.view.View

/**
 * 防止连续点击：距上次触发超过 interval 毫秒才再次执行 event，所有实例共用同一个时间
 */
class OnAntiViolenceClickListener(val event: (View) -> Unit, private val interval: Int = MIN_CLICK_DELAY_TIME) : View.OnClickListener {
    override fun onClick(view: View) {
        // time still holds its starting value, so nothing has run yet.
        if (time == -12345678910L) {
            time = System.currentTimeMillis()
            event.invoke(view)
        } else if (System.currentTimeMillis() - time > interval) {
            time = System.currentTimeMillis()
            event.invoke(view)
        }
    }
    companion object {
        var time : Long = -12345678910
        const val MIN_CLICK_DELAY_TIME = 600
    }
}
