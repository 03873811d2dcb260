/*
 * Declares the guide flow's entry point, which is told whether it runs from resume, plus handlers
 * whose click events or list items may arrive null.
 */
package com.meta.xyx.youji.main.contract

import com.meta.xyx.bean.ScratcherListBeanData
import com.meta.xyx.main.conf.TabM
import com.meta.xyx.newsignup.ui.ButtonSignUpView
import com.meta.xyx.scratchers.event.ScratcherCustomItemClick

interface IMainGuideController {
    fun execGuideIfNecessary(isFromResume: Boolean)

    fun handleScratchCustomItemClick(event: ScratcherCustomItemClick?)

    fun handleListFragmentInteraction(item: ScratcherListBeanData?)

    /**
     * Takes the tab plus the current bottom and video top tab indices, and an optional sign-up
     * button view.
     */
    fun showSignUpV2Dialog(tab: TabM, mBottomTabIndex: Int, mVideoTopTabIndex: Int, mButtonSignUpView: ButtonSignUpView?)
}
