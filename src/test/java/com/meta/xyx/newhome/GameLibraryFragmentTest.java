package com.meta.xyx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home's game-library tab, in the style that the server's toggle picks: the category tiles,
 * then the server's games four to a row, under the home's own toolbar and tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLibraryFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theTabListsCategoriesAndTheServersGames() throws Exception {
        Accounts.startApp();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class,
                HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = library(home);
        // Inside the home, the library shows neither its own toolbar nor its own tab bar.
        View page = home.findViewById(R.id.viewpager);
        assertEquals(View.GONE, page.findViewById(R.id.include_toolbar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.games_home_tabs).getVisibility());
        assertCategoriesAndTheServersGames(list);
    }

    /** The list holds category tiles and the data file's six games, each once. */
    static void assertCategoriesAndTheServersGames(RecyclerView list) {
        Set<String> games = new HashSet<>();
        boolean categories = false;
        for (Object item : items(list)) {
            categories |= item instanceof NewHomeCategory;
            if (item instanceof NewHomeFourPack) {
                for (MetaAppInfo info : ((NewHomeFourPack) item).list) {
                    games.add(info.getPackageName());
                }
            }
        }
        assertTrue(categories);
        assertEquals(6, games.size());
    }

    /** The home's library tab, tapped: its list, laid out once the server's games are in. */
    public static RecyclerView library(YoujiActivity home) throws InterruptedException {
        home.findViewById(R.id.home_tab).findViewById(R.id.lin_home_tab_library).performClick();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertTrue(page instanceof GameLibraryFragment);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        Accounts.await(() -> items(list).stream().anyMatch(i -> i instanceof NewHomeFourPack));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The first row of the given type: its tiles (a category or a game each). */
    public static RecyclerView row(RecyclerView list, Class<?> type) {
        List<?> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            if (type.isInstance(items.get(i))) {
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static List<?> items(RecyclerView list) {
        return ((MultiTypeAdapter) list.getAdapter()).getItems();
    }
}
