/*
 * Receives JPush broadcasts and branches on the intent action. Registration, notification-received
 * and notification-opened events are only logged. A custom message becomes a local notification. A
 * connection change re-binds the device's registration id with the backend. Every log call is
 * gated by LogUtil.isLog(), and actions with no matching case are only logged in the default
 * branch.
 */
package com.meta.xyx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.meta.xyx.MyApp;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NotificationsUtils;

import java.util.HashMap;

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a null String throws NullPointerException, so an intent without an action is
        // dropped here first.
        if (intent.getAction() == null) return;
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "收到消息 " + intent.getAction());
        }

        switch (intent.getAction()) {
            // Only logged; the id is bound in the connection-change branch instead.
            case JPushInterface.ACTION_REGISTRATION_ID:
                //接收Registration Id消息
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "JPush用户注册成功");
                }
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "接受到推送下来的自定义消息");
                }
                optionCustomMessage(context, intent);
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "接受到推送下来的通知");
                }
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "用户点击打开了通知");
                }
                break;
            // The id is read and sent again on every connection change, so both bind calls repeat
            // each time the state changes.
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "JPush 服务的连接状态发生变化");
                }
                //服务端账户与设备绑定
                HashMap<String, String> pushIdMap = new HashMap<>();
                // Reads the id through MyApp.mContext, not the context passed to onReceive.
                String registrationId = JPushInterface.getRegistrationID(MyApp.mContext);
                pushIdMap.put("JPushId", registrationId);
                InterfaceDataManager.bindPushId(pushIdMap);
                InterfaceDataManager.bindPushIdToPush("jiguang", registrationId);
                break;
            default:
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "Unhandled intent - " + intent.getAction());
                }
                break;
        }
    }


    /*
     * 处理自定义消息并显示为通知
     */
    private void optionCustomMessage(Context context, Intent intent) {
        // Without extras there is no message to read, so no notification is shown.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "data is null");
            }
            return;
        }
        // Bundle.getString returns null when the key is missing, and that null is still passed on
        // to NotificationsUtils unchanged.
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "data：" + message);
        }
        NotificationsUtils.showNotificationFromJson(2, message);
    }
}
