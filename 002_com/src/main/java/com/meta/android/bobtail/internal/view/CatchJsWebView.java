package com.meta.android.bobtail.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The landing page's web view: runs the page's JavaScript and reports the page's loading to one listener.
 */
public class CatchJsWebView extends WebView {

    public interface ActionListener {
        void onReceivedTitle(String title);

        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void onPageStarted(WebView webView, String url);

        /**
         * redirect is true when the page was left for another URL while it loaded.
         */
        void onPageFinished(WebView webView, String url, boolean redirect);

        void onLoadResource(WebView webView, String url);
    }

    public CatchJsWebView(Context context) {
        super(context);
        init();
    }

    public CatchJsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setActionListener(final ActionListener listener) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.onReceivedTitle(title);
            }
        });
        setWebViewClient(new WebViewClient() {
            private boolean redirect;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                redirect = true;
                return listener.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                redirect = false;
                listener.onPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(view, url, redirect);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                listener.onLoadResource(view, url);
            }
        });
    }
}
