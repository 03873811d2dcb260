/*
 * A serializable description holding int app and mod versions, a URL, path, name and signature as
 * strings, an array of ModBeanDelegates and a long timestamp. It only stores and returns these
 * values.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ModBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible. Changing this number makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 7681397222686407844L;

    private int appVersion;
    private int modVersion;
    private String modUrl;
    private String modPath;
    private String modName;
    private String modSig;
    /**
     * The array is stored and returned by reference, so edits made through getDelegates change
     * this object. ModBeanDelegates is Serializable, which this field needs for ModBean to
     * serialize.
     */
    private ModBeanDelegates[] delegates;
    private long timestamp;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getModVersion() {
        return modVersion;
    }

    public void setModVersion(int modVersion) {
        this.modVersion = modVersion;
    }

    public String getModUrl() {
        return modUrl;
    }

    public void setModUrl(String modUrl) {
        this.modUrl = modUrl;
    }

    public String getModPath() {
        return modPath;
    }

    public void setModPath(String modPath) {
        this.modPath = modPath;
    }

    public String getModName() {
        return modName;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public String getModSig() {
        return modSig;
    }

    public void setModSig(String modSig) {
        this.modSig = modSig;
    }

    public ModBeanDelegates[] getDelegates() {
        return delegates;
    }

    public void setDelegates(ModBeanDelegates[] delegates) {
        this.delegates = delegates;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
