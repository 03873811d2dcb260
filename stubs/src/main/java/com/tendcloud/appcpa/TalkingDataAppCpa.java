// Stand-in for the TalkingData ad-tracking SDK (com.tendcloud.appcpa), which no registry serves: its start and a login
// are only logged on this device; nothing is sent.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
    public static void init(Context context, String channelId) {
        Log.d("TalkingDataAppCpa", "init " + channelId);
    }

    public static void onLogin(String accountId) {
        Log.d("TalkingDataAppCpa", "login " + accountId);
    }
}
