// Stand-in for the TalkingData ad-tracking SDK (com.tendcloud.appcpa), which no registry serves: a login
// is only logged on this device; nothing is sent.
package com.tendcloud.appcpa;

import android.util.Log;

public class TalkingDataAppCpa {
    public static void onLogin(String accountId) {
        Log.d("TalkingDataAppCpa", "login " + accountId);
    }
}
