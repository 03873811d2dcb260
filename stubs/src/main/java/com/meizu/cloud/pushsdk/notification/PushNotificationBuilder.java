// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves: how pushed
// notifications look.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int mStatusbarIcon;

    public void setmStatusbarIcon(int statusbarIcon) {
        mStatusbarIcon = statusbarIcon;
    }
}
