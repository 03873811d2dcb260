package com.meta.xyx.classify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.newhome.GameLibraryFragmentTest;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.youji.YoujiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Categories from the library tab's tiles: a category's tile opens its games; the "More" tile opens
 * the classify page with the server's categories, where a tapped one opens its games.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    @Test
    public void tilesOpenACategorysGamesAndTheClassifyPage() throws Exception {
        Accounts.startApp();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class,
                HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView tiles = GameLibraryFragmentTest.row(GameLibraryFragmentTest.library(home), NewHomeCategory.class);
        tiles.getChildAt(0).performClick();
        // 休闲益智: the data file's two casual games.
        assertEquals(2, games(shadowOf(home).getNextStartedActivity()));

        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), next.getComponent().getClassName());
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, next).setup().get();
        RecyclerView categories = classify.findViewById(R.id.rcv_classify);
        Accounts.await(() -> categories.getAdapter() != null);
        assertEquals(4, categories.getAdapter().getItemCount());
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 1920);
        categories.getChildAt(1).performClick();
        // 赛车竞速: one game.
        assertEquals(1, games(shadowOf(classify).getNextStartedActivity()));
    }

    /** The number of games that the category screen the intent opens lists. */
    private static int games(Intent intent) throws InterruptedException {
        assertEquals(ClassifyDetailActivity.class.getName(), intent.getComponent().getClassName());
        ClassifyDetailActivity detail = Robolectric.buildActivity(ClassifyDetailActivity.class, intent).setup().get();
        ViewPager pager = detail.findViewById(R.id.vp_viewpager);
        Accounts.await(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getAdapter() != null
                && ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount() > 0);
        return ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount();
    }
}
