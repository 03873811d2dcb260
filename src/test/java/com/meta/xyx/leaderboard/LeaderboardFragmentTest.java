package com.meta.xyx.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.CommonActivity;
import com.meta.xyx.leaderboard.route.LeaderboardRouter;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The router opens the game charts; the popular chart lists the server's games, most downloaded
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardFragmentTest {

    @Test
    public void thePopularChartListsTheGamesByDownloads() throws Exception {
        Accounts.startApp();
        LeaderboardRouter.route(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Fragment charts = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = charts.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        Accounts.await(() -> list.getAdapter().getItemCount() == 6);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("消除达人", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_game_name)).getText().toString());
    }
}
