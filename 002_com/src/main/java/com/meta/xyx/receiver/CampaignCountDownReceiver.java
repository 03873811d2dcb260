/*
 * Runs a one-second countdown that is driven by broadcast intents, whose "type" extra picks the
 * action. The actions are: set the starting length once, overwrite the remaining seconds, start,
 * stop, restart from the starting length, or record an analytics event. Each tick of the static
 * Handler broadcasts the current value through AppHolder, decrements it, and reposts itself after
 * 1000 ms until the value drops below zero. All state is static, so every receiver instance shares
 * the same countdown.
 */
package com.meta.xyx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meta.xyx.home.presenter.AnalyticsHelper;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.notice.XEvent;

public class CampaignCountDownReceiver extends BroadcastReceiver {
    public static final String UPDATESECOND = "updateSecond";
    public static final String ISSETTIMELENGTH = "isSetTimeLength";
    public static final String BEGINCOUNTDOWN = "beginCountDown";
    public static final String ENDCOUNTDOWN = "endCountDown";
    public static final String SENDRECONDDATA = "sendRecondData";
    public static final String REBEGINCOUNTDOWN = "reBeginCountDown";
    public static final int UPDATE_SECOND = 1;
    private static int seconds;
    /**
     * Only the first ISSETTIMELENGTH intent takes effect; later ones are ignored until the process
     * restarts and the static resets.
     */
    private static boolean isSetSeconds = false;
    /**
     * The starting length saved by setSeconds, so REBEGINCOUNTDOWN can restore it after seconds
     * has counted down.
     */
    private static int campaignSeconds;
    /**
     * Lets the SENDRECONDDATA event be recorded only once until a REBEGINCOUNTDOWN re-arms it.
     */
    private static boolean isSend = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class,
     * and every tick runs on that thread.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SECOND:
                    updateCountDown();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry a "type" extra, because a null type throws on the equals calls
        // below.
        String type = intent.getStringExtra("type");
        if (type.equals(ISSETTIMELENGTH)) {
            if (!isSetSeconds) {
                isSetSeconds = true;
                setSeconds(intent);
            }
        } else if (type.equals(UPDATESECOND)) {
            updateSecond(intent);
        } else if (type.equals(BEGINCOUNTDOWN)) {
            // Ticks at once, without waiting a second; a duplicate begin collapses to one loop
            // because each tick clears pending messages before reposting.
            handler.sendEmptyMessage(UPDATE_SECOND);
        } else if (type.equals(ENDCOUNTDOWN)) {
            // Stops the loop but keeps seconds, so a later BEGINCOUNTDOWN resumes from the
            // remaining value.
            handler.removeCallbacksAndMessages(null);
        } else if (type.equals(REBEGINCOUNTDOWN)) {
            isSend = true;
            seconds = campaignSeconds;
            handler.sendEmptyMessage(UPDATE_SECOND);
        } else if (type.equals(SENDRECONDDATA)) {
            if (isSend) {
                isSend = false;
                AnalyticsHelper.recordRedPacketEvent("appear_redpacket_num");
            }
        }
    }

    private void setSeconds(Intent intent) {
        // Integer.parseInt throws NumberFormatException if "seconds" is missing or not numeric.
        seconds = Integer.parseInt(intent.getStringExtra("seconds"));
        campaignSeconds = seconds;
    }

    private void updateSecond(Intent intent) {
        seconds = Integer.parseInt(intent.getStringExtra("seconds"));
    }

    private static void updateCountDown() {
        AppHolder.get().broadcast(9, XEvent.Type.UPDATE_COUNTDOWN.getIntent("" + seconds));
        // Broadcasts first and then decrements, so a start of 3 sends 3, 2, 1 and 0, and then
        // seconds becomes -1 and is clamped back to 0 with no further tick.
        seconds--;
        if (seconds >= 0) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(UPDATE_SECOND, 1000);
        } else {
            seconds = 0;
            handler.removeCallbacksAndMessages(null);
        }
    }

}
