package com.drabevia.sdk.mduisdk.a;

import java.io.Serializable;

/**
 * One ad of the ad wall, as the wall hands it to its detail screen.
 */
public class a implements Serializable {
    private final String title;
    private final String detail;
    private final String iconUrl;
    private final String size;
    private final String packageName;
    private final String taskDate;

    public a(String title, String detail, String iconUrl, String size, String packageName, String taskDate) {
        this.title = title;
        this.detail = detail;
        this.iconUrl = iconUrl;
        this.size = size;
        this.packageName = packageName;
        this.taskDate = taskDate;
    }

    /**
     * The day, as yyyy-MM-dd, on which a sign-in task may be done.
     */
    public String H() {
        return taskDate;
    }

    public String L() {
        return title;
    }

    public String M() {
        return detail;
    }

    public String O() {
        return iconUrl;
    }

    /**
     * The app's size in MB.
     */
    public String R() {
        return size;
    }

    public String T() {
        return packageName;
    }
}
