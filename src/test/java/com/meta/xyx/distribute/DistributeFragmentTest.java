package com.meta.xyx.distribute;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ab.OldUserABTestUtil;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import java.util.HashSet;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the server's game-library style on distribute, the home's game-library tab shows the games the
 * server hands out, four to a row, without the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributeFragmentTest {

    @Test
    public void theGameLibraryTabListsTheDispatchedGames() throws Exception {
        Accounts.startApp();
        // The server turns distribute on; the app takes it with its config at a start.
        Accounts.await(() -> ToggleControl.getValue(ToggleControl.CONTROL_GAME_DETAIL_UI, 0) == 1);
        BackendServer.store().config().getAsJsonObject("toggles").addProperty("control_game_library_style", 100);
        OldUserABTestUtil.refresh();
        Accounts.await(() -> ToggleControl.getValue("control_game_library_style", 0) == 100);

        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(R.id.home_tab).findViewById(R.id.lin_home_tab_library).performClick();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        DistributeFragment tab = (DistributeFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals(View.GONE, home.findViewById(R.id.include_toolbar).getVisibility());
        MultiTypeAdapter adapter = (MultiTypeAdapter) ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter();
        Accounts.await(() -> adapter.getItems().stream().anyMatch(i -> i instanceof NewHomeFourPack));
        assertEquals(2, adapter.getItems().size());
        Set<String> games = new HashSet<>();
        for (Object item : adapter.getItems()) {
            for (MetaAppInfo info : ((NewHomeFourPack) item).list) {
                games.add(info.getPackageName());
            }
        }
        // The data file's six games, each once.
        assertEquals(6, games.size());
    }
}
