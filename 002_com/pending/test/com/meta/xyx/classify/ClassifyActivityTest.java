package com.meta.xyx.classify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Categories: the classify page lists the server's categories; a tapped one opens its games.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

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

    private static RecyclerView await(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void aTappedCategoryListsItsGames() throws Exception {
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        RecyclerView categories = await(classify.findViewById(R.id.rcv_classify), 1);
        assertEquals(backend.BackendServer.store().list("categories").size(), categories.getAdapter().getItemCount());

        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 1920);
        categories.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(classify).getNextStartedActivity();
        assertEquals(ClassifyDetailActivity.class.getName(), next.getComponent().getClassName());

        ClassifyDetailActivity detail = Robolectric.buildActivity(ClassifyDetailActivity.class, next).setup().get();
        ViewPager pager = detail.findViewById(R.id.vp_viewpager);
        RecyclerView games = await((RecyclerView) pager.getChildAt(0), 1);
        int inCategory = 0;
        for (JsonElement game : backend.BackendServer.store().list("games")) {
            inCategory += game.getAsJsonObject().get("category").getAsInt() == 1 ? 1 : 0;
        }
        assertEquals(inCategory, games.getAdapter().getItemCount());
    }
}
