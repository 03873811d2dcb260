/*
 * Declares tab control: binding views, selecting tabs, reloading fragments, switching backgrounds
 * and managing marquee space.
 */
package com.meta.xyx.youji.main.contract

import com.meta.xyx.main.conf.TabM

interface ITabController {
    fun bindTabViews()
    /**
     * Selects by index; isSmooth defaults to true here, while the TabM overload requires it.
     */
    fun selectTab(selected: Int, isSmooth: Boolean = true)
    fun selectTab(tab: TabM, smoothly: Boolean)
    fun reloadFragment()
    fun changeTabBg(shouldShowTransparentBg: Boolean)
    fun allocateSpaceForMarquee(heightInPix: Int)
    fun recycleSpaceForMarquee()
}
