package com.meta.xyx.view.webview.jsbridge;

import android.app.Activity;
import android.content.Intent;

/**
 * The work {@link JsBridge} leaves to the page's screen: sharing, pictures, WeChat, reward videos
 * and the campaign's dialogs. A class of it is made with the screen and its web view.
 */
public interface JsBridgeHelperCallback<T extends Activity> {
    void onSplitShare();

    void onUploadCampaignImage();

    void onBindWeChat();

    void onShowAdVideo();

    void onShowAdVideoByPos(int position);

    void onShowAdVideoByPos(int position, String customerId);

    /** The campaign's dialog number id; extra is the page's data for it ("" when it has none). */
    void onShowCampaignMessageDialog(int id, String extra, String title, String text, String confirmText, String cancelText, String url);

    void onDismissCampaignMessageDialog();

    void onSingleShareLink(String target, String des, String viewUrl, String url, String type, String title);

    void onSingleShareImage(String viewUrl, String type, String title);

    void onOnActivityResult(int requestCode, int resultCode, Intent data);

    void onOnStart();

    void onOnDestroy();
}
