package com.meta.xyx.redpacket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.meta.metaapp.shareMemory.InterfaceForDominus;

/**
 * Hears the core's WeChat notices: a lucky-money packet grabbed, or WeChat signed in, and hands
 * them to the grab counter.
 */
public class RedPacketCaptureReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (InterfaceForDominus.getSlaveLuckyMoneyNotificationIntentName().equals(action)) {
            RedPacketMgr.getInstance().onCapturedRedpacket();
        } else if (InterfaceForDominus.getSlaveLoggedInNotificationIntentName().equals(action)) {
            RedPacketMgr.getInstance().onWechatLogin();
        }
    }
}
