package com.meta.xyx.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;

import org.json.JSONObject;

/**
 * The app's notifications: push messages ({"title": .., "content": ..} JSON) that open the app,
 * debug notices, and checks on how notifications look and whether they are allowed.
 */
public class NotificationsUtils {
    public static final String CHANNEL_ID = "meta_app";

    /** Shows a push message; a tap opens the app. {@code type} names the push service (2 JPush, 4 Huawei, ...). */
    public static void showNotificationFromJson(int type, String json) {
        JSONObject message = parse(json);
        notify(message.optString("title").hashCode(), message.optString("title"), message.optString("content"), null,
                getJumpActivityIntent(json));
    }

    /** The screen a push message opens: the app's start screen, carrying the message as "push_message". */
    public static Intent getJumpActivityIntent(String json) {
        Context context = MyApp.mContext;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) intent = new Intent();
        return intent.putExtra("push_message", json);
    }

    public static void jumpActivity(Context context, String json, int type) {
        context.startActivity(getJumpActivityIntent(json).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Debug builds: a notice with what just happened (a download, a launch time, the network speed). */
    public static void showDebugNotification(int id, String title, String content, String subText) {
        notify(id, title, content, subText, null);
    }

    public static void cancelNotification(int id) {
        NotificationManagerCompat.from(MyApp.mContext).cancel(id);
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(MyApp.mContext).areNotificationsEnabled();
    }

    /** Closes the pulled-down notification shade. */
    public static void hideNotificationBar(Activity activity) {
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /** Whether the system draws notifications light on dark, so custom ones should use white text. */
    public static boolean isDarkNotificationTheme(Context context) {
        TextView sample = new TextView(context);
        sample.setTextAppearance(context, android.R.style.TextAppearance_Material_Notification_Title);
        int color = sample.getCurrentTextColor();
        return Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 > 160;
    }

    /** Logs where the user came from (from) when the notification guide reached step {@code step}. */
    public static void analyticsNotifyGuide(int from, int step) {
        LogUtil.d("NotifyGuide", "from", from, "step", step);
    }

    protected static void notify(int id, String title, String content, String subText, Intent intent) {
        Context context = MyApp.mContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setSubText(subText)
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The ongoing notification of a subclass, with its manager and custom view. */
    protected static NotificationManager notificationManager;
    protected static android.widget.RemoteViews remoteViews;
    protected static Notification notification;
}
