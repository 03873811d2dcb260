/*
 * Shows a web page in a WebView inside an activity: newIntent packs the URL and an optional title
 * as extras, and onCreate binds the views, reads the extras, sets header visibility from the URL,
 * configures the WebView and loads the page. exposeBridge adds or removes the JavaScript interface
 * named "Android" each time the shown page changes: on the first load, on each in-page navigation
 * and on back navigation. Toolbar navigation and the system back key both go through back(), which
 * steps back through WebView history only under the conditions it checks, and otherwise closes the
 * activity.
 */
package com.meta.xyx.viewimpl.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.ThemeUtils;
import com.meta.xyx.utils.js.JsHelper;

import java.io.File;

/**
 * 游戏二级页界面， 加载链接
 * 通过Intent跳转的，需要传入url参数，如果需要显示标题也需要传过来
 */
public class GameWebActivity extends Activity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    //加载的URL
    private String url;
    //显示标题
    private String title;

    /**
     * Public, non-final keys; newIntent writes and initData reads the extras under these same
     * values.
     */
    public static String EXTRA_URL = "url";
    public static String EXTRA_TITLE = "title";


    /**
     * A null title makes the toolbar take its title from the loaded page in onReceivedTitle.
     */
    public static Intent newIntent(Context context, @Nullable String title, @NonNull String url) {
        Intent intent = new Intent(context, GameWebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // bind has to come after setContentView and before initView, which uses every bound view.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // Without an intent, url and title stay null: the URL checks below are skipped, and
        // exposeBridge(null) removes the bridge.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_URL);
            title = intent.getStringExtra(EXTRA_TITLE);
        }
    }

    private void initView() {
        //查看大图就隐藏标题栏，显示返回按钮
        if (!TextUtils.isEmpty(url) && url.contains("/image")) {
            toolbar.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
        }
        // For URLs that contain either listed marker, the text title is hidden and the image title
        // is shown.
        if (!TextUtils.isEmpty(url) && (url.contains("cpu.baidu.com") || url.contains("toutiao"))) {
            mTvTitle.setVisibility(View.GONE);
            iv_title.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            iv_title.setVisibility(View.GONE);
        }
        toolbar.setBackgroundColor(ThemeUtils.getToolBarColor());
        toolbar.setNavigationIcon(R.drawable.target_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        mTvTitle.setText(title);
        mTvTitle.setTextColor(getResources().getColor(R.color.defaultBlackFont));

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // 设置缓存路径
        String cacheDirPath = getFilesDir().getAbsolutePath()
                + "/webcache/";

        File file = new File(cacheDirPath);
        // mkdirs also creates missing parent directories, and its result is not checked.
        if (!file.exists()) {
            file.mkdirs();// 多层
        }
        webSettings.setAppCachePath(file.getAbsolutePath());

        // 设置应用缓存
        webSettings.setAppCacheEnabled(true);
        // 允许访问文件(默认true)
        webSettings.setAllowFileAccess(true);
        // 不保存密码
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(100);
        // The cache mode is chosen once, at creation: if the activity starts offline, the WebView
        // keeps LOAD_CACHE_ELSE_NETWORK even after the network returns.
        if (NetworkUtil.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存策略
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用本地缓存
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // https 页面不加载 http 脚本
        }


        //js方法交互，只给本应用自己的页面
        exposeBridge(url);


        //设置 WebViewClient
        webview.setWebViewClient(new WebViewClient() {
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
                // The bridge is updated for the new URL before loading it, and the same WebView
                // loads it; returning true marks the navigation as handled here.
                exposeBridge(url);
                view.loadUrl(url);
                return true;
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String titleRec) {
                // The page title is used only when no title extra was given, and it goes to the
                // toolbar's own title rather than mTvTitle.
                if (TextUtils.isEmpty(title)) {
                    toolbar.setTitle(titleRec);
                }
                super.onReceivedTitle(view, titleRec);
            }
        });

        webview.loadUrl(url);

    }

    /** The bridge is there for the pages of the app's own web host (Constants.BASE_WEB_URL) alone. */
    private void exposeBridge(String pageUrl) {
        // Only the hosts are compared, so any path on the matching host gets the bridge; a URL
        // with no host gives null, equals returns false, and the bridge is removed. A new JsHelper
        // is created on each matching call.
        if (pageUrl != null && Uri.parse(Constants.BASE_WEB_URL).getHost().equals(Uri.parse(pageUrl).getHost())) {
            webview.addJavascriptInterface(new JsHelper(this), "Android");
        } else {
            webview.removeJavascriptInterface("Android");
        }
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // A true result from checkQuikClick counts as a repeated tap and is ignored.
        if (OneClickUtil.checkQuikClick(view.getId())) return;
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // History navigation needs all of these at once: a WebView, an available network, a url
        // containing the checked marker, and a page to go back to.
        if (webview != null && NetworkUtil.isNetworkAvailable() && url != null && url.contains("233xyx") && webview.canGoBack()) {
            WebBackForwardList history = webview.copyBackForwardList();
            // goBack does not pass through shouldOverrideUrlLoading, so the bridge is set from the
            // previous entry first; with history [A, B] and current index 1, entry 0 (A) decides
            // it.
            exposeBridge(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Child views are removed and the WebView destroyed before super.onDestroy runs.
            webview.removeAllViews();
            webview.destroy();
        }
        super.onDestroy();
    }
}
