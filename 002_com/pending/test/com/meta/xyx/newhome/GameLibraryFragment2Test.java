package com.meta.xyx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.utils.ConvertUtils;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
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

    @Before
    public void setUp() throws Exception {
        System.setProperty("metaapp.server", backend.BackendServer.start(0));
        MyApp app = new MyApp();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        bridge.call.MetaCore.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.BackendServer.stop();
        System.clearProperty("metaapp.server");
    }

    @Test
    public void listsPlayedCategoriesAndGames() throws Exception {
        MetaAppInfo played = new MetaAppInfo();
        played.packageName = "com.example.racing";
        played.name = "飞车竞速";
        new AppInfoDaoUtil(RuntimeEnvironment.getApplication()).updateInstallTime(played);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameLibraryFragment2 fragment = GameLibraryFragment2.newInstance(1000000, true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < 200 && !(items.get(items.size() - 1) instanceof NewHomeFourPack); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        }
        int packs = 0;
        boolean playedRow = false;
        boolean categories = false;
        for (Object item : items) {
            playedRow |= item instanceof FeedItemUsed && ((FeedItemUsed) item).list.get(0).getPackageName().equals("com.example.racing");
            categories |= item instanceof NewHomeCategory;
            packs += item instanceof NewHomeFourPack ? ((NewHomeFourPack) item).list.size() : 0;
        }
        assertTrue(playedRow);
        assertTrue(categories);
        assertEquals(backend.BackendServer.store().list("games").size(), packs);
    }
}
