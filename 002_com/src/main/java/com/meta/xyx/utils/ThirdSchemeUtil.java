package com.meta.xyx.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Decides what a web page's link opens: a third-party app's scheme (WeChat, Alipay, QQ) opens
 * that app, http(s) stays in the page, anything else goes to the default browser.
 */
public class ThirdSchemeUtil {
    private static final String[] THIRD_SCHEMES = {"weixin", "alipays", "alipay", "mqqapi", "mqqwpa", "mqq"};

    private boolean matchSuccess;
    private boolean httpOrHttps;

    public void matchAction(Context context, String url) {
        matchSuccess = false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        httpOrHttps = scheme.equals("http") || scheme.equals("https");
        for (String third : THIRD_SCHEMES) {
            if (third.equals(scheme)) {
                matchSuccess = start(context, new Intent(Intent.ACTION_VIEW, uri));
                return;
            }
        }
    }

    public boolean isMatchSuccess() {
        return matchSuccess;
    }

    public boolean isHttpOrHttps() {
        return httpOrHttps;
    }

    public void openDefaultBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        start(context, intent);
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
