/*
 * Gathers device identifiers, app version, build, carrier and date values for the tracker through
 * independent static methods that share no state. Most wrap their platform call in a try that
 * turns any exception into "" (or 0 for the version code). getAndroidId, getModel and getOsVersion
 * have no such guard.
 */
package com.mi.adtracker.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the tracker says about the device and the app; a value the device does not give is "".
 */
public final class DeviceInfo {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // Any failure, such as a missing phone permission or no telephony service, ends in "".
            // A null from getDeviceId is passed through as null.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A system property by name, read through android.os.SystemProperties.
     */
    public static String getSystemProperty(String key) {
        try {
            // get is static, so invoke takes null as its receiver. A failed class or method lookup
            // falls to the catch.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            // If getConnectionInfo returns null, the NullPointerException is caught and "" is
            // returned.
            return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Unguarded, so whatever the resolver returns, null included, reaches the caller.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static PackageInfo packageInfo(Context context) throws Exception {
        // Flag 0 asks for no optional fields. NameNotFoundException is left to the two callers,
        // which catch it.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getAppVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return packageInfo(context).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUserAgent() {
        // The second argument gives "" when http.agent is unset.
        return System.getProperty("http.agent", "");
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCarrier(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Today as yyyy-MM-dd: the tracker starts again on each new day.
     */
    public static String getCurrentDate() {
        // Locale.US keeps ASCII digits. The format uses the default time zone, so the date changes
        // at local midnight. A new formatter each call is never shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
