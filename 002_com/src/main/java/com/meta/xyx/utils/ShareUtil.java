package com.meta.xyx.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares games, links and pictures through the system's share sheet. The channel
 * (e.g. "Wechat", "QQ") only picks the sheet's title. The sheet tells which app the user shared
 * to: that is reported to the listener as the share's completion (a sheet left without a choice
 * reports nothing).
 */
public class ShareUtil {
    private static final int ACTION_SHARE = 9;
    private static BroadcastReceiver pendingShared;

    /** Shares a game: its name, description and icon link. */
    public static void toShare(Context context, String appName, String description, String iconUrl, String packageName) {
        String text = appName + (TextUtils.isEmpty(description) ? "" : "\n" + description) + (TextUtils.isEmpty(iconUrl) ? "" : "\n" + iconUrl);
        start(context, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), appName, null);
    }

    public static void showShareLink(Activity activity, String channel, String iconUrl, String title, String desc, String url,
                                     PlatformActionListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
        start(activity, intent, channel, listener);
    }

    public static void showShareImg(Activity activity, String channel, String filePath, PlatformActionListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(filePath)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, channel, listener);
    }

    private static void start(Context context, Intent intent, String title, PlatformActionListener listener) {
        Intent chooser = Intent.createChooser(intent, title);
        if (listener != null) {
            Context app = context.getApplicationContext();
            String action = app.getPackageName() + ".SHARED." + System.nanoTime();
            BroadcastReceiver shared = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent chosen) {
                    if (pendingShared == this) pendingShared = null;
                    app.unregisterReceiver(this);
                    listener.onComplete(ShareSDK.getPlatform(title), ACTION_SHARE, new HashMap<>());
                }
            };
            if (pendingShared != null) app.unregisterReceiver(pendingShared);
            pendingShared = shared;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(shared, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(shared, new IntentFilter(action));
            }
            PendingIntent result = PendingIntent.getBroadcast(app, 0, new Intent(action).setPackage(app.getPackageName()),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            chooser = Intent.createChooser(intent, title, result.getIntentSender());
        }
        context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The older share screen's channels: 1 QQ, 2 QQ zone, 3 WeChat, 4 WeChat moments, 5 Weibo. */
    private static String channelName(int channel) {
        String[] names = {"分享", "QQ", "QQ空间", "微信", "朋友圈", "微博"};
        return channel > 0 && channel < names.length ? names[channel] : names[0];
    }

    public static void showShareLink(Activity activity, int channel, String iconUrl, String title, String desc, String url,
                                     PlatformActionListener listener) {
        showShareLink(activity, channelName(channel), iconUrl, title, desc, url, listener);
    }

    public static void showShareImg(Activity activity, int channel, String filePath, PlatformActionListener listener) {
        showShareImg(activity, channelName(channel), filePath, listener);
    }

    public static void showShareImg(Activity activity, int channel, Bitmap bitmap, PlatformActionListener listener) {
        showShareImg(activity, channelName(channel), BitmapUtils.saveBitmap(bitmap, "share"), listener);
    }
}
