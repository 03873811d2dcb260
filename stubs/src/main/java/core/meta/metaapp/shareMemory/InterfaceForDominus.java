package core.meta.metaapp.shareMemory;

import android.content.Context;

/**
 * Stand-in for the memory that the host shares with the red-packet automation hooked into the
 * chat app that runs in the engine. No app runs hooked in this build, so no packet is caught and
 * no notice is sent; whether the automation is paused is kept.
 */
public class InterfaceForDominus {
    private static volatile boolean paused = false;

    public static void initialize(Context context) {
    }

    public static int getCaughtLuckyMoneyPacketCount() {
        return 0;
    }

    public static String getSlaveLuckyMoneyNotificationIntentName() {
        return "core.meta.metaapp.shareMemory.LUCKY_MONEY";
    }

    public static String getSlaveLoggedInNotificationIntentName() {
        return "core.meta.metaapp.shareMemory.LOGGED_IN";
    }

    public static boolean isAutoLuckyMoneyPaused() {
        return paused;
    }

    public static void pauseAutoLuckyMoney() {
        paused = true;
    }

    public static void resumeAutoLuckyMoney() {
        paused = false;
    }
}
