/*
 * Holds one plugin record: a package name, a network type and a timestamp in whole seconds. It is
 * filled from an Intent when recorded, written to and read from a ByteArray in a fixed field order
 * for storage, and turned into a comma-separated string for sending. Parsing that string restores
 * only the fields that are present.
 */
package com.meta.xyx.utils.serialize;

import android.content.Intent;

import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;

import core.meta.metaapp.item.ByteArray;

public class PluginInfo {

    /**
     * These defaults stay in place when fromString is given fewer than three fields.
     */
    private String netType = "unknow";
    private String pkg = "none";
    private int timestamp = 0;

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * deserialize reads the fields back in this same order: netType, pkg, timestamp.
     */
    public void serialize(ByteArray data) {
        data.write(netType);
        data.write(pkg);
        data.write(timestamp);
    }

    public void deserialize(ByteArray data) {
        netType = data.readString();
        pkg = data.readString();
        timestamp = data.readInt();
    }

    @Override
    public String toString() {
        // Puts pkg first, unlike the binary order, so pkg "com.a", netType "WIFI" and timestamp 42
        // give "com.a,WIFI,42".
        return pkg + "," + netType + "," + timestamp;
    }

    /**
     * Missing trailing fields keep their earlier values, so "com.a" changes only pkg. A
     * non-numeric third field throws after pkg and netType have already been set, and the method
     * returns false.
     */
    public boolean fromString(String str) {
        boolean flag = true;

        try {
            String[] dat = str.split(",");
            int count = dat.length;

            if (count > 0) {
                pkg = dat[0];
            }

            if (count > 1) {
                netType = dat[1];
            }

            if (count > 2) {
                timestamp = Integer.parseInt(dat[2]);
            }
        } catch (Throwable e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, this.getClass().getSimpleName());
            flag = false;
        }

        return flag;
    }

    public boolean fromIntent(Intent intent) {
        boolean flag = true;

        try {
            // getStringExtra returns null when an extra is absent, so either field can become null
            // here.
            netType = intent.getStringExtra("netType");
            pkg = intent.getStringExtra("pkg");
            // The division is done in long, so the result is the exact whole second.
            timestamp = (int) (System.currentTimeMillis() / 1000L);
        } catch (Throwable e) {
            // Unlike fromString, a failure here is neither logged nor reported.
            flag = false;
        }

        return flag;
    }

}
