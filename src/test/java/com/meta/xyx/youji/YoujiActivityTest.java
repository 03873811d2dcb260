package com.meta.xyx.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.bean.ScratcherListBeanData;
import com.meta.xyx.scratchers.ScratcherGameActivity;
import com.meta.xyx.task.TaskFragment;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.viewimpl.SplashActivity;
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterFragment;
import com.meta.xyx.youji.reward.MainChallengeFragment;
import com.meta.xyx.youngsters.ui.act.YoungstersIntroActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * The home: its tabs switch the page and the toolbar; its toolbar buttons and a lucky card open their screens; a locked
 * region's home shows the youngsters-mode notice.
 */
@RunWith(RobolectricTestRunner.class)
public class YoujiActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tabsSwitchAndToolbarButtonsOpenTheirScreens() throws Exception {
        Accounts.startApp();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(context)).setup().get();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("任务", ((TextView) tab(home, R.id.tv_home_tab_task)).getText().toString());
        tab(home, R.id.rl_home_parent_tab_task).performClick();
        assertTrue(currentPage(home, pager) instanceof TaskFragment);
        View marquee = outsidePages(home, R.id.ll_bg);
        Accounts.await(() -> marquee.getVisibility() == View.VISIBLE);
        tab(home, R.id.lin_home_tab_me).performClick();
        assertTrue(currentPage(home, pager) instanceof PersonalCenterFragment);
        assertEquals(View.GONE, home.findViewById(R.id.include_toolbar).getVisibility());
        assertEquals(View.GONE, marquee.getVisibility());
        tab(home, R.id.lin_home_tab_lucky).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.include_toolbar).getVisibility());
        assertEquals(View.VISIBLE, marquee.getVisibility());

        home.findViewById(R.id.include_iv_main_bar_search).performClick();
        assertEquals("com.meta.xyx.search.SearchActivity", nextScreen(home));
        home.findViewById(R.id.include_iv_main_bar_msg).performClick();
        assertEquals("com.meta.xyx.login.ui.act.CommonLoginActivity", nextScreen(home));
        Accounts.guest();
        home.findViewById(R.id.include_lin_wallet).performClick();
        assertEquals("com.meta.xyx.wallet.MyIncomeActivity", nextScreen(home));
        home.onListFragmentInteraction(new Gson().fromJson("{\"id\":5,\"type\":\"normal\",\"prize\":50}", ScratcherListBeanData.class));
        assertEquals(ScratcherGameActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void theIntentsTabNameOpensThatTab() throws Exception {
        Accounts.startApp();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class,
                HomeRouter.getHomeIntent(context, MainConstant.PERSONAL_CENTER_FRAGMENT)).setup().get();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        assertTrue(currentPage(home, pager) instanceof PersonalCenterFragment);
        home.onNewIntent(HomeRouter.getHomeIntent(context, MainConstant.TASK_FRAGMENT));
        assertTrue(currentPage(home, pager) instanceof TaskFragment);

        AppInfoDataBean game = new AppInfoDataBean();
        game.setPackageName("com.example.challenge");
        game.setAppName("Challenge");
        new AppInfoDaoUtil().insertAppInfoDataBean(game);
        home.onNewIntent(new Intent(context, YoujiActivity.class).setAction("GOTO_DETAIL").putExtra("package_name", "com.example.challenge"));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.challenge", ((MetaAppInfo) detail.getParcelableExtra("info")).packageName);
        assertTrue(detail.getBooleanExtra("Youji", false));
    }

    @Test
    public void lockedRegionGetsTheThreeTabHomeOnItsChallenge() throws Exception {
        Accounts.startApp();
        JsonArray hide = new JsonArray();
        hide.add(1);
        BackendServer.store().config().add("hideModule", hide);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Accounts.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(currentPage(home, pager) instanceof MainChallengeFragment);
        assertEquals("任务", ((TextView) tab(home, R.id.tv_home_tab_library)).getText().toString());
        assertEquals(View.GONE, tab(home, R.id.rl_home_parent_tab_task).getVisibility());

        // The youngsters-mode notice, built from its layout: its text, and its enter button opens the mode and closes it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.youngsters_warn_info) + home.getString(R.string.youngsters_use_notice) + home.getString(R.string.youngsters_detail),
                ((TextView) notice.findViewById(R.id.tvDialogYoungstersWarn)).getText().toString());
        notice.findViewById(R.id.tvDialogYoungstersEnter).performClick();
        assertEquals(YoungstersIntroActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
    }

    @Test
    public void signedInHomeShowsTheOperationCardThatCloseSendsToTheMessageBox() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(context)).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract(home.getWindowManager());
        Accounts.await(() -> windows.getViews().stream().anyMatch(v -> v.findViewById(R.id.view_operation_root) != null));
        View card = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("确认", ((TextView) card.findViewById(R.id.tv_operation_done)).getText().toString());
        assertFalse(SharedPrefUtil.getBoolean(context, "campaign_show_new_flag", false));
        card.findViewById(R.id.iv_operation_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(windows.getViews().contains(card));
        assertTrue(SharedPrefUtil.getBoolean(context, "campaign_show_new_flag", false));
    }

    @Test
    public void theServersBalanceStaysInTheToolbarAfterAResume() throws Exception {
        Accounts.startApp();
        BackendServer.store().user(Accounts.guest().getUuId()).gold = 11100;
        ActivityController<YoujiActivity> home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(context)).setup();
        TextView gold = home.get().findViewById(R.id.include_tv_main_bar_gold_num);
        Accounts.await(() -> "1.11万".equals(gold.getText().toString()));
        home.pause().resume();
        assertEquals("1.11万", gold.getText().toString());
    }

    /** A view of the tab bar (the pages may hold views of the same ids). */
    private static View tab(YoujiActivity home, int id) {
        return home.findViewById(R.id.home_tab).findViewById(id);
    }

    /** A view of the home outside its pages. */
    private static View outsidePages(YoujiActivity home, int id) {
        ViewGroup root = home.findViewById(R.id.rl_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            View found = root.getChildAt(i).getId() == R.id.viewpager ? null : root.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Object currentPage(YoujiActivity home, NonSwipeableViewPager pager) {
        return pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static String nextScreen(YoujiActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }
}
