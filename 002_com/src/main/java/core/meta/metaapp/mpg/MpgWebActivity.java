/*
 * Shows a leaderboard web page for the game id passed in the intent, or a text view when no page
 * can be built. onCreate inflates the layout, binds the views and reads the intent. It then reads
 * the stored uid off the main thread and hands the resulting URL back to the UI thread. The URL
 * needs both a game id and a uid; if either is missing, the content text is shown instead of the
 * web view. Back steps through web history only while a network is connected.
 */
package core.meta.metaapp.mpg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import core.meta.metaapp.R;

import java.io.File;

public class MpgWebActivity extends Activity {

    private Toolbar mToolbar;
    private WebView mWebView;
    private TextView mTitleTv;
    private ProgressBar mProgressBar;
    private TextView mContentTv;
    private String gameId;
    private String url;
    private static boolean isTest = false;
    private static final String BASE_WEB_URL_DEV = "http://test.h5games.example/res/h5/vue/";
    /**
     * The online base can be overridden by the metaapp.server system property, which is read once
     * when the class loads.
     */
    private static final String BASE_WEB_URL_ONLINE = System.getProperty("metaapp.server", "http://www.h5games.example/") + "res/h5/vue/";

    private static final String YOUJI_RANK_URL = isTest ? BASE_WEB_URL_DEV : BASE_WEB_URL_ONLINE + "hong/#/travelstop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpg_webview);
        // initView must come first, because getIntentData sets the title on the toolbar that
        // initView binds.
        initView();
        getIntentData();
        if (gameId == null) {
            setWebView(null);
        } else {
            // The uid lookup may read a file on external storage, so it runs on a pool thread;
            // only the view update is posted back to the UI thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    boolean b = MpgInfoReader.getInstance().hasMpgUid();

                    // Both values are URL-encoded as query parameters; for example, gameId "a b"
                    // becomes packName=a%20b. Without a uid the URL stays null.
                    url = b ? (YOUJI_RANK_URL + "?packName=" + Uri.encode(gameId) + "&uuid=" + Uri.encode(MpgInfoReader.getInstance().getMpgUid())) : null;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setWebView(url);
                        }
                    });
                }
            });
        }
    }

    private void setWebView(String url) {
        // Hidden in both outcomes; this is the only place the class changes its visibility.
        mProgressBar.setVisibility(View.GONE);
        if (url == null) {
            mContentTv.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // The web app cache lives in the app's private files directory and is created on first
            // use.
            String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache/";

            File file = new File(cacheDirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            webSettings.setAppCachePath(file.getAbsolutePath());
            webSettings.setAppCacheEnabled(true);
            // 设置可以访问文件
            webSettings.setAllowFileAccess(true);
            webSettings.setSavePassword(false);
            webSettings.setTextZoom(100);
            // Online, normal HTTP caching applies. Offline, cached copies are used even when
            // stale, falling back to the network only when none exist.
            if (isNetworkAvailable()) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // An empty page title keeps the title that getIntentData set.
                    if (!TextUtils.isEmpty(title)) {
                        mToolbar.setTitle(title);
                    }
                    super.onReceivedTitle(view, title);
                }
            });
            mWebView.loadUrl(url);
        }
    }


    private void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mContentTv = (TextView) findViewById(R.id.contentTv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * 获取传递过来的gameId并设置标题
     */
    public void getIntentData() {
        Intent intent = getIntent();
        gameId = intent.getStringExtra("gameId");
        // Any action containing LEADERBOARD gets the fixed leaderboard title. Every other case
        // starts with an empty title until the page supplies one.
        if (intent.getAction() != null && intent.getAction().contains("LEADERBOARD")) {
            mToolbar.setTitle("排行榜");
        } else {
            mToolbar.setTitle("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Every close, by back press or any other way, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Offline, back closes the screen even when the web view has history.
        if (mWebView != null && isNetworkAvailable() && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // Requires an active network that is both connected and in the CONNECTED state; a
                // missing connectivity service counts as offline.
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
