/*
 * Builds one flat string map per advertising event and passes it to StatsSender.send. Each map
 * carries a fixed "kind" name. Every method except reportAdRequest also carries a numeric
 * "statsType" written as a decimal string. When an AdInfo is given, its id, unitId, dspId and
 * requestId are added and StatsSender.appendCommonParams extends the map. With a null AdInfo the
 * event is still sent, holding only the fields that do not come from the ad. The class has no
 * fields and each call builds its own map, so calls share nothing.
 */
package com.meta.android.bobtail.stats.report;

import com.meta.android.bobtail.core.model.ad.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告事件上报
 */
public final class AdStatsReporter {

    //**********************广告请求相关********************
    /**
     * 广告请求
     */
    public static void reportAdRequest() {
        // Sends only "kind": no statsType, no ad fields and no common params, since no AdInfo is
        // passed in.
        Map<String, String> params = new HashMap<>();
        params.put("kind", "ad_request");
        StatsSender.send(params);
    }

    /**
     * 广告请求成功
     */
    public static void reportRequestSuccess(AdInfo adInfo) {
        Map<String, String> params = new HashMap<>();
        // The code is turned into its decimal string, so 100001 is sent as "100001". Every
        // statsType below is written the same way.
        params.put("statsType", String.valueOf(100001));
        params.put("kind", "ad_request_success");
        // Common params are added only inside this null check. A success event without an AdInfo
        // goes out with just statsType and kind.
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }


