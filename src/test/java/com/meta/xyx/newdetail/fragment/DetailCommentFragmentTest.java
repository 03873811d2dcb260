package com.meta.xyx.newdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail's comment tab lists the comments the server keeps for the game.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailCommentFragmentTest {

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

    private RecyclerView showComments(String packageName) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = packageName;
        DetailCommentFragment fragment = DetailCommentFragment.newInstance(info);
        fragment.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_app_detail_comment);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void listsTheGamesComments() throws Exception {
        RecyclerView list = showComments("com.example.eliminate");
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
