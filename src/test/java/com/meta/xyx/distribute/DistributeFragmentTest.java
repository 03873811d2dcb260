package com.meta.xyx.distribute;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.newdetail.GameDetailActivity;
import com.meta.xyx.newdetail.GameDetailActivityTest;
import com.meta.xyx.newhome.GameLibraryFragmentTest;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ab.OldUserABTestUtil;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With the server's game-library style on distribute, the home's game-library tab shows the games the
 * server hands out, four to a row, without the toolbar; a game played from there heads the played row, the first.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributeFragmentTest {
    private static final String GAME = "com.example.eliminate";

    @Test
    public void theGameLibraryTabListsTheDispatchedGamesAndAPlayedOneFirst() throws Throwable {
        Accounts.startApp();
        // The server turns distribute on; the app takes it with its config at a start.
        Accounts.await(() -> ToggleControl.getValue(ToggleControl.CONTROL_GAME_DETAIL_UI, 0) == 1);
        BackendServer.store().config().getAsJsonObject("toggles").addProperty("control_game_library_style", 100);
        OldUserABTestUtil.refresh();
        Accounts.await(() -> ToggleControl.getValue("control_game_library_style", 0) == 100);

        YoujiActivity home = GameDetailActivityTest.home();
        RecyclerView list = library(home);
        assertEquals(View.GONE, home.findViewById(R.id.include_toolbar).getVisibility());
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        assertEquals(2, items.size());
        Set<String> games = new HashSet<>();
        for (Object item : items) {
            for (MetaAppInfo info : ((NewHomeFourPack) item).list) {
                games.add(info.getPackageName());
            }
        }
        // The data file's six games, each once.
        assertEquals(6, games.size());

        // A game tapped there and started from its detail heads the played row, first in the home opened again.
        Intent detail = GameDetailActivityTest.tapInRow(home, GameLibraryFragmentTest.row(list, NewHomeFourPack.class));
        GameDetailActivityTest.start(Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get());
        items = ((MultiTypeAdapter) library(GameDetailActivityTest.home()).getAdapter()).getItems();
        assertEquals(GAME, ((FeedItemUsed) items.get(0)).list.get(0).getPackageName());
    }

    /** The home's game-library tab, tapped: its list, laid out once the server's games are in. */
    private static RecyclerView library(YoujiActivity home) throws InterruptedException {
        home.findViewById(R.id.home_tab).findViewById(R.id.lin_home_tab_library).performClick();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        DistributeFragment tab = (DistributeFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        Accounts.await(() -> ((MultiTypeAdapter) list.getAdapter()).getItems().stream().anyMatch(i -> i instanceof NewHomeFourPack));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
