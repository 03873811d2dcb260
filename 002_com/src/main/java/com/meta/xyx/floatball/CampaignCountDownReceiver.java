package com.meta.xyx.floatball;

import android.content.Intent;

import core.meta.metaapp.clvoc.client.AppHolder;

/**
 * The game process's side of the red-packet countdown: it asks the app's
 * {@link com.meta.xyx.receiver.CampaignCountDownReceiver}, which keeps the seconds for all games.
 */
public class CampaignCountDownReceiver {
    public static final String ACTION = "com.meta.metaapp.UPDATE_CAMPAIGN_COUNTDOWN_RECEIVER";

    public static void configCampaignLength(int seconds) {
        send(new Intent(ACTION).putExtra("type", com.meta.xyx.receiver.CampaignCountDownReceiver.ISSETTIMELENGTH)
                .putExtra("seconds", String.valueOf(seconds)));
    }

    public static void beginCountdown() {
        send(new Intent(ACTION).putExtra("type", com.meta.xyx.receiver.CampaignCountDownReceiver.BEGINCOUNTDOWN));
    }

    public static void pauseCountdown() {
        send(new Intent(ACTION).putExtra("type", com.meta.xyx.receiver.CampaignCountDownReceiver.ENDCOUNTDOWN));
    }

    /** Starts the countdown again from the campaign's length. */
    public static void reset() {
        send(new Intent(ACTION).putExtra("type", com.meta.xyx.receiver.CampaignCountDownReceiver.REBEGINCOUNTDOWN));
    }

    private static void send(Intent intent) {
        AppHolder.get().sendBroadcast(intent);
    }
}
