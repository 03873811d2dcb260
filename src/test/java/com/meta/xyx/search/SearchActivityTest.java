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
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Search: hot words from the server, an empty keyword sends nothing, a keyword lists the games it
 * matches and goes into the history.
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
}
