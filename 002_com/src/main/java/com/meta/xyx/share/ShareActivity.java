package com.meta.xyx.share;

import android.content.Intent;
import android.os.Bundle;

/**
 * The share screen as the web pages, income and race screens open it: their "opt_action" (with
 * "image", "filePath" or a link's "title", "desc", "icon_urlget" and "url") is handed to the
 * share screen's own actions. A web page's picture is shared as a file, its link as a link.
 */
public class ShareActivity extends com.meta.xyx.viewimpl.other.ShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String optAction = intent.getStringExtra("opt_action");
        if ("campaign_web".equals(optAction)) {
            if (intent.hasExtra("image")) {
                intent.putExtra(ACTION, CAMPAIGN_BONUSLIST).putExtra("filePath", intent.getStringExtra("image"));
            } else {
                intent.putExtra(ACTION, APP_DETAIL);
            }
        } else if (optAction != null) {
            intent.putExtra(ACTION, optAction);
        }
        super.onCreate(savedInstanceState);
    }
}
