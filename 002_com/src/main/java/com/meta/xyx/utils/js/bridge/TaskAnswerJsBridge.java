package com.meta.xyx.utils.js.bridge;

import android.webkit.JavascriptInterface;

import com.meta.xyx.campaign.view.viewimpl.TaskAnswerActivity;
import com.meta.xyx.view.webview.MetaWebView;
import com.meta.xyx.view.webview.jsbridge.JsBridge;

/** The newbie quiz page's bridge: the page's calls of the app's bridge, plus its title and its answer. */
public class TaskAnswerJsBridge extends JsBridge<TaskAnswerActivity> {

    public TaskAnswerJsBridge(TaskAnswerActivity activity, MetaWebView webView) {
        super(activity, webView);
    }

    @JavascriptInterface
    public void getTaskAnswerRes(String data) {
        mActivity.getTaskAnswerRes(data);
    }

    @JavascriptInterface
    public void updateTitle(String title) {
        mActivity.updateTitle(title);
    }
}
