package com.meta.xyx.utils;

import android.content.Context;
import android.content.Intent;

import com.meta.xyx.Constants;
import com.meta.xyx.provider.event.WechatLoginStatusEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands WeChat's answers (received by WXEntryActivity) on to the screens that asked: a sign-in as a
 * {@link WechatLoginStatusEvent} and as the {@link Constants#ACTION_WECHAT_CALLBACK} broadcast
 * ("status" = WeChat's error code, "code" on success), a share or mini-program answer as its own
 * broadcast.
 */
public class RespHelper {
    public static final String ACTION_WECHAT_SHARE_CALLBACK = "com.meta.xyx.ACTION_WECHAT_SHARE_CALLBACK";
    public static final String ACTION_WECHAT_MINI_PROGRAM_CALLBACK = "com.meta.xyx.ACTION_WECHAT_MINI_PROGRAM_CALLBACK";

    public void sendAuthBackBroadcast(Context context, String code, int errCode) {
        EventBus.getDefault().post(new WechatLoginStatusEvent(errCode == BaseResp.ErrCode.ERR_OK && code != null,
                errCode == BaseResp.ErrCode.ERR_USER_CANCEL, code));
        send(context, new Intent(Constants.ACTION_WECHAT_CALLBACK).putExtra("status", errCode).putExtra("code", code));
    }

    public void sendShareBackBroadcast(Context context, boolean success, int errCode) {
        send(context, new Intent(ACTION_WECHAT_SHARE_CALLBACK).putExtra("success", success).putExtra("status", errCode));
    }

    public void sendShareMiniProgramBackBroadcast(Context context, String extMsg) {
        send(context, new Intent(ACTION_WECHAT_MINI_PROGRAM_CALLBACK).putExtra("extMsg", extMsg));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
