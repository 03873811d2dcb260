package com.meta.xyx.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The app's web view for its own pages: it calls the page's JavaScript functions with arguments,
 * and pulling down at the top reloads the page.
 */
public class MetaWebView extends WebView {
    private SwipeRefreshLayout swipeRefreshLayout;

    public MetaWebView(Context context) {
        super(context);
    }

    public MetaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Switches JavaScript on or off; on, the object answers the page's calls under that name. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void setJsEnable(boolean enable, Object jsInterface, String name) {
        getSettings().setJavaScriptEnabled(enable);
        if (enable && jsInterface != null) {
            addJavascriptInterface(jsInterface, name);
        }
    }

    /** Lets a page of one scheme load resources of the other. */
    public void loadHttpAndHttpsRes() {
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        swipeRefreshLayout = layout;
        layout.setOnRefreshListener(() -> {
            reload();
            layout.setRefreshing(false);
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(t == 0);
        }
    }

    /** Calls function(params...) in the page; strings are passed quoted, other values as they print. */
    public void loadJs(String function, Object... params) {
        StringBuilder js = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            Object param = params[i];
            js.append(param instanceof CharSequence ? JSONObject.quote(param.toString()) : String.valueOf(param));
        }
        loadUrl(js.append(')').toString());
    }
}
