/*
 * A serializable value object for one entry of a game's blackPhones list. It holds a game id and a
 * device brand, and for both the system and the app it holds an integer symbol, an integer version
 * code and a separate display string. Fields are only stored and returned, and nothing here checks
 * or links them, so a caller that changes a version code must change the matching display string
 * itself.
 */
package com.meta.xyx.bean.game;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BlackPhone implements Serializable {
    /**
     * Static and shared by all instances, but no method in this class checks it, so these
     * accessors always run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String gameId;
    private String deviceBrand;
    /**
     * Primitive ints default to 0, so an entry whose source data lacked this value cannot be told
     * apart from one that held 0; the same holds for the other int fields.
     */
    private int systemSymbol;
    private int systemVersionCode;
    /**
     * Free text kept apart from systemVersionCode; only the int codes can be ordered numerically.
     */
    private String systemVersionForShow;
    private int appSymbol;
    private int appVersionCode;
    private String appVersionForShow;

    public String getSystemVersionForShow() {
        return systemVersionForShow;
    }

    public void setSystemVersionForShow(String systemVersionForShow) {
        this.systemVersionForShow = systemVersionForShow;
    }

    public String getAppVersionForShow() {
        return appVersionForShow;
    }

    public void setAppVersionForShow(String appVersionForShow) {
        this.appVersionForShow = appVersionForShow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getSystemSymbol() {
        return systemSymbol;
    }

    public void setSystemSymbol(int systemSymbol) {
        this.systemSymbol = systemSymbol;
    }

    public int getSystemVersionCode() {
        return systemVersionCode;
    }

    public void setSystemVersionCode(int systemVersionCode) {
        this.systemVersionCode = systemVersionCode;
    }

    public int getAppSymbol() {
        return appSymbol;
    }

    public void setAppSymbol(int appSymbol) {
        this.appSymbol = appSymbol;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
}
