/*
 * Describes one home-page banner as read from JSON by Gson: the image, a call-to-action type and
 * URL, the app and package it points to, a weight, an id, an online type and the linked Game. Each
 * field is bound to its JSON key through @SerializedName. The class is Serializable, so a whole
 * banner can be written out and read back as one object.
 */
package com.meta.xyx.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.game.Game;

import java.io.Serializable;

public class NewHomeBanner implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("ctaUrl")
    private String ctaUrl;
    /**
     * The JSON key app_name is read into the camel-case field appName.
     */
    @Expose
    @SerializedName("app_name")
    private String appName;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Weight and id are boxed Integers, so a key absent from the JSON leaves them null rather than
     * 0; unboxing them without a check would then throw.
     */
    @Expose
    @SerializedName("weight")
    private Integer weight;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("packageName")
    private String packageName;
    @Expose
    @SerializedName("ctaType")
    private String ctaType;
    @Expose
    @SerializedName("onlineType")
    private String onlineType;
    /**
     * The nested game object is parsed as a full Game; NewHomeBeanData.TagItems draws from these
     * when it tops up a game pack.
     */
    @Expose
    @SerializedName("game")
    private Game game;

    public String getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(String onlineType) {
        this.onlineType = onlineType;
    }

    public String getCtaUrl() {
        return ctaUrl;
    }

    public void setCtaUrl(String ctaUrl) {
        this.ctaUrl = ctaUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public String getCtaType() {
        return ctaType;
    }

    public void setCtaType(String ctaType) {
        this.ctaType = ctaType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
