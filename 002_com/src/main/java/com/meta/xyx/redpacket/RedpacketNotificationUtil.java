/*
 * Builds and posts the ongoing red packet notification, whose custom view shows the grabbing state
 * and remaining quota taken from RedPacketMgr. showKeepNotification checks the saved show flag and
 * isEnableRob, then runs doShowNotification on the main thread, posting to a main-looper Handler
 * when called from another thread. doShowNotification fills a RemoteViews with button intents,
 * text, colours and icons suited to a dark or light theme. It posts the result under id 180119,
 * using the notificationManager, remoteViews and notification fields inherited from
 * NotificationsUtils.
 */
package com.meta.xyx.redpacket;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NotificationsUtils;
import com.meta.xyx.utils.SharedPrefUtil;

import core.meta.metaapp.clvoc.app.AppHolder;

/**
 * 专门控制是否需要显示抢红包的常驻通知工具类
 */
public class RedpacketNotificationUtil extends NotificationsUtils {
    public static final String TAG = "RedpacketNotificationUtil";

    public static void showKeepNotification() {
        // Defaults to true, so the notification keeps appearing until hideRedPacketNotification
        // saves false.
        boolean isShow = SharedPrefUtil.getBoolean(MyApp.mContext, RedPacketMgr.KEY_IS_SHOW_KEEP_NOTIFY, true);
        if (isShow && RedPacketMgr.getInstance().isEnableRob()) {
            // Comparing loopers tells whether the caller is on the main thread; either way the
            // notification is built there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                doShowNotification();
            }else{
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        doShowNotification();
                    }
                });
            }
        }
    }


    public static Notification doShowNotification() {
        // The inherited manager field is fetched lazily, since it may still be null on first use.
        if (notificationManager==null){
            notificationManager = (NotificationManager) AppHolder.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        RedPacketMgr redPacketMgr = RedPacketMgr.getInstance();
        remoteViews = new RemoteViews(AppHolder.getInstance().getContext().getPackageName(), R.layout.remoteview_long_notify_view);
        // With no quota left, the toggle button opens the home screen with share_action share3
        // instead of sending the start/pause broadcast.
        if (redPacketMgr.getLeftRedPacketCount() < 1) {
            Intent intent = HomeRouter.getHomeIntent(AppHolder.getInstance().getContext());
            intent.putExtra("share_action", "share3");
            PendingIntent pendingIntent = PendingIntent.getActivity(AppHolder.getInstance().getContext(), 0, intent, 0);
            remoteViews.setOnClickPendingIntent(R.id.ib_rob_toggle, pendingIntent);
        } else {
            Intent startOrPauseIntent = new Intent("com.meta.app.WECHAT.REDPACKET.SUCCESS");
            PendingIntent switchBroadcast = PendingIntent.getBroadcast(AppHolder.getInstance().getContext(), 0, startOrPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ib_rob_toggle, switchBroadcast);
        }
        Intent hideNotifyIntent = new Intent("com.meta.app.WECHAT.REDPACKET.NOTIFY_HIDE");
        // The toggle and hide broadcasts share request code 0 but use different actions, so they
        // remain separate PendingIntents.
        PendingIntent hideBroadcast = PendingIntent.getBroadcast(AppHolder.getInstance().getContext(), 0, hideNotifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ib_hide, hideBroadcast);
        // Text choice example: while running with 5 caught and 12 left, the count sentence is
        // used; while paused with 0 left, the share prompt is used. The captured figure is queried
        // from InterfaceForDominus, not taken from the cached total.
        int leftCount = redPacketMgr.getLeftRedPacketCount();
        int capturedCount = redPacketMgr.getTotalCapturedRpCount();
        String hintText;
        if (redPacketMgr.isInRobbing()) {
            if (capturedCount > 0) {
                hintText = "233小游戏一共为你抢了" + capturedCount + "个红包(剩余" + leftCount + "次)，分享可获得无限次";
            } else {
                hintText = "233微信红包助手正在暗中观察，随时出击";
            }
        } else {
            if (leftCount > 0) {
                hintText = "放开我，我还能再抢一大堆红包";
            } else {
                hintText = "233已经为您抢了一大堆微信红包啦，分享继续";
            }
        }
        remoteViews.setTextViewText(R.id.tv_msg, hintText);
        remoteViews.setTextViewText(R.id.tv_msg, "微信关闭中，无法自动抢哦");
        // region 【1】设置图片
        if (isDarkNotificationTheme(MyApp.mContext)) {//适配黑色主题的标题和内容区域颜色
            remoteViews.setTextColor(R.id.tv_title, Color.WHITE);
            remoteViews.setTextColor(R.id.tv_msg, Color.WHITE);
            int imgId = redPacketMgr.isInRobbing() ? R.drawable.icon_notify_pause_rob_dark : R.drawable.icon_notify_start_rob_dark;
            remoteViews.setImageViewResource(R.id.ib_rob_toggle, imgId);
            remoteViews.setImageViewResource(R.id.ib_hide, R.drawable.notify_close_dark);
        } else {
            remoteViews.setTextColor(R.id.tv_title, Color.BLACK);
            remoteViews.setTextColor(R.id.tv_msg, Color.BLACK);
            int imgId = redPacketMgr.isInRobbing() ? R.drawable.icon_notify_pause_rob : R.drawable.icon_notify_start_rob;
            remoteViews.setImageViewResource(R.id.ib_rob_toggle, imgId);
            remoteViews.setImageViewResource(R.id.ib_hide, R.drawable.notify_close);
        }
        //endregion
        //点击本体的处理
        Intent clickIntent = HomeRouter.getHomeIntent(MyApp.mContext);
        // The body tap carries an empty share_action while quota remains and share3 once it is
        // used up, matching the toggle button's behaviour.
        if (leftCount > 0) {
            clickIntent.putExtra("share_action", "");
        } else {
            clickIntent.putExtra("share_action", "share3");
        }

        //region 【2】设置pendingIntent
        Notification.Builder builder = new Notification.Builder(MyApp.mContext);
        builder.setContentTitle("233小游戏正在为您服务");
        builder.setContentText("正在持续为您抢红包中");
        builder.setLargeIcon(BitmapFactory.decodeResource(MyApp.mContext.getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent, so the
        // latest share_action is delivered.
        PendingIntent contentIntent = PendingIntent.getActivity(MyApp.mContext, 0,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        notification = builder.build();
        //endregion
        notification.contentIntent = contentIntent;
        // Assigning, rather than OR-ing, leaves FLAG_ONGOING_EVENT as the only flag; the custom
        // layout is set straight on contentView.
        notification.flags = Notification.FLAG_ONGOING_EVENT;//防止清除
        notification.contentView = remoteViews;

        // Reusing id 180119 replaces the earlier notification instead of stacking a new one.
        notificationManager.notify(180119, notification);
        LogUtil.d(TAG, "try show the notification finished!!");
        return notification;
    }
}
