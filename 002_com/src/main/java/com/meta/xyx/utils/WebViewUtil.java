/*
 * Recognizes two app link schemes by prefix and opens such links. If the target package is
 * installed, the link is started as an intent, falling back to that package's launcher activity
 * when this fails. Otherwise a download page opens in an external browser through
 * openDefaultBrowser.
 */
package com.meta.xyx.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebViewUtil {

    private static final String KUAI_SHOU_PKG_NAME = "com.smile.gifmaker";
    private static final String KUAISHO_SCHEMA = "kwai://";
    private static final String KUAISHO_DOWNLOAD = "https://lnk0.com/oY9U1g";

    private static final String DOUYIN_PKG_NAME = "com.ss.android.ugc.aweme";
    private static final String DOUYIN_SCHEMA = "snssdk1128://";
    private static final String DOUYIN_DOWNLOAD = "https://lnk0.com/54oYx5";

    /**
     * Plain prefix test, like isDouYinSchema below; a null schema throws NullPointerException.
     */
    public static boolean isKusiShouSchema(String schema){
        if (schema.startsWith(KUAISHO_SCHEMA)){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isDouYinSchema(String schema){
        if (schema.startsWith(DOUYIN_SCHEMA)){
            return true;
        }else {
            return false;
        }
    }

    public static void openOrDownloadKuaiShou(Context context,String schema){
        if (InstallUtil.isAppInstalled(context, KUAI_SHOU_PKG_NAME)) {
            try {
                // Both a parse failure and a parsed intent that no activity handles land in the
                // catch, which opens the app's launcher activity instead. If the package has no
                // launcher activity, nothing opens.
                context.startActivity(Intent.parseUri(schema, Intent.URI_INTENT_SCHEME));
            } catch (Exception e) {
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(KUAI_SHOU_PKG_NAME);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else {
            openDefaultBrowser(context, KUAISHO_DOWNLOAD);
        }
    }

    public static void openOrDownloadDouYin(Context context,String schema){
        if (InstallUtil.isAppInstalled(context, DOUYIN_PKG_NAME)) {
            try {
                context.startActivity(Intent.parseUri(schema, Intent.URI_INTENT_SCHEME));
            } catch (Exception e) {
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(DOUYIN_PKG_NAME);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else {
            openDefaultBrowser(context, DOUYIN_DOWNLOAD);
        }
    }

    /**
     * 打开外部浏览器
     */
    public static void openDefaultBrowser(Context context, String url) {
        // Not wrapped in a try, so if no activity handles ACTION_VIEW with this data, type and
        // category, the exception from startActivity reaches the caller.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "text/html");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        context.startActivity(intent);
    }

}
