/*
 * Shows and updates one status-bar notification per download id. The first call for an id builds a
 * notification builder whose title is the id and gives it a fresh notification number. Later calls
 * reuse that builder and change only its text, and its tap intent once the download succeeds. Both
 * maps are read and written only inside the synchronized showNotification, so concurrent download
 * callbacks cannot corrupt them.
 */
package com.meta.android.bobtail.apk.cache;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.manager.AdManager2;
import com.meta.android.bobtail.util.IntentUtil2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 负责在状态栏显示下载进度提示
 */
public final class DownloadNotifier {
    // 下载id对应的构造器
    private Map<String, NotificationCompat.Builder> notificationBuilders = new HashMap<>();
    // 下载id对应的通知id
    private Map<String, Integer>             notificationIds      = new HashMap<>();
    /**
     * Starts at 0 and is read only through incrementAndGet, so the first notification number is 1
     * and each passes the nid > 0 check in showNotification.
     */
    private AtomicInteger                    idCounter            = new AtomicInteger(0);

    private NotificationManager notificationManager;

    private DownloadNotifier() {
        // Runs on the first getInstance call, so AdManager2 must already hold a context by then.
        notificationManager = (NotificationManager) AdManager2.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The holder class is loaded only on first access, which gives lazy creation that the JVM
     * makes thread-safe without explicit locking.
     */
    private static class InstanceHolder {
        private static final DownloadNotifier INSTANCE = new DownloadNotifier();
    }

    public static DownloadNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * isFinish with a non-empty path shows the install prompt and sets a tap intent that installs
     * the file; isFinish with an empty path shows the failure text; otherwise the text shows
     * progress.
     */
    public synchronized void showNotification(String id, long curBytes, long totalBytes, boolean isFinish, String path) {
        NotificationCompat.Builder builder = notificationBuilders.get(id);
        if (builder == null) {
            builder = createBuilder(id, curBytes, totalBytes, isFinish, path);
            int nid = idCounter.incrementAndGet();
            notificationIds.put(id, nid);
        } else {
            updateNotificationContent(builder, curBytes, totalBytes, isFinish, path);
        }
        // Needed only for a new id; for an existing id it stores the same builder again.
        notificationBuilders.put(id, builder);

        Integer nid = notificationIds.get(id);
        if (nid != null && nid > 0) {
            // The channel is created on every call from Android O up; posting under a channel id
            // that was never created would not be shown there. It must use the same channel id the
            // builder got in createBuilder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // create the notification channel
                NotificationChannel notificationChannel = new NotificationChannel(AdManager2.getInstance().getChannelId(), "Bobtail", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Reusing the number stored for this id replaces the earlier notification in place
            // instead of stacking a new one.
            notificationManager.notify(nid, builder.build());
        }
    }

    private void updateNotificationContent(NotificationCompat.Builder builder, long curBytes, long totalBytes,
                                           boolean isFinish, String path) {
        String text = "";
        if (isFinish) {
            if (!TextUtils.isEmpty(path)) {
                text = AdManager2.getInstance().getContext().getResources().getString(R.string.bobtail_install_notice);
                builder.setContentIntent(IntentUtil2.buildInstallPendingIntent(path));
            } else {
                // 下载失败
                text = AdManager2.getInstance().getContext().getResources().getString(R.string.bobtail_download_fail_notice);
            }
        } else {
            // 下载进行中
            if (totalBytes != 0) {
                // For example, 512 of 2048 bytes gives "25.00%". The default locale is used, so
                // the decimal mark may be a comma.
                String chars = String.format(Locale.getDefault(), "%.2f", curBytes * 100f / (float) totalBytes) + "%";
                text = AdManager2.getInstance().getContext().getResources().getString(R.string.bobtail_downloading_notice, chars);
            } else {
                // 未从服务器下载获取文件信息的情况
                text = AdManager2.getInstance().getContext().getResources().getString(R.string.bobtail_download_start_notice);
            }
        }
        builder.setContentText(text);
    }

    /**
     * Not ongoing, so the user can swipe the notification away; the text is filled by the same
     * routine used for later updates.
     */
    private NotificationCompat.Builder createBuilder(String id, long curBytes, long totalBytes, boolean isFinish, String path) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AdManager2.getInstance().getContext(), AdManager2.getInstance().getChannelId());
        builder.setContentTitle(id);
        builder.setSmallIcon(R.drawable.bobtail_logo);
        builder.setOngoing(false);
        updateNotificationContent(builder, curBytes, totalBytes, isFinish, path);
        return builder;
    }
}
