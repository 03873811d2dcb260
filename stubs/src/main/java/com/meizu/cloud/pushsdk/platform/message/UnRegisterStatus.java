// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves: the answer to an
// unregistration.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
    private final boolean unRegisterSuccess;

    public UnRegisterStatus(boolean unRegisterSuccess) {
        this.unRegisterSuccess = unRegisterSuccess;
    }

    public boolean isUnRegisterSuccess() {
        return unRegisterSuccess;
    }
}
