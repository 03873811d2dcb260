package com.meta.xyx.outinstall;

/** Times the apps that an ad installed outside the app; whether the back-to-app view is showing. */
public class AdInstallTimeManager {
    public static boolean hasShowOpenApkView;
}