    /**
     * 广告请求失败
     */
    public static void reportAdRequestFail(int errorCode, String errorMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100002));
        params.put("kind", "ad_request_fail");
        // Error fields are set without any AdInfo, so this event never gets common params. A null
        // errorMsg is stored as a null value, which HashMap accepts.
        params.put("errCode", String.valueOf(errorCode));
        params.put("errMsg", errorMsg);
        StatsSender.send(params);
    }

    /**
     * 广告过期
     */
    public static void reportExpired(AdInfo adInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100005));
        params.put("kind", "ad_expired");
        if (adInfo != null) {
            // AdInfo getters are not null-checked, so a missing id or requestId is put into the
            // map as a null value.
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 广告展示请求
     */
    public static void reportShowRequest(AdInfo adInfo) {
        // This event is built the same way as the ad-request success event; only its statsType and
        // kind differ. A new ad field must be added to each method separately, because there is no
        // shared helper.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100006));
        params.put("kind", "ad_show_request");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }


    /**
     * 广告展示成功
     */
    public static void reportShowSuccess(AdInfo adInfo) {
        // Has no extra fields beyond the ad identifiers, unlike the failure and progress events.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100007));
        params.put("kind", "ad_show_success");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 广告展示失败
     */
    public static void reportShowFail(AdInfo adInfo, int errorCode, String errorMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100008));
        params.put("kind", "ad_show_fail");
        // The error fields are added before the null check, so they are sent even when adInfo is
        // null.
        params.put("errCode", String.valueOf(errorCode));
        params.put("errMsg", errorMsg);
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 广告展示完成
     */
    public static void reportShowComplete(AdInfo adInfo) {
        // Sent once per completion call. Nothing here stops the same completion from being
        // reported twice.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100010));
        params.put("kind", "ad_show_complete");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 视频播放进度
     */
    public static void reportShowProgress(AdInfo adInfo, int currentSec, int totalSec) {
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100009));
        params.put("kind", "ad_show_process");
        // Seconds are sent as decimal strings with no range check, so negative values or
        // currentSec above totalSec pass through unchanged.
        params.put("currentSec", String.valueOf(currentSec));
        params.put("totalSec", String.valueOf(totalSec));
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }




    //**********************广告关闭*************************

    /**
     * 广告关闭
     */
    public static void reportClose(AdInfo adInfo) {
        // Carries only the ad identifiers and common params, with no reason or timing fields.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100011));
        params.put("kind", "ad_close");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }


    //*******************点击**************************
    /**
     * 点击下载类按钮
     */
    public static void reportClickDownload(AdInfo adInfo) {
        // This is the first event of the download chain. reportClickDownloadSuccess adds the
        // package name, but this one does not.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100100));
        params.put("kind", "ad_click_download");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 下载的点击跳转成功
     */
    public static void reportClickDownloadSuccess(AdInfo adInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100101));
        params.put("kind", "ad_click_download_success");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            // The package goes under "downloadPkg", while the install and launch events use
            // "appPackage", so readers of these events need both keys.
            params.put("downloadPkg", adInfo.getAppPackage());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }


    /**
     * 点击跳转类按钮，广告点击跳转
     */
    public static void reportClickJump(AdInfo adInfo) {
        // Unlike the download click, neither this event nor its success event carries a package
        // field.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100200));
        params.put("kind", "ad_click_jump");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 跳转类按钮的广告点击跳转成功
     */
    public static void reportClickJumpSuccess(AdInfo adInfo) {
        // Its statsType follows the jump click's by one, so the pair reads as request then
        // success.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100201));
        params.put("kind", "ad_click_jump_success");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * web端下载类的点击跳转
     */
    public static void reportWebDownload(AdInfo adInfo) {
        // Carries no package field, unlike the native download success event.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100202));
        params.put("kind", "ad_web_download");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * H5下载类广告点击跳转成功
     */
    public static void reportWebDownloadSuccess(AdInfo adInfo) {
        // Shares its identifier block with reportWebDownload. Only statsType and kind tell the two
        // apart.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100203));
        params.put("kind", "ad_web_download_success");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * H5广告请求唤起安装
     */
    public static void reportWebInstall(AdInfo adInfo) {
        // Only the ad identifiers are sent. No file path or package is included, though the event
        // concerns an install.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100204));
        params.put("kind", "ad_web_install");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * H5广告启动
     */
    public static void reportWebLaunch(AdInfo adInfo) {
        // Like the other web events, it adds no package name, so a launch is linked to its ad only
        // by the identifiers.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100205));
        params.put("kind", "ad_web_launch");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 点击deeplink上报
     */
    public static void reportClickDeeplink(AdInfo adInfo) {
        // This starts a three-event group with reportClickDeeplinkSuccess and
        // reportClickDeeplinkFail, whose statsType values follow this one in order.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100300));
        params.put("kind", "ad_click_deeplink");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 点击deeplink成功上报
     */
    public static void reportClickDeeplinkSuccess(AdInfo adInfo) {
        // Carries the same fields as the deeplink click, so the outcome is known only from
        // statsType and kind.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100301));
        params.put("kind", "ad_click_deeplink_success");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 点击deeplink失败上报
     */
    public static void reportClickDeeplinkFail(AdInfo adInfo) {
        // Unlike the show and download failure events, this one takes no error code or message.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100302));
        params.put("kind", "ad_click_deeplink_fail");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }


    //***********************下载****************************
    /**
     * 下载完成
     * apk下载
     */
    public static void reportDownloadSuccess(AdInfo adInfo) {
        // Called by ApkManager-style flows only after the file passes its zip check; here it just
        // builds the map from the AdInfo.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100003));
        params.put("kind", "ad_download_success");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }

    /**
     * 下载失败
     * apk下载
     */
    public static void reportDownloadFail(AdInfo adInfo, int errorCode, String errMsg) {
        // Error fields go in ahead of the null check, as in reportShowFail, so they are always
        // present.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100004));
        params.put("kind", "ad_download_fail");
        params.put("errCode", String.valueOf(errorCode));
        params.put("errMsg", errMsg);
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }




    //************************安装****************************

    /**
     * app安装
     */
    public static void reportAppInstall(AdInfo adInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100102));
        params.put("kind", "ad_app_install");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            // getAppPackage is read only inside the null check, so a null adInfo sends no package.
            params.put("appPackage", adInfo.getAppPackage());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }


    /**
     * app安装成功后的启动
     */
    public static void reportAppLaunch(AdInfo adInfo) {
        // Has the same fields as reportAppInstall, including "appPackage"; only statsType and kind
        // differ.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100103));
        params.put("kind", "ad_app_launch");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            params.put("appPackage", adInfo.getAppPackage());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }


    /**
     * app安装成功
     */
    public static void reportInstallSuccess(AdInfo adInfo) {
        // Its kind, "app_install_success", lacks the "ad_" prefix used by every other kind here,
        // so filters on that prefix will not match it.
        Map<String, String> params = new HashMap<>();
        params.put("statsType", String.valueOf(100012));
        params.put("kind", "app_install_success");
        if (adInfo != null) {
            params.put("id", adInfo.getId());
            params.put("unitId", adInfo.getUnitId());
            params.put("dspId", adInfo.getDspId());
            params.put("requestId", adInfo.getRequestId());
            params.put("appPackage", adInfo.getAppPackage());
            StatsSender.appendCommonParams(params);
        }
        StatsSender.send(params);
    }


}
