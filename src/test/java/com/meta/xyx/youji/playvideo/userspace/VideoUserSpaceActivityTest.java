package com.meta.xyx.youji.playvideo.userspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.youji.playvideo.PlayVideoActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An author's video page shows who they are and their videos; the user follows them there, and a
 * tapped cover plays the author's videos from that one.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoUserSpaceActivityTest {

    @Test
    public void followsTheAuthorAndPlaysATappedVideo() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoUserSpaceActivity.class).putExtra("personId", "2001");
        VideoUserSpaceActivity space = Robolectric.buildActivity(VideoUserSpaceActivity.class, intent).setup().get();
        RecyclerView grid = space.findViewById(R.id.recyclerView);
        Accounts.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        assertEquals("小游", ((TextView) space.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("作品 3", ((TextView) space.findViewById(R.id.tv_products_count)).getText().toString());

        space.findViewById(R.id.tv_title_follow).performClick();
        View cancel = space.findViewById(R.id.tv_cancel_follow);
        Accounts.await(() -> cancel.getVisibility() == View.VISIBLE);
        assertTrue(BackendServer.store().user(user.getUuId()).videoFollows.contains("2001"));

        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_root_container).performClick();
        Intent play = shadowOf(space).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        ViewPager pager = player.findViewById(R.id.vertical_viewpager);
        Accounts.await(() -> pager != null && pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        boolean shown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.tv_description);
            shown |= "飞车竞速漂移".equals(text.getText().toString());
        }
        assertTrue(shown);
    }
}
