/*
 * Handles Xiaomi push callbacks. Message callbacks record the content and the first non-empty
 * target, and a tapped notification opens the screen chosen from its content. Command results are
 * stored in fields when their result code is 0. A successful register response passes the
 * registration ID to InterfaceDataManager.bindPushIdToPush under the label "xiaomi". Every
 * callback writes to the same instance fields, and the click handler's background thread later
 * reads mMessage.
 */
package com.meta.xyx.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NotificationsUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
    /**
     * Stays null until a register response with result code 0 arrives.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mStartTime;
    private String mEndTime;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (LogUtil.isLog()) {
            LogUtil.d("MiPush", "收到透传消息 onReceivePassThroughMessage");
        }
        mMessage = message.getContent();
        // Only the first non-empty value among topic, alias and user account is stored. The other
        // fields keep whatever earlier callbacks set.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }




    //    这个时间为用户点击消息时执行得回调，代码可以在此回调中执行跳转等操作
    @Override
    public void onNotificationMessageClicked(final Context context, MiPushMessage message) {
        if (LogUtil.isLog()) {
            LogUtil.d("MiPush", "收到点击消息 onNotificationMessageClicked");
        }
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        if (LogUtil.isLog()) {
            LogUtil.d("MiPush", "收到点击事件 mMessage：" +
                    mMessage + "   mTopic:" +
                    mTopic + "  mAlias:" +
                    mAlias + "   mUserAccount:" +
                    mUserAccount
            );
        }
        // The intent is built and started on a new thread. FLAG_ACTIVITY_NEW_TASK is added because
        // the receiver's context is not an Activity. The thread reads mMessage when it runs, not
        // when the click arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = NotificationsUtils.getJumpActivityIntent(mMessage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).start();
    }

    //    当推送向通知栏发送消息时所回调的代码
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (LogUtil.isLog()) {
            LogUtil.d("MiPush", "收到  消息 onNotificationMessageArrived");
        }
        // Arrival only records the message fields. A screen opens only from the click callback.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }


    //   这个方法用于接收客户端向小米服务器发送各个命令后，从服务器返回的信息
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        if (LogUtil.isLog()) {
            LogUtil.d("MiPush", "响应 onCommandResult");
        }
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list gives null instead of throwing, so cmdArg2 is null for any
        // command that has one argument.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // The code treats a result code of 0 as success. For any other code the stored field
            // is left as it was.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }

        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }

        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }

        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }

        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;

            }
        }
    }


    //    接收客户端向服务器注册时的响应
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (LogUtil.isLog()) {
            LogUtil.d("MiPush", "注册响应 onReceiveRegisterResult");
        }
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only a register response with result code 0 reaches bindPushIdToPush. Other commands and
        // failed codes are ignored here apart from the opening log line.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                if (LogUtil.isLog()) {
                    LogUtil.d("MiPush", "MiPushId mRegId:" + mRegId);
                }
                InterfaceDataManager.bindPushIdToPush("xiaomi", mRegId);
            }
        }
    }
}
