package com.meta.xyx.task;

import static com.meta.xyx.task.TaskFragmentTest.goButton;
import static com.meta.xyx.task.TaskFragmentTest.home;
import static com.meta.xyx.task.TaskFragmentTest.taskTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.meta.xyx.cpa.CPAListActivity;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.login.ui.act.CommonLoginActivity;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's task tab: 去完成 takes a mission that has a way of its own through its router (the real-name page, a
 * reward video, the CPA apps). A class of its own: the app's TaskModel is one instance for the whole process.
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
        YoujiActivity home = home();
        RecyclerView list = taskTab(home);
        // A guest is asked to sign in before the real-name page.
        goButton(list, "实名认证").performClick();
        assertEquals(CommonLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        goButton(list, "试玩应用").performClick();
        assertEquals(CPAListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The ad networks have no video to fill.
        goButton(list, "看视频").performClick();
        assertEquals("视频正在加载中，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
