package com.meta.xyx.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Search: hot words from the server, an empty keyword sends nothing, a keyword lists the games it
 * matches and goes into the history, and back from the results shows the landing view alone; fewer
 * than eight served games are recommended and refreshed; a result tapped on the search that the
 * home opens opens the game's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void hotWordsThenAKeywordSearch() throws Exception {
        Accounts.startApp();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.Hot_label);
        Accounts.await(() -> hot.getAdapter() != null);
        assertEquals(4, hot.getAdapter().getItemCount());

        EditText input = search.findViewById(R.id.et_search_content);
        RecyclerView results = search.findViewById(R.id.pagination_list);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(results.getAdapter());

        input.setText("单机");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Accounts.await(() -> results.getAdapter() != null);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(Collections.singletonList("单机"), SharedPrefUtil.getStringList(search, "key_search_history", null));
    }

    @Test
    public void backFromTheResultsShowsTheLandingViewAlone() throws Exception {
        Accounts.startApp();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search_content);
        RecyclerView results = search.findViewById(R.id.pagination_list);
        input.setText("单机");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Accounts.await(() -> results.getAdapter() != null);

        search.onBackPressed();
        assertEquals(View.VISIBLE, search.findViewById(R.id.new_search).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void fewerThanEightServedGamesAreRecommendedAndRefreshed() throws Exception {
        Accounts.startApp();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView recommended = search.findViewById(R.id.Recommended_for_you);
        Accounts.await(() -> recommended.getAdapter().getItemCount() > 0);
        assertEquals(6, recommended.getAdapter().getItemCount());
        search.findViewById(R.id.serach_refresh).performClick();
        assertEquals(6, recommended.getAdapter().getItemCount());
    }

    @Test
    public void aResultTappedFromTheHomesSearchOpensItsDetail() throws Exception {
        Accounts.startApp();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        home.findViewById(R.id.include_iv_main_bar_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.et_search_content);
        input.setText("塔防");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.pagination_list);
        Accounts.await(() -> results.getAdapter() != null);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.getChildAt(0).performClick();
        Accounts.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        MetaAppInfo game = shadowOf(search).getNextStartedActivity().getParcelableExtra("info");
        assertEquals("com.example.tower", game.packageName);
        assertEquals(BackendServer.baseUrl() + "files/com.example.tower.apk", game.apkUrl);
        assertEquals(1, game.getImgUrls().size());
    }
}
