package com.meta.xyx.main.conf

import android.support.v4.app.Fragment
import com.meta.xyx.R
import com.meta.xyx.helper.AnalyticsHelper
import com.meta.xyx.newhome.GameLibraryFragment
import com.meta.xyx.newhome.helper.GameLibraryToggleHelper
import com.meta.xyx.scratchers.ScratcherListFragment
import com.meta.xyx.task.TaskFragment
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterFragment
import com.meta.xyx.youji.playvideo.YoujiVideoFragment
import com.meta.xyx.youji.reward.MainChallengeFragment
import com.meta.xyx.youji.teahome.teaui.TeaHomeFragment

/**
 * The home's bottom tabs: the page each shows, its title, its icons and the event its click records. The
 * numbered twins are the same page in the layouts of [MainUiConfig]; the tea-room layout swaps MMONEY1's page.
 */
enum class TabM(var fragCls: Class<out Fragment>, val title: String, val drawable: TabDrawable, private val event: String) {
    LUCKY365(ScratcherListFragment::class.java, "幸运", TabDrawable(R.drawable.home_tab_lucky, R.drawable.home_tab_lucky_down), "click_home_tab_lucky"),
    LIBRARY1(GameLibraryFragment::class.java, "游戏库", TabDrawable(R.drawable.home_tab_library, R.drawable.home_tab_library_down), "click_home_tab_library"),
    LIBRARY2(GameLibraryFragment::class.java, "游戏库", TabDrawable(R.drawable.home_tab_library, R.drawable.home_tab_library_down), "click_home_tab_library"),
    MMONEY1(MainChallengeFragment::class.java, "赚钱", TabDrawable(R.drawable.home_tab_money, R.drawable.home_tab_money_down), "click_home_tab_youji"),
    MMONEY2(TeaHomeFragment::class.java, "赚钱", TabDrawable(R.drawable.home_tab_money, R.drawable.home_tab_money_down), "click_home_tab_tea"),
    CHALLENGE1(MainChallengeFragment::class.java, "挑战", TabDrawable(R.drawable.home_tab_youji, R.drawable.home_tab_money_down), "click_home_tab_youji"),
    TASK1(TaskFragment::class.java, "任务", TabDrawable(R.drawable.icon_home_tea_transparent_ground_task, R.drawable.icon_home_tea_selected_task,
            R.drawable.icon_home_tea_white_ground_task), "click_home_tab_task"),
    TASK2(TaskFragment::class.java, "任务", TabDrawable(R.drawable.home_tab_task, R.drawable.home_tab_task_down), "click_home_tab_task"),
    MINE2(PersonalCenterFragment::class.java, "我的", TabDrawable(R.drawable.home_tab_mine, R.drawable.home_tab_mine_down), "click_home_tab_mine"),
    MPAGE1(YoujiVideoFragment::class.java, "首页", TabDrawable(R.drawable.home_tab_page, R.drawable.home_tab_page_down), "click_home_tab_page"),
    MPAGE2(YoujiVideoFragment::class.java, "首页", TabDrawable(R.drawable.home_tab_page, R.drawable.home_tab_page_down), "click_home_tab_page");

    private var page: Fragment? = null

    /** The page of this tab, made when first asked for (the library's as the server's toggle picks it); a new one after [updateFragment]. */
    val frag: Fragment
        get() = page ?: (if (fragCls == GameLibraryFragment::class.java) GameLibraryToggleHelper.getGameLibraryFragment()
                else fragCls.newInstance()).also { page = it }

    /** Drops the page, for a new home or after [fragCls] was swapped. */
    fun updateFragment() {
        page = null
    }

    /** Records the click on the tab's view [viewId]. */
    fun analytics(viewId: Int) {
        AnalyticsHelper.recordEvent(event)
    }

    /** The tab's icons: on a transparent bar, selected, and on a white bar. */
    class TabDrawable(var iv_home_tab: Int, var iv_home_tab_down: Int, var iv_home_tab_on_white_bg: Int = iv_home_tab)
}
