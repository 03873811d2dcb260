package com.meta.xyx.viewimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;

/** A web page with a title, both from the extras the campaign web screen reads. */
public class WebActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "campaign_web_title";
    private static final String EXTRA_URL = "campaign_web_url";
    private WebView webView;

    public static Intent newIntent(Context context, String title, String url) {
        return new Intent(context, WebActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url);
    }

    public static void startActivity(Activity activity, String title, String url) {
        activity.startActivity(newIntent(activity, title, url));
    }

    /** Opened from a running game (packageName); the page comes up over the game. */
    public static void showWebInGame(Activity activity, String title, String url, String packageName) {
        activity.startActivity(newIntent(activity, title, url).putExtra("game_package_name", packageName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected String setActName() {
        return "activity:网页";
    }
}
