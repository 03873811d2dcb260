/*
 * Handles Meizu push callbacks through the SDK's MzPushMessageReceiver. Most callbacks only log.
 * Three do more: the registration status callback sends the device's push ID to
 * InterfaceDataManager under "meizu"; the notification click opens the screen named by the custom
 * payload; and the builder hook sets the small status-bar icon. onReceive calls the SDK's own
 * handling first and then logs the action.
 */
package com.meta.xyx.receiver;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meta.xyx.R;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NotificationsUtils;

public class MzPushReceiver extends MzPushMessageReceiver {
    /**
     * The same tag is used for LogUtil and DebugLogger output.
     */
    private String TAG = "MeizuPush";

    @Override
    public void onRegister(Context context, String pushId) {
        // 接收推送服务器推送的pushId
        if (LogUtil.isLog()) {
            // The pushId here is only logged. Binding happens in onRegisterStatus.
            LogUtil.d(TAG, "注册 mzPushId" + pushId);
        }

    }

    @Override
    public void onMessage(Context context, String message) {
        // 接收服务器推送的透传消息
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "onMessage " + message);
        }
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        // 反注册 回调执行结果
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "反注册" + success);
        }
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        // 检查通知栏和透传消息开关状态回调
        if (LogUtil.isLog()) {
            LogUtil.d(TAG,
                    "onPushStatus " +
                            pushSwitchStatus.getPushId());
        }

    }


    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        if (LogUtil.isLog()) {
            LogUtil.d(TAG,
                    "onRegisterStatus " +
                            registerStatus.getPushId() +
                            "  id:" +
                            PushManager.getPushId(context) +
                            "  " +
                            registerStatus.toString() +
                            "   code:" +
                            registerStatus.getCode() +
                            "  msg:" +
                            registerStatus.getMessage());
        }
        // The ID is read from PushManager, not from registerStatus. It is sent whatever
        // registerStatus.getCode() is.
        InterfaceDataManager.bindPushIdToPush("meizu", PushManager.getPushId(context));



    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        // 反注册返回执行结果

        if (LogUtil.isLog()) {
            LogUtil.d(TAG,
                    "onUnRegisterStatus " +
                            unRegisterStatus.isUnRegisterSuccess());
        }
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        if (LogUtil.isLog()) {
            LogUtil.d(TAG,
                    "onSubTagsStatus " +
                            subTagsStatus.getPushId());
        }
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        if (LogUtil.isLog()) {
            LogUtil.d(TAG,
                    "onSubAliasStatus " +
                            subAliasStatus.getPushId());
        }

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {

        // Sets the small icon shown in the status bar for notifications built by the SDK.
        builder.setmStatusbarIcon(R.drawable.push_small);
    }

    @Override
    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
        DebugLogger.i(TAG, "onNotificationArrived title " + title + "content " + content + " selfDefineContentString " + selfDefineContentString);
    }

    @Override
    public void onNotificationClicked(final Context context, String title, String content, final String selfDefineContentString) {
        DebugLogger.i(TAG, "onNotificationClicked title " + title + "content " + content + " selfDefineContentString " + selfDefineContentString);

        // As in the Xiaomi receiver, the intent is started from a new thread with
        // FLAG_ACTIVITY_NEW_TASK, because the receiver's context is not an Activity. The custom
        // payload is captured as a final parameter for the thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = NotificationsUtils.getJumpActivityIntent(selfDefineContentString);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).start();

    }

    @Override
    public void onNotificationDeleted(Context context, String title, String content, String selfDefineContentString) {
        DebugLogger.i(TAG, "onNotificationDeleted title " + title + "content " + content + " selfDefineContentString " + selfDefineContentString);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first keeps the SDK's handling of the broadcast. This override only adds a
        // log of the action.
        super.onReceive(context, intent);

        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "action:" + intent.getAction());
        }
    }
}
