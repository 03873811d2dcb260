package com.meta.xyx.search;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.viewimpl.other.SearchListActivity;

/**
 * The search screen (hot words, history, results) that the toolbar and the category pages open; it
 * is the search list screen under the name those callers use.
 */
public class SearchActivity extends SearchListActivity {

    /** A tapped result opens the game's detail, as the library's rows do (the older homes hear the list's events). */
    @Override
    protected void addToRecent(MetaAppInfo metaAppInfo) {
        runOnUiThread(() -> ActivityGotoUtil.gotoDetailActivity(this, metaAppInfo));
    }
}
