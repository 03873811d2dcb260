/*
 * Holds one game record that Gson maps from JSON, where each field's @SerializedName key matches
 * its field name and @Expose keeps the field when Gson is built to require that annotation. Most
 * accessors just read or write a field. The three orientation flags are stored as the number or
 * string 1 or 0 but are read and written as booleans. Identity for equals, hashCode and compareTo
 * rests on packageName alone. Every flag and identity method except setIsHorVideo first asks
 * PatchProxy whether a patch is installed through changeQuickRedirect, and if one is, it returns
 * the patch's result instead of running its own body.
 */
package com.meta.xyx.bean.game;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class Game implements Serializable, Comparable {

    /**
     * Static, so a patch set here affects every Game, and neither Gson nor Java serialization
     * writes it with the instance fields.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("blackPhones")
    @Expose
    private List<BlackPhone> blackPhones;
    @SerializedName("prize")
    @Expose
    private String prize;
    @SerializedName("cdnUrl")
    @Expose
    private String cdnUrl;
    @SerializedName("newFeature")
    @Expose
    private String newFeature;
    @SerializedName("editorIntro")
    @Expose
    private String editorIntro;
    /**
     * Primitive long, so a missing key leaves 0 rather than null.
     */
    @SerializedName("publishTime")
    @Expose
    private long publishTime;
    @SerializedName("versionName")
    @Expose
    private String versionName;
    @SerializedName("appDowncount")
    @Expose
    private long appDowncount;
    @SerializedName("platform")
    @Expose
    private String platform;

    @SerializedName("detailUrl")
    @Expose
    private String detailUrl;
    /**
     * Boxed, like ratingCount, rating, categroyId and weight, so a missing key leaves null, and
     * unboxing it into an int without a check throws NullPointerException.
     */
    @SerializedName("commentCount")
    @Expose
    private Integer commentCount;
    /**
     * A missing id reads as 0, and the identity methods ignore this field in favour of
     * packageName.
     */
    @SerializedName("id")
    @Expose
    private long id;
    /**
     * This is the only key for equals, hashCode and compareTo; hashCode and compareTo call methods
     * on it, so both need it to be non-null.
     */
    @SerializedName("packageName")
    @Expose
    private String packageName;
    @SerializedName("authorName")
    @Expose
    private String authorName;
    @SerializedName("fileSize")
    @Expose
    private long fileSize;
    @SerializedName("descs")
    @Expose
    private String descs;
    @SerializedName("appName")
    @Expose
    private String appName;
    /**
     * Stays null, not empty, when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("imageUrls")
    @Expose
    private List<String> imageUrls = null;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    @SerializedName("apkUrl")
    @Expose
    private String apkUrl;
    /**
     * Typed as Object, so it holds whatever Gson builds from the JSON value; with Gson's default
     * handling a number comes back as a Double and text as a String, so readers must check the
     * runtime type before casting.
     */
    @SerializedName("versionCode")
    @Expose
    private Object versionCode;
    @SerializedName("ratingCount")
    @Expose
    private Integer ratingCount;
    @SerializedName("rating")
    @Expose
    private Double rating;
    @SerializedName("categroyId")
    @Expose
    private Integer categroyId;
    @SerializedName("categroyName")
    @Expose
    private String categroyName;
    @SerializedName("weight")
    @Expose
    private Integer weight;
    /**
     * Nullable Integer that matches the JSON number, and it is read as a boolean through
     * getIsHorizontal.
     */
    @SerializedName("isHorizontal")
    @Expose
    private Integer isHorizontal;//是否横屏
    /**
     * Same storage as isHorizontal, read through getIsVideoHorizontal.
     */
    @SerializedName("isVideoHorizontal")
    @Expose
    private Integer isVideoHorizontal;//是否横屏
    @SerializedName("videoImageUrl")
    @Expose
    private String videoImageUrl;
    @SerializedName("recID")
    @Expose
    private String recID;
    /**
     * Bound to a JSON key as well as written by setDownloadPercent, and nothing here limits its
     * range.
     */
    @SerializedName("downloadPercent")
    @Expose
    private int downloadPercent;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("tag")
    @Expose
    private String tag;
    /**
     * Stored as text, unlike the two Integer flags, so getIsHorVideo compares it with the string
     * "1"; a value such as "1.0" or " 1" reads as false.
     */
    @SerializedName("isHorVideo")
    @Expose
    private String isHorVideo;

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this game.
     */
    public List<BlackPhone> getBlackPhones() {
        return blackPhones;
    }

    public void setBlackPhones(List<BlackPhone> blackPhones) {
        this.blackPhones = blackPhones;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public int getDownloadPercent() {
        return downloadPercent;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getRecID() {
        return recID;
    }

    public void setRecID(String recID) {
        this.recID = recID;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getNewFeature() {
        return newFeature;
    }

    public void setNewFeature(String newFeature) {
        this.newFeature = newFeature;
    }

    public String getEditorIntro() {
        return editorIntro;
    }

    public void setEditorIntro(String editorIntro) {
        this.editorIntro = editorIntro;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getAppDowncount() {
        return appDowncount;
    }

    public void setAppDowncount(long appDowncount) {
        this.appDowncount = appDowncount;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public Object getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Object versionCode) {
        this.versionCode = versionCode;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Integer getCategroyId() {
        return categroyId;
    }

    public void setCategroyId(Integer categroyId) {
        this.categroyId = categroyId;
    }

    public String getCategroyName() {
        return categroyName;
    }

    public void setCategroyName(String categroyName) {
        this.categroyName = categroyName;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public boolean getIsHorizontal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 675, null, Boolean.TYPE))
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 675, null, Boolean.TYPE);
        // A null field, left when the key is missing and the setter was never called, reads as
        // false. Only 1 reads as true, and any other number reads as false.
        return isHorizontal != null && isHorizontal == 1;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(isHorizontal)}, this, changeQuickRedirect, false, 676, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isHorizontal)}, this, changeQuickRedirect, false, 676, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Writes 1 or 0, so any value set here round-trips through getIsHorizontal and replaces a
        // null left by the JSON.
        this.isHorizontal = isHorizontal ? 1 : 0;
    }

    public boolean getIsVideoHorizontal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 677, null, Boolean.TYPE))
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 677, null, Boolean.TYPE);
        // Same rule as getIsHorizontal: null reads as false and only 1 is true.
        return isVideoHorizontal != null && isVideoHorizontal == 1;
    }

    public void setIsVideoHorizontal(boolean isHorizontal) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(isHorizontal)}, this, changeQuickRedirect, false, 678, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isHorizontal)}, this, changeQuickRedirect, false, 678, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Stores 1 for true and 0 for false in isVideoHorizontal, the field that
        // getIsVideoHorizontal reads.
        this.isVideoHorizontal = isHorizontal ? 1 : 0;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean getIsHorVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 679, null, Boolean.TYPE))
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 679, null, Boolean.TYPE);
        // TextUtils.equals handles null, so a missing value reads as false, and so does "0" or any
        // other text.
        return TextUtils.equals(isHorVideo, "1");
    }

    public void setIsHorVideo(boolean isHorVideo) {
        // This setter has no patch check, so it always runs this body; it writes "1" or "0", so
        // getIsHorVideo then returns the value passed.
        this.isHorVideo = isHorVideo ? "1" : "0";
    }

    @Override
    public int compareTo(@NonNull Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 680, new Class[]{Object.class}, Integer.TYPE))
            return (int) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 680, new Class[]{Object.class}, Integer.TYPE);
        // Compares the other game's package name with this one, which reverses natural order. With
        // this as "a.b" and o as "c.d", "c.d".compareTo("a.b") is positive, so a sort puts "c.d"
        // first and the list ends in descending package names. o must be a Game, and both names
        // must be non-null.
        return ((Game) o).getPackageName().compareTo(this.getPackageName());
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 681, new Class[]{Object.class}, Boolean.TYPE))
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 681, new Class[]{Object.class}, Boolean.TYPE);
        // Equal exactly when package names match, in line with hashCode and with compareTo
        // returning 0. Returns false when o is not a Game.
        return o instanceof Game && TextUtils.equals(((Game) o).getPackageName(), this.getPackageName());
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 682, null, Integer.TYPE))
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 682, null, Integer.TYPE);
        // Built from packageName alone, so games that equals treats as the same land in the same
        // hash bucket; a HashSet keeps only one game per package. It needs packageName to be
        // non-null.
        return this.getPackageName().hashCode();
    }
}
