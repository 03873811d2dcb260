/*
 * Maps an incoming broadcast's integer "type" extra to an app-wide notice: 1 for a received chat
 * message, 2 for cleared messages.
 */
package com.meta.xyx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meta.xyx.utils.notice.AppNotice;

import core.meta.metaapp.utils.log.Logger;

public class WechatIntentReceiver extends BroadcastReceiver {

    private static final String TAG = "WechatIntentReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any throwable is swallowed, so a malformed broadcast cannot crash the receiver.
        try {
            // -1 is the fallback for a missing extra and gets logged; other values are silently
            // ignored.
            int type = intent.getIntExtra("type", -1);
            if (type == 1) {
                AppNotice.ON_WE_CHAT_RECEIVE_MESSAGE.broadcast();
            } else if (type == 2) {
                AppNotice.ON_WE_CHAT_CLEAR_MESSAGE.broadcast();
            } else if (type == -1) {
                Logger.log(TAG, new Object[]{"get type error"});
            }
        } catch (Throwable e) {
        }
    }
}
