/*
 * Describes one game entry for display, adding listing, media, ranking and download-state fields
 * to the inherited AppInfo data. Most members are direct getters and setters. A few compute their
 * result: they turn an operation code into a label, substitute a random download count, split a
 * space-separated image string and default the category name. writeToParcel and readFromParcel
 * move a fixed, ordered subset of inherited and own fields through a Parcel, and CREATOR rebuilds
 * instances from that stream. Several methods first ask PatchProxy whether a replacement is
 * registered under their index, and if one is, they return its result instead of running their own
 * body.
 */
package com.meta.xyx.bean.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.utils.ListUtils;

import fake.item.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MetaAppInfo extends AppInfo implements Parcelable {
    /**
     * Patch slot passed to every PatchProxy check in this class, including the one inside
     * CREATOR.newArray.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String authorName;
    private String editorIntro;
    private String versionName;
    private long   apkPublishTime;
    private String[]      imgUrls;
    private String        videoImageUrl;
    private boolean       fromOther;
    private int           isHorVideo;// 是否封面是横屏视频
    /**
     * List form kept apart from the imgUrls array; it is not parceled, and getImgUrls never reads
     * it.
     */
    private List<String>  imageUrls;
    private String        videoUrl;
    private 				float   progress;
    private long          gid;
    private String        platform;
    private boolean       isTemp;
    private long          updateTime;// 游戏更新时间
    private int           fromLeaderboard;
    
    private String jumpType;
    
    
    public boolean isPreDownload() {
		return isPreDownload;
	}

	public void setPreDownload(boolean isPreDownload) {
		this.isPreDownload = isPreDownload;
	}
	// 跳转地址
    private String jumpExtra;
	private boolean isPreDownload;
	
	public String getJumpType() {
		return jumpType;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}
    
    public String getJumpExtra() {
		return jumpExtra;
	}

	public void setJumpExtra(String jumpExtra) {
		this.jumpExtra = jumpExtra;
	}
	
    public boolean isTemp() {
		return isTemp;
	}

	public void setTemp(boolean isTemp) {
		this.isTemp = isTemp;
	}

	private String speed;

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public int getFromLeaderboard() {
        return fromLeaderboard;
    }

    public void setFromLeaderboard(int fromLeaderboard) {
        this.fromLeaderboard = fromLeaderboard;
    }

    /**
     * Maps the stored code to a display label: "SANDBOX_ALPHA", "ALPHA" and "BETA" each get a
     * fixed label, while null, empty or any other code gives "". The match is exact and
     * case-sensitive, so "beta" also yields "".
     */
    public String getOperationStatus() {
        // If a patch is registered for index 701, its result is returned and the mapping below is
        // skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 701, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 701, null, String.class);
        } else if (TextUtils.isEmpty(operationStatus)) {
            return "";
        } else {
            if ("SANDBOX_ALPHA".equals(operationStatus)) {
                return "删档内测";
            } else if ("ALPHA".equals(operationStatus)) {
                return "不删档内测";
            } else if ("BETA".equals(operationStatus)) {
                return "公测";
            } else {
                return "";
            }
        }
    }

    /**
     * Stores the raw code; the label is recomputed on every getOperationStatus call, and the raw
     * value is what gets parceled.
     */
    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    private String operationStatus;

    public boolean isCps() {
        return isCps;
    }

    public void setCps(boolean cps) {
        isCps = cps;
    }

    private boolean isCps;

    private String descs;

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getOpenCount() {
        return openCount;
    }

    public void setOpenCount(long openCount) {
        this.openCount = openCount;
    }

    private long playTime;

    private long openCount;


    public boolean isShowView() {
        return isShowView;
    }

    public void setShowView(boolean showView) {
        isShowView = showView;
    }

    private boolean isShowView;

    public int getDownloadPercent() {
        return downloadPercent;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    private int downloadPercent;



    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getRecID() {
        return recID;
    }

    public void setRecID(String recID) {
        this.recID = recID;
    }

    private String recID;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    private String detailUrl;

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    private  long commentCount;

    private int viewType ;


    private long appDownCount;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public MetaAppInfo() {
    }

    public enum RowType {
        TOP,
        BOTTOM;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    ;
    private RowType row;

    public RowType getRow() {
        return row;
    }

    public void setRow(RowType row) {
        this.row = row;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored count, except that any count of 1000 or less, including 0 and negatives,
     * is first overwritten with a random value in 0..49999.
     */
    public long getAppDownCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 702, null, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 702, null, Long.TYPE)).longValue();
        }
        // small counts are replaced with a random display value
        if (appDownCount <= 1000) {
            // The drawn value is written back, so later calls and writeToParcel see it; if the
            // draw is itself 1000 or less, e.g. 742, the next call draws again.
            appDownCount = new Random().nextInt(50000);
        }
        return appDownCount;
    }

    public void setAppDownCount(long appDownCount) {
        this.appDownCount = appDownCount;
    }

    /**
     * Reads and writes the inherited imageUrl string, the same field getImgUrls falls back to; it
     * is separate from imgUrls and imageUrls.
     */
    public String getImgUrl() {
        return imageUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imageUrl = imgUrl;
    }

    public boolean isFromOther() {
        return fromOther;
    }

    public void setFromOther(boolean fromOther) {
        this.fromOther = fromOther;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    /**
     * True only when the stored int is exactly 1; the int setter can store other values such as 2,
     * which read back as false.
     */
    public boolean getIsHorVideo() {
        return isHorVideo == 1;
    }

    public void setIsHorVideo(boolean isHorVideo) {
        this.isHorVideo = isHorVideo ? 1 : 0;

    }

    public void setIsHorVideo(int isHorVideo) {
        this.isHorVideo = isHorVideo;

    }

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getEditorIntro() {
        return editorIntro;
    }

    public void setEditorIntro(String editorIntro) {
        this.editorIntro = editorIntro;
    }

    /**
     * Prefers the imgUrls array when it has entries; otherwise it derives a list from imageUrl,
     * and without a patch it returns an empty list rather than null when neither is set.
     */
    public List<String> getImgUrls() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 703, null, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 703, null, List.class);
        } else if (imgUrls == null || imgUrls.length == 0) {
            // fall back to the space-separated imageUrl
            if (imageUrl != null) {
                // Splitting "a.png  b.png x" on single spaces gives "a.png", "", "b.png", "x"; the
                // filter below keeps only tokens longer than one character, so the result is
                // [a.png, b.png].
                String[] splits = imageUrl.split(" ");
                List<String> list = new ArrayList<>();
                for (String split : splits) {
                    if (!split.isEmpty() && split.length() > 1) {
                        list.add(split);
                    }
                }
                // A new list is built on each call, so edits to it never reach imageUrl.
                return list;
            }
            return new ArrayList<>();
        } else {
            return ListUtils.asList(imgUrls);
        }
    }

    public void setImgUrls(String[] imgUrls) {
        this.imgUrls = imgUrls;
    }

    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    private String categoryName;

    /**
     * Only null falls back to the fixed default label; an empty string is returned as is.
     */
    public String getCategoryName() {
        return categoryName != null ? categoryName : "精选游戏";
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getApkPublishTime() {
        return apkPublishTime;
    }

    public void setApkPublishTime(long apkPublishTime) {
        this.apkPublishTime = apkPublishTime;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * Kept as a 0/1 int like isHorizontal and parceled with writeInt; the boolean getter treats
     * any value other than 1 as false.
     */
    private int isVideoHorizontal;

    public boolean getIsVideoHorizontal() {
        return isVideoHorizontal == 1;
    }

    public void setIsVideoHorizontal(boolean videoHorizontal) {
        isVideoHorizontal = videoHorizontal ? 1 : 0;
    }

    private int isHorizontal;

    public boolean getIsHorizontal() {
        return isHorizontal == 1;
    }

    public void setIsHorizontal(boolean horizontal) {
        isHorizontal = horizontal ? 1 : 0;
    }

    private boolean isLocalGame;

    public boolean isLocalGame() {
        return isLocalGame;
    }

    public void setLocalGame(boolean localGame) {
        isLocalGame = localGame;
    }

    /**
     * Used by CREATOR; all state comes from readFromParcel, so the parcel must have been written
     * by writeToParcel with the same field order.
     */
    protected MetaAppInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order of writes here is the wire format and must match readFromParcel step for step;
     * adding, removing or reordering a write without the same change on the read side shifts every
     * later value. jumpType, jumpExtra, speed, isTemp, isCps, descs, imageUrls, progress,
     * playTime, openCount, isShowView, downloadPercent and viewType are not written, so they come
     * back as defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles index 704 it writes the parcel itself, and nothing below runs.
        if (PatchProxy.isSupport(new Object[] { dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 704, new Class[] { Parcel.class, Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[] { dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 704, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        dest.writeString(type);
        // A null row is sent as -1, otherwise as its enum ordinal, e.g. BOTTOM as 1, so reordering
        // RowType constants changes how written parcels decode.
        dest.writeInt(row == null ? -1 : row.ordinal());

        dest.writeString(packageName);
        dest.writeString(path);
        dest.writeByte(fastOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(hasAPK ? (byte) 1 : (byte) 0);
        dest.writeByte(noApkStreaming ? (byte) 1 : (byte) 0);
        dest.writeString(this.iconUrl);
        dest.writeString(apkUrl);
        // name is flattened to a String, with null sent as an empty string, so a null name reads
        // back as "".
        dest.writeString(name == null ? "" : name.toString());
        dest.writeInt(cloneCount);
        dest.writeLong(appDownCount);
        dest.writeInt(categoryId);
        dest.writeLong(apkPublishTime);
        dest.writeInt(isHorizontal);
        dest.writeInt(isVideoHorizontal);
        dest.writeString(videoUrl);
        dest.writeString(detailUrl);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(categoryName);
        dest.writeLong(commentCount);
        dest.writeString(recID);
        dest.writeDouble(averageRating);
        dest.writeInt(status);
        dest.writeLong(needToDownloadSize);
        dest.writeByte(fromOther ? (byte) 1 : (byte) 0);
        dest.writeString(videoImageUrl);
        dest.writeInt(isHorVideo);
        dest.writeString(tag);
        dest.writeString(editorIntro);
        // A null array is sent as count 0 with no array after it; otherwise the length comes
        // first, and readFromParcel uses it to size its buffer.
        if (imgUrls == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(imgUrls.length);
            dest.writeStringArray(imgUrls);
        }
        dest.writeString(authorName);
        dest.writeString(versionName);
        dest.writeLong(apkSize);
        dest.writeLong(gid);
        dest.writeLong(updateTime);
        dest.writeString(platform);
        dest.writeByte(isLocalGame ? (byte) 1 : (byte) 0);
        dest.writeInt(fromLeaderboard);
        dest.writeString(operationStatus);
        // Written last and read last; any field appended after it needs a matching read at the end
        // of readFromParcel.
        dest.writeByte(isPreDownload ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel dest) {
        // A patch for index 705 can take over reading entirely, and then none of the fields below
        // are assigned here.
        if (PatchProxy.isSupport(new Object[]{dest}, this, changeQuickRedirect, false, 705, new Class[]{Parcel.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest}, this, changeQuickRedirect, false, 705, new Class[]{Parcel.class}, Void.TYPE);
            return;
        }

        type = dest.readString();
        int tmpRow = dest.readInt();
        // -1 restores null; any other value indexes RowType.values(), so an out-of-range ordinal
        // throws ArrayIndexOutOfBoundsException.
        row = tmpRow == -1 ? null : RowType.values()[tmpRow];

        packageName = dest.readString();
        path = dest.readString();
        fastOpen = dest.readByte() != 0;
        hasAPK = dest.readByte() != 0;
        noApkStreaming = dest.readByte() != 0;
        iconUrl = dest.readString();
        apkUrl = dest.readString();
        name = dest.readString();
        cloneCount = dest.readInt();
        appDownCount = dest.readLong();
        categoryId = dest.readInt();
        apkPublishTime = dest.readLong();
        isHorizontal = dest.readInt();
        isVideoHorizontal = dest.readInt();
        videoUrl = dest.readString();
        detailUrl = dest.readString();
        imageUrl = dest.readString();
        description = dest.readString();
        categoryName = dest.readString();
        commentCount = dest.readLong();
        recID = dest.readString();
        averageRating = dest.readDouble();
        status = dest.readInt();
        needToDownloadSize = dest.readLong();
        fromOther = dest.readByte() != 0;
        videoImageUrl = dest.readString();
        isHorVideo = dest.readInt();
        tag = dest.readString();
        editorIntro = dest.readString();
        int imgUrlsLen = dest.readInt();
        // Only a positive count allocates and fills imgUrls; for count 0 the field keeps what it
        // held, which is null for an instance built by CREATOR.
        if (imgUrlsLen > 0) {
            imgUrls = new String[imgUrlsLen];
            dest.readStringArray(imgUrls);
        }
        authorName = dest.readString();
        versionName = dest.readString();
        apkSize = dest.readLong();
        gid = dest.readLong();
        updateTime = dest.readLong();
        platform = dest.readString();
        isLocalGame = dest.readByte() != 0;
        fromLeaderboard = dest.readInt();
        operationStatus = dest.readString();
        isPreDownload =dest.readByte() != 0;
    }

    /**
     * Entry point for the framework: createFromParcel delegates to the Parcel constructor, and
     * newArray allocates a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<MetaAppInfo> CREATOR = new Parcelable.Creator<MetaAppInfo>() {
        @Override
        public MetaAppInfo createFromParcel(Parcel source) {
            return new MetaAppInfo(source);
        }

        @Override
        public MetaAppInfo[] newArray(int size) {
            // Inside the Creator, this is the Creator instance, while changeQuickRedirect is the
            // outer class's static slot; a patch for index 706 may supply the array instead.
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 706, new Class[]{Integer.TYPE}, MetaAppInfo[].class)) {
                return (MetaAppInfo[]) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 706, new Class[]{Integer.TYPE}, MetaAppInfo[].class);

            }

            return new MetaAppInfo[size];
        }
    };

}
