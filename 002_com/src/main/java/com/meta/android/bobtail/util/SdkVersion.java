package com.meta.android.bobtail.util;

/**
 * The SDK's own version, sent with every request.
 */
public final class SdkVersion {
    private static final int VERSION_CODE = 1;
    private static final String VERSION_NAME = "1.0.0";

    public static int getSdkVersionCode() {
        return VERSION_CODE;
    }

    public static String getSdkVersionName() {
        return VERSION_NAME;
    }
}
