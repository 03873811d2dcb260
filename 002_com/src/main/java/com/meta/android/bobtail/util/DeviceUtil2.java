package com.meta.android.bobtail.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meta.android.bobtail.manager.AdManager2;

import java.util.UUID;

public final class DeviceUtil2 {

    /**
     * The consumer-visible brand.
     *
     * 当前系统的品牌
     *
     * @return the brand of the product
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * The system's Android ID value.
     *
     * Android ID为9774d56d682e549c时，只有forceNonDefault为true才返回
     *
     * @return the Android ID value, or null if it is empty.
     */
    public static String getAndroidId(boolean forceNonDefault) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(AdManager2.getInstance().getContext().getContentResolver(), Settings.System.ANDROID_ID);
            LogUtil2.logTag("DeviceUtil", new Object[]{"getAndroidId", androidId});
        } catch (Exception e) {
            LogUtil2.logTag("DeviceUtil", new Object[]{"getAndroidId", e});
        }
        return !TextUtils.isEmpty(androidId) && (!"9774d56d682e549c".equals(androidId) || forceNonDefault) ? androidId : null;
    }

    /**
     * The manufacturer of the product/hardware.
     *
     * @return the manufacturer of the product
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The end-user-visible name for the end product.
     *
     * 设备的型号
     *
     * @return The name of the end-user-visible name for the end product.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The name of the industrial design.
     *
     * @return the name of the industrial design.
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Either a changelist number, or a label like "M4-rc20".
     */
    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * The name of the overall product.
     *
     * @return The name of the overall product.
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 当前系统的用户可见版本字符串。例如“1.0”或“3.4b5″
     *
     * @return the user-visible version string.
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Device IMEI(International Mobile Equipment Identity，国际移动设备身份码).
     *
     * @return the IMEI number.
     */
    @SuppressLint("HardwareIds")
    public static String getImei() {
        String imei = null;
        try {
            if (ActivityCompat.checkSelfPermission(AdManager2.getInstance().getContext(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) AdManager2.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            LogUtil2.logTag("DeviceUtil", new Object[]{"getImei", imei});
        } catch (Exception e) {
            LogUtil2.logTag("DeviceUtil", new Object[]{"getImei", e});
        }
        return imei;
    }

    /**
     * Only id of the device.
     *
     * 唯一标识
     * 如果有android id就用
     * 如果没有就生成一个uuid
     *
     * @return Unique number of the device.
     */
    public static String getOnlyId() {
        String androidId = getAndroidId(false);
        String onlyId;
        if (!TextUtils.isEmpty(androidId)) {
            onlyId = androidId;
            LogUtil2.logTag("DeviceUtil", new Object[]{"getOnlyId", androidId});
        } else {
            onlyId = generateUniqueId();
            LogUtil2.logTag("DeviceUtil", new Object[]{"getOnlyId", onlyId});
        }
        return onlyId;
    }

    /**
     * Gets the unique identifier for this device.
     *
     * @return the unique identifier for this device, general a UUID
     */
    private static String generateUniqueId() {
        String m_szDevIDShort;
        String serial;
        String uniqueId;
        try {
            m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                    + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                    + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                    + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                    + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                    + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                    + (Build.USER.length() % 10);
        } catch (Exception e) {
            LogUtil2.logTag("DeviceUtil", new Object[]{"getUniqueId", e});
            serial = UuidUtil.getUuid(AdManager2.getInstance().getContext());
            LogUtil2.logTag("DeviceUtil", new Object[]{"getUniqueId", serial});
            return serial;
        }
        try {
            serial = Build.class.getField("SERIAL").get(null).toString();

            uniqueId = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            LogUtil2.logTag("DeviceUtil", new Object[]{"getUniqueId", uniqueId});
            return uniqueId;
        } catch (Exception e) {
            try {
                LogUtil2.logTag("DeviceUtil", new Object[]{"getUniqueId", e});
                serial = UuidUtil.getUuid(AdManager2.getInstance().getContext());

                uniqueId = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
                LogUtil2.logTag("DeviceUtil", new Object[]{"getUniqueId", uniqueId});
                return uniqueId;
            } catch (Exception ef) {
                LogUtil2.logTag("DeviceUtil", new Object[]{"getUniqueId", ef});
                String resultId = UuidUtil.getUuid(AdManager2.getInstance().getContext());
                LogUtil2.logTag("DeviceUtil", new Object[]{"getUniqueId", resultId});
                return resultId;
            }
        }
    }
}
