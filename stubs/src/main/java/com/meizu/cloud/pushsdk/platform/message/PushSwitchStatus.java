// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves: the answer to a
// push request, for the device's push id.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
    private final String pushId;

    public PushSwitchStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
