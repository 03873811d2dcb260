/*
 * Turns a share-result broadcast into a DoTaskShareEvent on the default EventBus, so subscribers
 * hear of successful shares without registering a receiver.
 */
package com.meta.xyx.provider.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meta.xyx.provider.event.DoTaskShareEvent;

import org.greenrobot.eventbus.EventBus;

public class DoTaskShareBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //处理分享的逻辑
        int result = intent.getIntExtra("status", 0);
        String test = intent.getStringExtra("value");
        // A missing "status" extra defaults to 0 and so counts as success. The "value" extra is
        // forwarded as is, even when it is absent and null.
        if (result == 0) {//0代表分享成功
            EventBus.getDefault().post(new DoTaskShareEvent(test));
        }
    }
}
