// Stand-in for the MSA/miit device-identifier SDK (com.bun.miitmdid), which no registry serves. No device
// identifier service (OAID) is on this device: initialising answers "device not supported" and the listener
// is not called.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    /** The SDK's code for a device that it does not support. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
