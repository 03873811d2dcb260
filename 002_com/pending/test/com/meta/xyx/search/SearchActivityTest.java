package com.meta.xyx.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.utils.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Search: hot words from the server, an empty keyword sends nothing, a keyword lists the games it
 * matches and goes into the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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

    private static void settle(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void hotWordsThenAKeywordSearch() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.Hot_label);
        settle(hot);
        assertEquals(backend.BackendServer.store().list("hotKeys").size(), hot.getAdapter().getItemCount());

        EditText input = search.findViewById(R.id.et_search_content);
        RecyclerView results = search.findViewById(R.id.pagination_list);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.getAdapter() == null);

        input.setText("消除");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(results);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(results.getAdapter().getItemCount() > 0);
        assertTrue(SharedPrefUtil.getStringList(search, "key_search_history", new ArrayList<>()).contains("消除"));
    }
}
