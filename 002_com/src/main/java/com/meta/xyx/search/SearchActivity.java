package com.meta.xyx.search;

import com.meta.xyx.viewimpl.other.SearchListActivity;

/**
 * The search screen (hot words, history, results) that the toolbar and the category pages open; it
 * is the search list screen under the name those callers use.
 */
public class SearchActivity extends SearchListActivity {
}
