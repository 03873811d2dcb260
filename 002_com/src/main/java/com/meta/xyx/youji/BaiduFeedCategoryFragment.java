/*
 * Shows one web news feed in a WebView that is created in code, added to the bound RelativeLayout
 * once the fragment's view exists, and destroyed when that view is torn down. The URL comes from
 * the arguments bundle written by newInstance. A touch flag splits link handling: loads before the
 * user's first touch stay in this WebView, and later ones open WebviewActivity. A host can forward
 * back presses to onBackPressed so they walk the WebView's history first.
 */
package com.meta.xyx.youji;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.viewimpl.webview.WebviewActivity;

public class BaiduFeedCategoryFragment extends Fragment {

    @BindView(R.id.feed_area)
    RelativeLayout mRootRelativeLayout;

    private WebView mWebView;

    private static final String CATEGORY = "category";
    private static final String TYPE = "type";
    private String mUrl, mCategory, mType;
    boolean touch = false;

    /**
     * Only the "url" key is written here. onCreate reads it back into mUrl, and onViewCreated
     * passes it to handleWebViewLayout to load.
     */
    public static BaiduFeedCategoryFragment newInstance(String url) {
        BaiduFeedCategoryFragment fragment = new BaiduFeedCategoryFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
            mCategory = getArguments().getString(CATEGORY);
            mType = getArguments().getString(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baidu_feed_category,
                container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleWebViewLayout(mUrl);
    }

    /**
     * When the fragment is shown again, a WebView that has no current URL is loaded with mUrl.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden && mWebView != null) {
            if (TextUtils.isEmpty(mWebView.getUrl())) {
                mWebView.loadUrl(mUrl);
            }
        }
    }

    /**
     * The WebView is taken out of the layout and destroyed before super runs. Clearing the field
     * makes onHiddenChanged and onBackPressed skip it afterwards.
     */
    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mRootRelativeLayout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * initWebView must run first, because adding to the layout and loadUrl both use the newly
     * created mWebView.
     */
    private void handleWebViewLayout(String url) {
        initWebView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRootRelativeLayout.addView(mWebView, params);
        mWebView.loadUrl(url);
    }

    private void initWebView() {
        mWebView = new WebView(getContext(), null);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            webSettings.setDomStorageEnabled(true);
        }
        // Returning false leaves the touch to the WebView; the listener only records that the user
        // has interacted. The shown code never sets the flag back to false.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch = true;
                return false;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (LogUtil.isLog()) {
                    LogUtil.d("BaiduFeedCategoryFragment", "第一次就会打开好多个资讯的原因：" + url);
                }
                // Redirects before any user touch stay in this WebView; links tapped by the user open a new page
                if (!touch){
                    view.loadUrl(url);
                }else {
                    startActivity(WebviewActivity.newIntent(getContext(),"233小游戏资讯",url));
                }
                // Returning true in both branches tells the WebView this code has handled the URL
                // itself.
                return true;
            }
        });
    }

    /**
     * Returns true only when the layout is attached, the WebView exists and it has history to step
     * back through. A false result tells the caller to handle the back press itself.
     */
    public boolean onBackPressed() {
        if (mRootRelativeLayout != null && mRootRelativeLayout.getParent() != null) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return false;
    }
}
