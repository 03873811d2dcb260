/*
 * Snapshots app and SDK identity when constructed and turns it into a JSON string. The
 * InfoCollector constructor calls collect(), which fills the fields from PackageUtil and
 * SdkVersion; toJson() reads those stored values back later without refreshing them.
 */
package com.meta.android.bobtail.info.collect;

import com.meta.android.bobtail.net.http.Listener;
import com.meta.android.bobtail.info.InfoCollector;
import com.meta.android.bobtail.util.LogUtil2;
import com.meta.android.bobtail.util.PackageUtil;
import com.meta.android.bobtail.util.SdkVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app信息
 */
public final class AppInfo2 extends InfoCollector implements Listener {

    /**
     * No field here has an initializer on purpose: collect() runs inside the super constructor
     * before this class's initializers, so an initializer would overwrite the collected value.
     */
    private String appName;
    private String appPackage;
    private int appVersionCode;
    private String appVersionName;
    private int sdkVersionCode;
    private String sdkVersionName;

    @Override
    protected void collect() {
        setAppName(PackageUtil.getAppName());
        setAppPackage(PackageUtil.getAppPackage());
        setAppVersionCode(PackageUtil.getAppVersionCode());
        setAppVersionName(PackageUtil.getAppVersionName());
        setSdkVersionCode(SdkVersion.getSdkVersionCode());
        setSdkVersionName(SdkVersion.getSdkVersionName());
    }

    public String toJson() {
        // JSONObject.put drops a key whose value is null, so a null app name or version name is
        // missing from the output rather than written as null.
        JSONObject json = new JSONObject();
        try {
            json.put("appName", appName);
            json.put("appPackage", appPackage);
            json.put("appVersionCode", appVersionCode);
            json.put("appVersionName", appVersionName);
            json.put("sdkVersionCode", sdkVersionCode);
            json.put("sdkVersionName", sdkVersionName);
        } catch (JSONException e) {
            // On a JSONException the keys written so far are kept and the partial object is still
            // returned as a string.
            LogUtil2.log(new Object[]{"AppInfo transact err", e});
        }
        return json.toString();
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }
}
