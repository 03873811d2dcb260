package com.meta.xyx.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.meta.xyx.R;
import com.meta.xyx.cpa.CPAListActivity;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.login.ui.act.CommonLoginActivity;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.viewimpl.SplashActivity;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's task tab: 去完成 takes a mission that has a way of its own through its router (the real-name page, a
 * reward video, the CPA apps).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentRoutersTest {

    @Test
    public void goTakesTheRoutedMissionsToTheirPages() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        // A region whose config (hidden module 2) lists the real-name mission.
        JsonArray hide = new JsonArray();
        hide.add(2);
        BackendServer.store().config().add("hideModule", hide);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Accounts.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.home_tab).findViewById(R.id.rl_home_parent_tab_task).performClick();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        TaskFragment tab = (TaskFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = tab.getView().findViewById(R.id.rv_task_list);
        Accounts.await(() -> list.getAdapter().getItemCount() > 0);
        // A guest is asked to sign in before the real-name page.
        goButton(list, "实名认证").performClick();
        assertEquals(CommonLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        goButton(list, "试玩应用").performClick();
        assertEquals(CPAListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The ad networks have no video to fill.
        goButton(list, "看视频").performClick();
        assertEquals("视频正在加载中，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    private static TextView goButton(RecyclerView list, String mission) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (mission.equals(((TextView) row.findViewById(R.id.tv_task_name)).getText().toString())) {
                return row.findViewById(R.id.tv_task_go);
            }
        }
        throw new AssertionError("no row " + mission);
    }
}
