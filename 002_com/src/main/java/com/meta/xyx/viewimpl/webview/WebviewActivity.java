package com.meta.xyx.viewimpl.webview;

/**
 * The app's page of a title and an address ({@link #newIntent}); a campaign page opened for a game
 * also carries the game's package ("pkgName").
 */
public class WebviewActivity extends GameWebActivity {

    public String getPkgName() {
        return getIntent().getStringExtra("pkgName");
    }
}
