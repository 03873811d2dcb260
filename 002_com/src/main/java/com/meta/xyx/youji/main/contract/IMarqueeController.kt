package com.meta.xyx.youji.main.contract

/**
 * Marquee control; tryShowMarquee returns a Boolean, so a show request can be declined.
 */
interface IMarqueeController {
    fun tryShowMarquee(): Boolean
    fun hideMarquee()
    fun requestMarqueeData()
}
