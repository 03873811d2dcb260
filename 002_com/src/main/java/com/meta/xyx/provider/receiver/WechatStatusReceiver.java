/*
 * Turns a WeChat result broadcast into a WechatStatusEvent on the default EventBus, passing along
 * the request code. Success posts a positive event, user cancellation posts a failed event flagged
 * as cancelled, and any other status posts a plain failure. Exceptions are logged and reported
 * through sendException instead of escaping onReceive.
 */
package com.meta.xyx.provider.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.provider.event.WechatStatusEvent;
import com.meta.xyx.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

public class WechatStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // -1 is the value used when the intent carries no status extra.
            int wxStatus = intent.getIntExtra("status", -1);
            String requestCode = intent.getStringExtra("code");
            switch (wxStatus) {
                // user cancelled
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    final WechatStatusEvent wechatCancelEvent = new WechatStatusEvent(false, requestCode);
                    // The cancel flag lets subscribers tell a user abort apart from other
                    // failures, since both carry false.
                    wechatCancelEvent.setCancel(true);
                    EventBus.getDefault().post(wechatCancelEvent);
                    break;

                // success
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new WechatStatusEvent(true, requestCode));
                    break;

                default:
                    EventBus.getDefault().post(new WechatStatusEvent(false, requestCode));
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, this.getClass().getSimpleName());
            e.printStackTrace();
        }
    }
}
