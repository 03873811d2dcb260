package com.meta.xyx.newhome;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.newhome.helper.GameLibraryToggleHelper;

import backend.BackendServer;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game-library tab as the toggle picks it by default: the played row first, then the server's
 * games.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLibraryFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsPlayedRowAndGames() throws Exception {
        Accounts.startApp();
        MetaAppInfo played = new MetaAppInfo();
        played.packageName = "com.example.racing";
        played.name = "飞车竞速";
        new AppInfoDaoUtil(RuntimeEnvironment.getApplication()).updateInstallTime(played);
        Fragment fragment = GameLibraryToggleHelper.getGameLibraryFragment();
        assertTrue(fragment instanceof GameLibraryFragment);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        Accounts.await(() -> ((MultiTypeAdapter) list.getAdapter()).getItems().stream().anyMatch(i -> i instanceof NewHomeFourPack));
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        assertTrue(items.stream().anyMatch(i -> i instanceof FeedItemUsed
                && ((FeedItemUsed) i).list.get(0).getPackageName().equals("com.example.racing")));
    }
}
