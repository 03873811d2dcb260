/*
 * Drives the home screen's bottom tab bar and the view pager behind it. Construction looks up the
 * views, registers with EventBus and observes the activity lifecycle. bindTabViews wires click
 * listeners and the pager adapter, so tabs cannot be clicked before it runs. Selecting a tab
 * updates the current tab in config, moves the pager, then repaints every holder through the same
 * three style getters. Task red-point events rewrite drawable ids stored on TabM.TASK1, and later
 * repaints pick those ids up.
 */
package com.meta.xyx.youji.main.controller

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.annotation.DrawableRes
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup

import com.meta.xyx.MyApp
import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.data.SharedPrefUtil
import com.meta.xyx.main.conf.MainUiConfig
import com.meta.xyx.main.conf.TabM
import com.meta.xyx.utils.LockLocationUtil
import com.meta.xyx.utils.view.NonSwipeableViewPager
import com.meta.xyx.viewimpl.usertask.bean.TaskRedPointResponse
import com.meta.xyx.youji.main.MainHelper
import com.meta.xyx.youji.main.TabViewHolder
import com.meta.xyx.youji.main.contract.ITabController
import com.meta.xyx.youji.main.contract.OnTabChangeListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Default arguments call findViewById for home_tab and viewpager, so the activity's layout must
 * already be set when this is constructed.
 */
