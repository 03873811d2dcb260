package com.meta.xyx.outinstall;

import com.meta.xyx.MyApp;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.utils.InstallUtil;
import com.meta.xyx.utils.download.ApkUtil;

/**
 * Opens an ad-brought game: it starts once the system has it, else its apk goes to the system
 * installer.
 */
public class AdOutUnInstallView {

    public static void requstGameInstall(AppInfoDataBean bean) {
        if (InstallUtil.getInstalledPkgList(MyApp.mContext).contains(bean.getPackageName())) {
            ApkUtil.launchOutsideDownloadApp(bean.getPackageName());
        } else {
            InstallUtil.installApk(MyApp.mContext, bean.getApkUrl());
        }
    }
}
