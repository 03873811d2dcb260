/*
 * Snapshots device identifiers, build properties, screen metrics and the installed package list
 * when constructed, and turns them into JSON. collect() runs from the InfoCollector constructor
 * and pulls each value from DeviceUtil2, DisplayUtil2 and PackageUtil. toJson() then writes each
 * field under a key of the same name. Values are never refreshed, so a new instance is needed to
 * read them again.
 */
package com.meta.android.bobtail.info.collect;

import com.meta.android.bobtail.net.http.Listener;
import com.meta.android.bobtail.info.InfoCollector;
import com.meta.android.bobtail.util.DeviceUtil2;
import com.meta.android.bobtail.util.DisplayUtil2;
import com.meta.android.bobtail.util.LogUtil2;
import com.meta.android.bobtail.util.PackageUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo extends InfoCollector implements Listener {

    /**
     * Comes from DeviceUtil2.getOnlyId: the Android ID unless it is empty or the one fixed value
     * getAndroidId(false) rejects, otherwise an id derived from build properties and the serial.
     */
    private String onlyId;
    /**
     * Null when READ_PHONE_STATE is not granted or the telephony lookup throws.
     */
    private String imei;
    /**
     * Collected with forceNonDefault set to true, so unlike onlyId it keeps that fixed value; it
     * is null only when the setting is empty or the read fails.
     */
    private String androidId;
    private String deviceName;
    private String deviceManufacturer;
    private String deviceBrand;
    private String deviceProduct;
    private String deviceModel;
    private String deviceSys;
    private String deviceSysVersion;
    private String deviceOs;
    /**
     * Screen values come from DisplayUtil2, which caches its first measurement and falls back to
     * the system display metrics when measuring fails.
     */
    private int screenWidth;
    private int screenHeight;
    private float screenDensity;
    private int screenDensityDpi;

    //安装的app的包名
    private List<String> installedApps;

    @Override
    protected void collect() {
        setOnlyId(DeviceUtil2.getOnlyId());
        setImei(DeviceUtil2.getImei());
        setAndroidId(DeviceUtil2.getAndroidId(true));
        setDeviceName(DeviceUtil2.getDevice());
        setDeviceManufacturer(DeviceUtil2.getManufacturer());
        setDeviceBrand(DeviceUtil2.getBrand());
        setDeviceProduct(DeviceUtil2.getProduct());
        setDeviceModel(DeviceUtil2.getModel());
        // Written as a constant instead of being read from the device.
        setDeviceSys("android");
        setDeviceSysVersion(DeviceUtil2.getSystemVersion());
        setDeviceOs(DeviceUtil2.getBuildId());
        setScreenWidth(DisplayUtil2.getScreenWidth());
        setScreenHeight(DisplayUtil2.getScreenHeight());
        setScreenDensity(DisplayUtil2.getDensity());
        setScreenDensityDpi(DisplayUtil2.getDensityDpi());
        setInstalledApps(PackageUtil.getInstalledAppList());
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        // JSONObject.put drops a key whose value is null, so a missing imei or androidId is absent
        // from the output instead of written as null.
        try {
            json.put("onlyId", onlyId);
            json.put("imei", imei);
            json.put("androidId", androidId);
            json.put("deviceName", deviceName);
            json.put("deviceManufacturer", deviceManufacturer);
            json.put("deviceBrand", deviceBrand);
            json.put("deviceProduct", deviceProduct);
            json.put("deviceModel", deviceModel);
            json.put("deviceSys", deviceSys);
            json.put("deviceSysVersion", deviceSysVersion);
            json.put("deviceOs", deviceOs);
            json.put("screenWidth", screenWidth);
            json.put("screenHeight", screenHeight);
            // put with a float throws JSONException only for NaN or infinite values; then the keys
            // after it, installedApps included, are skipped and the partial object is returned.
            json.put("screenDensity", screenDensity);
            json.put("screenDensityDpi", screenDensityDpi);
            JSONArray array = new JSONArray();
            // A null or empty list yields an empty installedApps array rather than leaving the key
            // out, so readers get an array in either case.
            if (installedApps != null && installedApps.size() > 0) {
                for (String app : installedApps) {
                    array.put(app);
                }
            }
            json.put("installedApps", array);
        } catch (JSONException e) {
            LogUtil2.log(new Object[]{"DeviceInfo transact err", e});
        }
        return json.toString();
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceProduct(String deviceProduct) {
        this.deviceProduct = deviceProduct;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceSys(String deviceSys) {
        this.deviceSys = deviceSys;
    }

    public void setDeviceSysVersion(String deviceSysVersion) {
        this.deviceSysVersion = deviceSysVersion;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenDensity(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public void setScreenDensityDpi(int screenDensityDpi) {
        this.screenDensityDpi = screenDensityDpi;
    }

    public void setInstalledApps(List<String> installedApps) {
        this.installedApps = installedApps;
    }
}
