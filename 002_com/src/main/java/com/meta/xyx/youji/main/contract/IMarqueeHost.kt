package com.meta.xyx.youji.main.contract

/**
 * Host side of the marquee: reserves a height in pixels, then releases that space.
 */
interface IMarqueeHost {
    fun allocateSpaceForMarquee(heightInPix: Int)
    fun recycleSpaceForMarquee()
}
