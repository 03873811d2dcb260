// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: sending a verification code by SMS. That
// needs the LeanCloud service, which is not reachable from here, so the request fails.
package com.avos.avoscloud;

public class AVSMS {
    public static void requestSMSCodeInBackground(String phone, AVSMSOption option, RequestMobileCodeCallback callback) {
        AVObject.runOnMain(() -> callback.done(AVException.unavailable("Sending an SMS code")));
    }
}
