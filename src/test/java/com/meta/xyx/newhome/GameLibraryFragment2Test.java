package com.meta.xyx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeFourPack;

import backend.BackendServer;

import java.util.HashSet;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recommend style of the game-library tab: the played row, the categories and the server's
 * games four to a row.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLibraryFragment2Test {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsPlayedCategoriesAndGames() throws Exception {
        Accounts.startApp();
        MetaAppInfo played = new MetaAppInfo();
        played.packageName = "com.example.racing";
        played.name = "飞车竞速";
        new AppInfoDaoUtil(RuntimeEnvironment.getApplication()).updateInstallTime(played);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameLibraryFragment2 fragment = GameLibraryFragment2.newInstance(1000000, true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        Accounts.await(() -> ((MultiTypeAdapter) list.getAdapter()).getItems().stream().anyMatch(i -> i instanceof NewHomeFourPack));
        Set<String> games = new HashSet<>();
        boolean playedRow = false;
        boolean categories = false;
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            playedRow |= item instanceof FeedItemUsed && ((FeedItemUsed) item).list.get(0).getPackageName().equals("com.example.racing");
            categories |= item instanceof NewHomeCategory;
            if (item instanceof NewHomeFourPack) {
                for (MetaAppInfo info : ((NewHomeFourPack) item).list) {
                    games.add(info.getPackageName());
                }
            }
        }
        assertTrue(playedRow);
        assertTrue(categories);
        // The data file's six games, each once.
        assertEquals(6, games.size());
    }
}
