package com.meta.xyx.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.viewimpl.SplashActivity;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's task tab lists the missions; taking the reward of a completed one pays it and marks it taken.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    @Test
    public void takingACompletedMissionsRewardPaysIt() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        user.missions.put(6, 2);
        RecyclerView list = taskTab(home());
        TextView go = goButton(list, "分享游戏");
        assertEquals("领取", go.getText().toString());
        go.performClick();
        Accounts.await(() -> user.gold == 50);
        Accounts.await(() -> "已领取".equals(goButton(list, "分享游戏").getText().toString()));
    }

    /** The home as the splash opens it. */
    static YoujiActivity home() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Accounts.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(YoujiActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** The mission list of the home's task tab, once the server has answered. */
    static RecyclerView taskTab(YoujiActivity home) throws InterruptedException {
        home.findViewById(R.id.home_tab).findViewById(R.id.rl_home_parent_tab_task).performClick();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        TaskFragment tab = (TaskFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = tab.getView().findViewById(R.id.rv_task_list);
        Accounts.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    static TextView goButton(RecyclerView list, String mission) {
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
