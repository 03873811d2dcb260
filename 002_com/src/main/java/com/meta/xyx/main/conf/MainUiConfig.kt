/*
 * Decides which bottom tabs the main screen shows and tracks which one is selected, then answers
 * UI questions from that selection: marquee, toolbar, floating view and the tab to open on first
 * launch. The constructor fixes the tab set once, with configureTabs choosing one of four TabM
 * lists from global flags, and selection starts at the first tab. Callers move the selection
 * either through updateCurrentTab, which keeps currentTab and currentTabIndex in step, or through
 * the separate setters, each of which changes only one of the two. replaceFragment swaps the
 * fragment class behind a tab and tells the listener. Most methods first let PatchProxy dispatch
 * to changeQuickRedirect and skip their own body when it does.
 */
package com.meta.xyx.main.conf

import android.support.v4.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.newhome.GameLibraryFragment
import com.meta.xyx.newhome.helper.GameLibraryToggleHelper
import com.meta.xyx.utils.LockLocationUtil
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterFragment
import com.meta.xyx.youji.YouJiListFragmentUtil
import com.meta.xyx.youji.guide.MainGuideHelper
import com.meta.xyx.youji.guide.PageChangeUtil
import com.meta.xyx.youji.main.MainHelper
import com.meta.xyx.youji.playvideo.YoujiVideoFragment
import com.meta.xyx.youji.reward.MainChallengeFragment
import com.meta.xyx.youji.teahome.teaui.TeaHomeFragment

/**
 * The listener is called only from replaceFragment, and only when a tab's fragment class actually
 * changes.
 */
class MainUiConfig(val listener: OnConfigChangeListener) {
    /**
     * Ordered tab list. A tab's position here is the index used by indexOf, currentTabIndex,
     * needShowFloatView and defaultTabIndexOnFirstLaunch.
     */
    val tabs = ArrayList<TabM>()
    /**
     * Assigned in configureTabs during init. Every branch there fills tabs with at least three
     * entries before tabs[0] is read.
     */
    private lateinit var currentTab: TabM
    /**
     * Stored apart from currentTab. The two agree only after configureTabs or updateCurrentTab.
     */
    private var currentTabIndex = 0

    interface OnConfigChangeListener {
        fun onFragmentChange()
    }

    init {
        configureTabs()
    }

