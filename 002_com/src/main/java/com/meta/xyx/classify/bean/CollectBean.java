package com.meta.xyx.classify.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A game category as the server lists it: its id, its name (classify), its tag (the key that
 * lists its games, "More" for the entry that opens all categories) and its icon.
 */
public class CollectBean implements Serializable {
    private int id;
    @SerializedName(value = "classify", alternate = {"name"})
    private String classify;
    private String tag;
    private String iconUrl;

    public int getId() {
        return id;
    }

    public String getClassify() {
        return classify;
    }

    public String getTag() {
        return tag;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
