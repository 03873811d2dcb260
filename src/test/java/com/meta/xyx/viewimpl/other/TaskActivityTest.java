package com.meta.xyx.viewimpl.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older task list: its share task opens the share page from "task", its game task the home's game tab. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void shareAndGameTasks() throws Exception {
        Accounts.startApp();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        assertEquals("我的任务", ((TextView) tasks.findViewById(R.id.tv_title)).getText().toString());

        tasks.findViewById(R.id.tv_right_share).performClick();
        Intent share = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("task", share.getStringExtra("action"));

        tasks.findViewById(R.id.btn_game).performClick();
        Intent home = shadowOf(tasks).getNextStartedActivity();
        assertEquals(HomeRouter.getHomeIntent(tasks).getComponent(), home.getComponent());
        assertEquals("Game", home.getStringExtra("Fragment"));
        assertTrue(tasks.isFinishing());
    }
}