class TabController(private val activity: BaseActivity,
                    private val listener: OnTabChangeListener,
                    private val config: MainUiConfig,
                    val tabViewRoot: View = activity.findViewById(R.id.home_tab),
                    private val viewpager: NonSwipeableViewPager = activity.findViewById(R.id.viewpager))
    : LifecycleObserver, ITabController {
    /**
     * Only the top padding is used, so the pager content starts below the marquee; any other
     * padding on the pager is reset to zero here and in recycleSpaceForMarquee.
     */
    override fun allocateSpaceForMarquee(heightInPix: Int) {
        viewpager.setPadding(0, heightInPix, 0, 0)
    }

    override fun recycleSpaceForMarquee() {
        viewpager.setPadding(0, 0, 0, 0)
    }

    /**
     * Before bindTabViews has set an adapter, the safe call makes this do nothing.
     */
    override fun reloadFragment() {
        viewpager.adapter?.notifyDataSetChanged()
    }

    /**
     * Holders are in fixed bar order, and config.tabs[i] is drawn into holders[i]; a config with
     * more than five tabs would overflow this list in bindTabViews.
     */
    private val holders: List<TabViewHolder> = listOf(
            TabViewHolder(tabViewRoot.findViewById(R.id.lin_home_tab_lucky), tabViewRoot.findViewById(R.id.iv_home_tab_lucky), tabViewRoot.findViewById(R.id.tv_home_tab_lucky)),
            TabViewHolder(tabViewRoot.findViewById(R.id.lin_home_tab_library), tabViewRoot.findViewById(R.id.iv_home_tab_library), tabViewRoot.findViewById(R.id.tv_home_tab_library)),
            TabViewHolder(tabViewRoot.findViewById(R.id.lin_home_tab_battle2), tabViewRoot.findViewById(R.id.iv_home_tab_battle2), tabViewRoot.findViewById(R.id.tv_home_tab_battle2)),
            TabViewHolder(tabViewRoot.findViewById(R.id.rl_home_parent_tab_task), tabViewRoot.findViewById(R.id.iv_home_tab_task), tabViewRoot.findViewById(R.id.tv_home_tab_task)),
            TabViewHolder(tabViewRoot.findViewById(R.id.lin_home_tab_me), tabViewRoot.findViewById(R.id.iv_home_tab_me), tabViewRoot.findViewById(R.id.tv_home_tab_me)))

    /**
     * Runs after holders is initialised because Kotlin runs initialisers in declaration order;
     * observing the lifecycle lets onDestroy undo the EventBus registration.
     */
    init {
        tabViewRoot.setBackgroundColor(Color.WHITE)
        EventBus.getDefault().register(this)
        activity.lifecycle.addObserver(this)
    }

    /**
     * Colors are resolved once, on first use, from the application context.
     */
    private val selectedTabTextColor: Int by lazy {
        ContextCompat.getColor(MyApp.getAppContext(), R.color.colorAccent)
    }
    private val transparentTabTextColor: Int by lazy {
        ContextCompat.getColor(MyApp.getAppContext(), R.color.color_EEEEEE)
    }

    private val normalTabTextColor: Int by lazy {
        ContextCompat.getColor(MyApp.getAppContext(), R.color.color_ff1c1c1c)
    }

    override fun bindTabViews() {
        val tabs = config.tabs

        // Everything is hidden first, so holders without a matching config tab stay hidden.
        holders.forEach {
            it.layout.visibility = View.GONE
        }

        tabs.forEachIndexed { index, tabM ->
            val holder = holders[index]
            holder.iconView.setImageDrawable(ContextCompat.getDrawable(MyApp.getAppContext(), getTabIcon(tabM)))
            holder.textView.text = tabM.title
            holder.textView.setTextColor(getTabTextColor(tabs[index]))
            holder.textView.alpha = getTabTextAlpha(tabs[index])

            // The layout's view id is passed along only as the analytics argument; index picks the
            // tab.
            holder.layout.setOnClickListener {
                onTabClick(holder.layout.id, index)
            }
            holder.layout.visibility = View.VISIBLE
        }

        viewpager.adapter = object : FragmentStatePagerAdapter(activity.supportFragmentManager) {
            override fun getCount() = tabs.size

            override fun getItem(pos: Int) = tabs[pos].frag

            // Does not call super, so pages are never removed
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            }
        }
        // Together with the empty destroyItem, a limit equal to the tab count keeps every page's
        // fragment alive after it is first created.
        viewpager.offscreenPageLimit = tabs.size
    }

    /**
     * Returns a drawable id in priority order: the current tab gets its pressed icon. Under
     * videoControlVersion 2 with tab 0 current and transparency allowed, the others get the
     * transparent-background icon, and otherwise they get the white-background icon. For example,
     * with tab 0 current, tabs 1 and 2 get iv_home_tab.
     */
    private fun getTabIcon(tab: TabM,
                           shouldShowTransparentBg: Boolean = true) =
            when {
                config.isCurrentTab(tab) -> tab.drawable.iv_home_tab_down
                MainHelper.videoControlVersion == 2 -> when {
                    config.getCurrentTabIndex() == 0 && shouldShowTransparentBg -> tab.drawable.iv_home_tab
                    else -> tab.drawable.iv_home_tab_on_white_bg
                }
                else -> tab.drawable.iv_home_tab_on_white_bg
            }

    /**
     * Same order as getTabIcon, except that a locked location forces the normal color for every
     * non-current tab, whatever the background.
     */
    private fun getTabTextColor(tab: TabM,
                                shouldShowTransparentBg: Boolean = true) =
            when {
                config.isCurrentTab(tab) -> selectedTabTextColor
                LockLocationUtil.isLockLocation() -> normalTabTextColor
                MainHelper.videoControlVersion == 2 -> when {
                    config.getCurrentTabIndex() == 0 && shouldShowTransparentBg -> transparentTabTextColor
                    else -> normalTabTextColor
                }
                else -> normalTabTextColor
            }

    /**
     * Only a non-current tab, with tab 0 current under videoControlVersion 2, transparency allowed
     * and no location lock, is dimmed to 0.7; every other case is fully opaque.
     */
    private fun getTabTextAlpha(tab: TabM,
                                shouldShowTransparentBg: Boolean = true) =
            when {
                config.isCurrentTab(tab) -> 1f
                LockLocationUtil.isLockLocation() -> 1f
                !config.isCurrentTab(tab)
                        && MainHelper.videoControlVersion == 2 -> when {
                    config.getCurrentTabIndex() == 0 && shouldShowTransparentBg -> 0.7f
                    else -> 1f
                }
                else -> 1f
            }

    /**
     * Logs analytics for the clicked tab before switching to it.
     */
    internal fun onTabClick(i: Int, index: Int) {
        config.tabs[index].analytics(i)
        selectTab(index, true)
    }

    override fun selectTab(tab: TabM, isSmooth: Boolean) {
        selectTab(config.indexOf(tab), isSmooth)
    }

    override fun selectTab(selected: Int, isSmooth: Boolean) {
        // Reselecting the current tab is ignored entirely, including the listener callback.
        if (config.getCurrentTabIndex() == selected) return

        val tabs = config.tabs

        // Must precede the repaint, because the style getters read the current tab from config.
        config.updateCurrentTab(tabs[selected])

        viewpager.setCurrentItem(selected, isSmooth)

        // This pass uses the default transparency flag of true, which matters only under version
        // 2, where changeTabBg repaints again just below.
        tabs.indices.forEach { index ->
            holders[index].iconView.setImageDrawable(ContextCompat.getDrawable(MyApp.getAppContext(), getTabIcon(tabs[index])))
            holders[index].textView.setTextColor(getTabTextColor(tabs[index]))
            holders[index].textView.alpha = getTabTextAlpha(tabs[index])
        }

        if (MainHelper.videoControlVersion == 2) {
            // Under version 2 the bar is transparent only on tab 0, and white otherwise.
            changeTabBg(selected == 0)
        }

        listener.onTabChange()
    }

    /**
     * Can be called directly; passing false forces a white bar and white-background icons even
     * while tab 0 is current.
     */
    override fun changeTabBg(shouldShowTransparentBg: Boolean) {
        val tabs = config.tabs
        tabViewRoot.background = when {
            shouldShowTransparentBg -> ColorDrawable(Color.TRANSPARENT)
            else -> ColorDrawable(Color.WHITE)
        }
        tabs.indices.forEach { index ->
            holders[index].iconView.setImageDrawable(ContextCompat.getDrawable(MyApp.getAppContext(), getTabIcon(tabs[index], shouldShowTransparentBg)))
            holders[index].textView.setTextColor(getTabTextColor(tabs[index], shouldShowTransparentBg))
            holders[index].textView.alpha = getTabTextAlpha(tabs[index], shouldShowTransparentBg)
        }
    }

    /**
     * Swaps each of the three TASK1 icon ids between its plain and red-dotted form, based on a
     * preference that defaults to showing the dot. A mapper result of 0 means no counterpart, so
     * the id is kept; an id that is already red maps to 0 and stays red, so repeated events change
     * nothing. No views are repainted here; the new ids appear on the next bind, select or
     * background change.
     */
    private fun refreshTabRedPoint() {
        val isShowTaskRedPoint = SharedPrefUtil.getBoolean(activity, "is_show_task_red_point", true)

        if (isShowTaskRedPoint) {
            var drawableId = getRedDottedIconByIcon(TabM.TASK1.drawable.iv_home_tab)
            if (drawableId != 0) {
                TabM.TASK1.drawable.iv_home_tab = drawableId
            }
            drawableId = getRedDottedIconByIcon(TabM.TASK1.drawable.iv_home_tab_down)
            if (drawableId != 0) {
                TabM.TASK1.drawable.iv_home_tab_down = drawableId
            }
            drawableId = getRedDottedIconByIcon(TabM.TASK1.drawable.iv_home_tab_on_white_bg)
            if (drawableId != 0) {
                TabM.TASK1.drawable.iv_home_tab_on_white_bg = drawableId
            }
        } else {
            var drawableId = getIconByRedDottedIcon(TabM.TASK1.drawable.iv_home_tab)
            if (drawableId != 0) {
                TabM.TASK1.drawable.iv_home_tab = drawableId
            }
            drawableId = getIconByRedDottedIcon(TabM.TASK1.drawable.iv_home_tab_down)
            if (drawableId != 0) {
                TabM.TASK1.drawable.iv_home_tab_down = drawableId
            }
            drawableId = getIconByRedDottedIcon(TabM.TASK1.drawable.iv_home_tab_on_white_bg)
            if (drawableId != 0) {
                TabM.TASK1.drawable.iv_home_tab_on_white_bg = drawableId
            }
        }

    }

    /**
     * Delivered on the main thread; the event's contents, including null, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskRedPointResponse?) {
        refreshTabRedPoint()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Inverse of getRedDottedIconByIcon; returns 0 for any id that has no red-dotted form.
     */
    private fun getIconByRedDottedIcon(@DrawableRes icon: Int): Int {
        return when (icon) {
            R.drawable.home_tab_task_red -> R.drawable.home_tab_task

            R.drawable.home_tab_task_red_down -> R.drawable.home_tab_task_down

            R.drawable.icon_home_tea_selected_task_red_point -> R.drawable.icon_home_tea_selected_task

            R.drawable.icon_home_tea_transparent_ground_task_red_point -> R.drawable.icon_home_tea_transparent_ground_task

            R.drawable.icon_home_tea_white_ground_task_red_point -> R.drawable.icon_home_tea_white_ground_task

            else -> 0
        }
    }

    /**
     * Maps a plain task icon to its red-dotted form, or returns 0 when the id is not one of the
     * five known plain icons.
     */
    private fun getRedDottedIconByIcon(@DrawableRes icon: Int): Int {
        return when (icon) {
            R.drawable.home_tab_task -> R.drawable.home_tab_task_red

            R.drawable.home_tab_task_down -> R.drawable.home_tab_task_red_down

            R.drawable.icon_home_tea_selected_task -> R.drawable.icon_home_tea_selected_task_red_point

            R.drawable.icon_home_tea_transparent_ground_task -> R.drawable.icon_home_tea_transparent_ground_task_red_point

            R.drawable.icon_home_tea_white_ground_task -> R.drawable.icon_home_tea_white_ground_task_red_point

            else -> 0
        }
    }

}