    private fun configureTabs() {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 5066, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(), this, changeQuickRedirect, false, 5066, null, Void.TYPE)
            return
        }
        // The branches are checked in order and the first one wins. For example, with location
        // lock on and videoControlVersion 2, only the three-tab list is used.
        if (LockLocationUtil.isLockLocation()) {
            withTabs(TabM.MMONEY1, TabM.TASK2, TabM.MINE2)
        } else if (MainHelper.videoControlVersion == 2) {
            withTabs(TabM.MPAGE1, TabM.CHALLENGE1, TabM.MMONEY2, TabM.TASK1, TabM.LIBRARY2)
        } else if (PageChangeUtil.isTeaRoom()) {
            // This changes the TabM.MMONEY1 object itself, not a copy owned by this instance, so
            // anything else that reads MMONEY1 later also sees TeaHomeFragment.
            TabM.MMONEY1.fragCls = TeaHomeFragment::class.java
            TabM.MMONEY1.updateFragment()
            withTabs(TabM.MPAGE2, TabM.LIBRARY1, TabM.MMONEY1, TabM.TASK2, TabM.MINE2)
        } else {
            withTabs(TabM.LUCKY365, TabM.LIBRARY1, TabM.MMONEY1, TabM.TASK2, TabM.MINE2)
        }
        // Selection always restarts at the first tab of the newly chosen list.
        currentTab = tabs[0]
        currentTabIndex = 0
    }

    fun getCurrentTab(): TabM {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 5064, null, TabM::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 5064, null,
                    TabM::class.java) as TabM
        }
        return currentTab
    }

    /**
     * Only currentTab changes and currentTabIndex keeps its old value, so callers must set both or
     * use updateCurrentTab.
     */
    fun setCurrentTab(currentTab: TabM) {
        if (PatchProxy.isSupport(arrayOf<Any?>(currentTab), this, changeQuickRedirect, false, 5065,
                        arrayOf<Class<*>>(TabM::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(currentTab), this, changeQuickRedirect, false, 5065,
                    arrayOf<Class<*>>(TabM::class.java), Void.TYPE)
            return
        }
        this.currentTab = currentTab
    }

    fun getCurrentTabIndex(): Int {
        return currentTabIndex
    }

    /**
     * Only the index changes. Methods that test currentTab, such as isCurrentFragment, still see
     * the old tab.
     */
    fun setCurrentTabIndex(currentTabIndex: Int) {
        this.currentTabIndex = currentTabIndex
    }

    fun updateCurrentTab(tab: TabM) {
        if (PatchProxy.isSupport(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 5067,
                        arrayOf<Class<*>>(TabM::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 5067,
                    arrayOf<Class<*>>(TabM::class.java), Void.TYPE)
            return
        }
        currentTab = tab
        // indexOf gives -1 for a tab that is not in tabs. In that case currentTab points at the
        // tab while the index is -1.
        currentTabIndex = indexOf(tab)
    }

    fun replaceFragment(clzOld: Class<out Fragment?>, clzNew: Class<out Fragment?>) {
        if (PatchProxy.isSupport(arrayOf<Any?>(clzOld, clzNew), this, changeQuickRedirect, false, 5068,
                        arrayOf<Class<*>>(Class::class.java, Class::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(clzOld, clzNew), this, changeQuickRedirect, false, 5068,
                    arrayOf<Class<*>>(Class::class.java, Class::class.java), Void.TYPE)
            return
        }
        // Classes are compared by identity. Only the first matching tab is changed, and the
        // listener is not called when nothing matches.
        for (m in tabs) {
            if (m.fragCls === clzOld) {
                m.fragCls = clzNew
                m.updateFragment()
                listener.onFragmentChange()
                return
            }
        }
    }

    /**
     * The marquee shows only when all three checks are false. For example, with location lock off,
     * distribute mode off and a current tab backed by PersonalCenterFragment, the result is false.
     */
    fun shouldShowMarquee(): Boolean {
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 5069, null,
                        Boolean::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 5069, null,
                    Boolean::class.javaPrimitiveType) as Boolean
        } else !LockLocationUtil.isLockLocation() && !isDistribute() && !isMarqueeFreeFrag()
    }

    fun needShowFloatView(): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 5070, null,
                        Boolean::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 5070, null,
                    Boolean::class.javaPrimitiveType) as Boolean
        }
        // While the v2 guide is in use and its last index is below 8 (for example 7), the float
        // view stays hidden on every tab. At 8 or above the later checks decide.
        if (MainGuideHelper.isUseGuideV2() && MainGuideHelper.getLastGuideIndex() < 8) {
            return false
        }
        if (LockLocationUtil.isLockLocation()) {
            return false
        }
        // This checks the tab's position, not its fragment class. In the default list (LUCKY365,
        // LIBRARY1, MMONEY1, ...) index 2 is MMONEY1.
        if (YouJiListFragmentUtil.isShowUsedGame() && currentTabIndex == 2) {
            return false
        }
        return if (isCurrentFragment(YoujiVideoFragment::class.java)) {
            false
        } else true
    }

    /**
     * Uses the same three fragment classes as isToolBarFreeFrag. The two are kept separate, so
     * changing one set leaves the other as it is.
     */
    private fun isMarqueeFreeFrag(): Boolean {
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 5071, null,
                        Boolean::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 5071, null,
                    Boolean::class.javaPrimitiveType) as Boolean
        } else currentTab.fragCls === YoujiVideoFragment::class.java
                || currentTab.fragCls === TeaHomeFragment::class.java
                || currentTab.fragCls === PersonalCenterFragment::class.java
    }

    fun shouldShowToolbar(): Boolean {
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 5072, null,
                        Boolean::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 5072, null,
                    Boolean::class.javaPrimitiveType) as Boolean
        } else !isDistribute() && !isToolBarFreeFrag()
    }

    /**
     * The toolbar is hidden for these fragments, and also in distribute mode (see isDistribute).
     */
    private fun isToolBarFreeFrag(): Boolean {
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 5073, null,
                        Boolean::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 5073, null,
                    Boolean::class.javaPrimitiveType) as Boolean
        } else currentTab.fragCls === YoujiVideoFragment::class.java
                || currentTab.fragCls === TeaHomeFragment::class.java
                || currentTab.fragCls === PersonalCenterFragment::class.java
    }

    /**
     * Distribute mode applies only while the toggle is open and the current tab shows
     * GameLibraryFragment.
     */
    private fun isDistribute(): Boolean {
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 5074, null,
                        Boolean::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 5074, null,
                    Boolean::class.javaPrimitiveType) as Boolean
        } else GameLibraryToggleHelper.isDistributeOpen() && currentTab.fragCls === GameLibraryFragment::class.java
    }

    /**
     * The checks run in order and the first match wins. A tab that is looked up but missing falls
     * through to the next check, and the final fallback is the first tab, index 0.
     */
    val defaultTabIndexOnFirstLaunch: Int
        get() {
            if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 5075, null,
                            Int::class.javaPrimitiveType)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 5075, null,
                        Int::class.javaPrimitiveType) as Int
            }
            if (LockLocationUtil.isLockLocation()) {
                return 0
            }
            if (MainGuideHelper.isUseGuideV2() && MainGuideHelper.getLastGuideIndex() <= 1) {
                // findTabConfigByFragment returns a member of tabs, so indexOf gives a valid index
                // here.
                val m = findTabConfigByFragment(MainChallengeFragment::class.java)
                if (m != null) {
                    return indexOf(m)
                }
            }
            if (MainHelper.videoControlVersion == 2) {
                val m = findTabConfigByFragment(TeaHomeFragment::class.java)
                if (m != null) {
                    return indexOf(m)
                }
            }
            return 0
        }

    /**
     * Linear search using class identity. It returns the first match, or null when no tab uses
     * frgCls.
     */
    fun findTabConfigByFragment(frgCls: Class<out Fragment?>): TabM? {
        if (PatchProxy.isSupport(arrayOf<Any?>(frgCls), this, changeQuickRedirect, false, 5076,
                        arrayOf<Class<*>>(Class::class.java), TabM::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(frgCls), this, changeQuickRedirect, false, 5076,
                    arrayOf<Class<*>>(Class::class.java), TabM::class.java) as TabM?
        }
        for (m in tabs) {
            if (m.fragCls === frgCls) {
                return m
            }
        }
        return null
    }

    /**
     * Replaces the whole list, so a second call drops the earlier tabs. It returns this, but
     * configureTabs ignores the return value.
     */
    private fun withTabs(vararg tabs: TabM): MainUiConfig {
        if (PatchProxy.isSupport(arrayOf<Any?>(tabs), this, changeQuickRedirect, false, 5077,
                        arrayOf<Class<*>>(Array<TabM>::class.java), MainUiConfig::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(tabs), this, changeQuickRedirect, false, 5077,
                    arrayOf<Class<*>>(Array<TabM>::class.java), MainUiConfig::class.java) as MainUiConfig
        }
        this.tabs.clear()
        this.tabs.addAll(tabs)
        return this
    }

    fun isCurrentFragment(clazz: Class<out Fragment?>): Boolean {
        return if (PatchProxy.isSupport(arrayOf<Any?>(clazz), this, changeQuickRedirect, false, 5078,
                        arrayOf<Class<*>>(Class::class.java), Boolean::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(clazz), this, changeQuickRedirect, false, 5078,
                    arrayOf<Class<*>>(Class::class.java), Boolean::class.javaPrimitiveType) as Boolean
        } else currentTab.fragCls === clazz
    }

    /**
     * List indexOf compares with equals and returns -1 when the tab is absent.
     */
    fun indexOf(tab: TabM): Int {
        return if (PatchProxy.isSupport(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 5079,
                        arrayOf<Class<*>>(TabM::class.java), Int::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 5079,
                    arrayOf<Class<*>>(TabM::class.java), Int::class.javaPrimitiveType) as Int
        } else tabs.indexOf(tab)
    }

    /**
     * Compares by identity against currentTab alone, so it can disagree with isCurrentIndex after
     * one of the separate setters is used.
     */
    fun isCurrentTab(tab: TabM): Boolean {
        return if (PatchProxy.isSupport(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 5080,
                        arrayOf<Class<*>>(TabM::class.java), Boolean::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 5080,
                    arrayOf<Class<*>>(TabM::class.java), Boolean::class.javaPrimitiveType) as Boolean
        } else tab === currentTab
    }

    /**
     * Looks only at the stored index, which setCurrentTab does not update.
     */
    fun isCurrentIndex(index: Int): Boolean {
        return index == currentTabIndex
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
