// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves. This device never
// registers with Meizu push, so it has no push id.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static String getPushId(Context context) {
        return null;
    }
}
