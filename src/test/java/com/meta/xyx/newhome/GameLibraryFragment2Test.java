package com.meta.xyx.newhome;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.newdetail.GameDetailActivity;
import com.meta.xyx.newdetail.GameDetailActivityTest;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ab.OldUserABTestUtil;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With the server's library style on recommend, the home's game-library tab lists the categories and the
 * server's games four to a row, and a game tapped there and started from its detail shows in the played row.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLibraryFragment2Test {
    private static final String GAME = "com.example.eliminate";

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theRecommendTabListsCategoriesGamesAndAStartedGame() throws Throwable {
        Accounts.startApp();
        // The server picks the recommend style; the app takes it with its config at a start.
        Accounts.await(() -> ToggleControl.getValue(ToggleControl.CONTROL_GAME_DETAIL_UI, 0) == 1);
        BackendServer.store().config().getAsJsonObject("toggles").addProperty("control_game_library_style", 1000000);
        OldUserABTestUtil.refresh();
        Accounts.await(() -> ToggleControl.getValue("control_game_library_style", 0) == 1000000);

        YoujiActivity home = GameDetailActivityTest.home();
        home.findViewById(R.id.home_tab).findViewById(R.id.lin_home_tab_library).performClick();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        GameLibraryFragment2 tab = (GameLibraryFragment2) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        Accounts.await(() -> GameLibraryFragmentTest.items(list).stream().anyMatch(i -> i instanceof NewHomeFourPack));
        GameLibraryFragmentTest.assertCategoriesAndTheServersGames(list);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Intent detail = GameDetailActivityTest.tapInRow(home, GameLibraryFragmentTest.row(list, NewHomeFourPack.class));
        GameDetailActivityTest.start(Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get());
        Accounts.await(() -> GameLibraryFragmentTest.items(list).stream().anyMatch(i -> i instanceof FeedItemUsed
                && ((FeedItemUsed) i).list.get(0).getPackageName().equals(GAME)));
    }
}
