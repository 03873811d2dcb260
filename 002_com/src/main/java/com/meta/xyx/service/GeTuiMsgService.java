/*
 * Handles callbacks from the Getui push SDK's intent service. Pass-through messages are decoded
 * and shown as notifications, and each new client id is sent to InterfaceDataManager under the
 * "getui" channel name. The other callbacks either do nothing or only log.
 */
package com.meta.xyx.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NotificationsUtils;

public class GeTuiMsgService extends GTIntentService {
    public GeTuiMsgService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        String messageId = msg.getMessageId();

        byte[] payload = msg.getPayload();
        String pushId = msg.getPayloadId();
        String taskId = msg.getTaskId();
        // The payload bytes are decoded with the platform default charset into the JSON text used
        // below.
        String data = new String(payload);

        // The string is only built when logging is enabled, so a normal run skips the
        // concatenation.
        if (LogUtil.isLog()){
            LogUtil.d("GTIntentService", "GeTui messageId:" + messageId + "  payload:"
                    + data + "  payloadId:" + pushId + "  taskId:" + taskId);
        }

        // The fixed type 1 and the raw JSON text are passed as they are, and NotificationsUtils
        // does the parsing.
        int type = 1;
        NotificationsUtils.showNotificationFromJson(type, data);

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {

        // This log is written at error level whatever LogUtil.isLog() returns.
        Log.e("GTIntentService", "GeTui onReceiveClientId -> " + "clientid = " + clientid);

        InterfaceDataManager.bindPushIdToPush("getui",clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String content = msg.getContent();
        // An SDK-displayed notification is only logged here, and no app notification is built.
        LogUtil.d("GTIntentService", "msg: " + content);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }
}
