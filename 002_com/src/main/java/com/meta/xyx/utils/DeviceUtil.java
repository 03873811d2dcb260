package com.meta.xyx.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meta.metalibrary.utils.InstallationId;
import com.meta.xyx.MyApp;

/** Facts about the device that requests and analytics send. */
public class DeviceUtil {

    public static String getBRAND() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getANDROID_ID() {
        return Settings.Secure.getString(MyApp.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The IMEI, or "" without the phone permission or a phone. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) MyApp.mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** This installation's id, the same on every call until the app's data is cleared. */
    public static String getOnlyYou() {
        return InstallationId.id(MyApp.mContext);
    }

    /** The maker's ROM in capitals, e.g. "OPPO", "VIVO", "XIAOMI". */
    public static String getROMName() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
    }

    /** YunOS sets the system property ro.yunos.version. */
    public static boolean isAliYunOs() {
        try {
            Object version = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.yunos.version");
            return version != null && !version.toString().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public static int getDisplayWidth() {
        return MyApp.mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return MyApp.mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = MyApp.mContext.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
