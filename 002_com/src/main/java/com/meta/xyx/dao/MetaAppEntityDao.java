package com.meta.xyx.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meta.xyx.dao.bean.MetaAppEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the table "META_APP_ENTITY", in greenDAO's generated form.
 */
public class MetaAppEntityDao extends AbstractDao<MetaAppEntity, Long> {
    public static final String TABLENAME = "META_APP_ENTITY";

    /**
     * The columns, for queries.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property DisplayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property IconUrl = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        public final static Property AppVersionName = new Property(5, String.class, "appVersionName", false, "APP_VERSION_NAME");
        public final static Property AppDownCount = new Property(6, long.class, "appDownCount", false, "APP_DOWN_COUNT");
        public final static Property FileSize = new Property(7, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property AuthorName = new Property(8, String.class, "authorName", false, "AUTHOR_NAME");
        public final static Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
        public final static Property ApkUrl = new Property(10, String.class, "apkUrl", false, "APK_URL");
        public final static Property ImageUrls = new Property(11, String.class, "imageUrls", false, "IMAGE_URLS");
        public final static Property Videos = new Property(12, String.class, "videos", false, "VIDEOS");
        public final static Property CommentCount = new Property(13, long.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property Tags = new Property(14, String.class, "tags", false, "TAGS");
        public final static Property MLastGetInfoFromNetTime = new Property(15, long.class, "mLastGetInfoFromNetTime", false, "M_LAST_GET_INFO_FROM_NET_TIME");
        public final static Property MLastPlayTime = new Property(16, long.class, "mLastPlayTime", false, "M_LAST_PLAY_TIME");
        public final static Property MIsInstalled = new Property(17, boolean.class, "mIsInstalled", false, "M_IS_INSTALLED");
        public final static Property MIsStubData = new Property(18, boolean.class, "mIsStubData", false, "M_IS_STUB_DATA");
        public final static Property MDownloadState = new Property(19, int.class, "mDownloadState", false, "M_DOWNLOAD_STATE");
        public final static Property MDownloadProgress = new Property(20, float.class, "mDownloadProgress", false, "M_DOWNLOAD_PROGRESS");
        public final static Property MPlayDuration = new Property(21, long.class, "mPlayDuration", false, "M_PLAY_DURATION");
        public final static Property MStarRattingCount = new Property(22, int.class, "mStarRattingCount", false, "M_STAR_RATTING_COUNT");
        public final static Property MIsVisible = new Property(23, boolean.class, "mIsVisible", false, "M_IS_VISIBLE");
    }

    public MetaAppEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"META_APP_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"PACKAGE_NAME\" TEXT," +
                "\"APP_NAME\" TEXT," +
                "\"DISPLAY_NAME\" TEXT," +
                "\"ICON_URL\" TEXT," +
                "\"APP_VERSION_NAME\" TEXT," +
                "\"APP_DOWN_COUNT\" INTEGER NOT NULL," +
                "\"FILE_SIZE\" INTEGER NOT NULL," +
                "\"AUTHOR_NAME\" TEXT," +
                "\"DESCRIPTION\" TEXT," +
                "\"APK_URL\" TEXT," +
                "\"IMAGE_URLS\" TEXT," +
                "\"VIDEOS\" TEXT," +
                "\"COMMENT_COUNT\" INTEGER NOT NULL," +
                "\"TAGS\" TEXT," +
                "\"M_LAST_GET_INFO_FROM_NET_TIME\" INTEGER NOT NULL," +
                "\"M_LAST_PLAY_TIME\" INTEGER NOT NULL," +
                "\"M_IS_INSTALLED\" INTEGER NOT NULL," +
                "\"M_IS_STUB_DATA\" INTEGER NOT NULL," +
                "\"M_DOWNLOAD_STATE\" INTEGER NOT NULL," +
                "\"M_DOWNLOAD_PROGRESS\" REAL NOT NULL," +
                "\"M_PLAY_DURATION\" INTEGER NOT NULL," +
                "\"M_STAR_RATTING_COUNT\" INTEGER NOT NULL," +
                "\"M_IS_VISIBLE\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"META_APP_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaAppEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
        String appVersionName = entity.getAppVersionName();
        if (appVersionName != null) {
            stmt.bindString(6, appVersionName);
        }
        stmt.bindLong(7, entity.getAppDownCount());
        stmt.bindLong(8, entity.getFileSize());
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(9, authorName);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        String apkUrl = entity.getApkUrl();
        if (apkUrl != null) {
            stmt.bindString(11, apkUrl);
        }
        String imageUrls = entity.getImageUrls();
        if (imageUrls != null) {
            stmt.bindString(12, imageUrls);
        }
        String videos = entity.getVideos();
        if (videos != null) {
            stmt.bindString(13, videos);
        }
        stmt.bindLong(14, entity.getCommentCount());
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(15, tags);
        }
        stmt.bindLong(16, entity.getMLastGetInfoFromNetTime());
        stmt.bindLong(17, entity.getMLastPlayTime());
        stmt.bindLong(18, entity.getMIsInstalled() ? 1L : 0L);
        stmt.bindLong(19, entity.getMIsStubData() ? 1L : 0L);
        stmt.bindLong(20, entity.getMDownloadState());
        stmt.bindDouble(21, entity.getMDownloadProgress());
        stmt.bindLong(22, entity.getMPlayDuration());
        stmt.bindLong(23, entity.getMStarRattingCount());
        stmt.bindLong(24, entity.getMIsVisible() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaAppEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
        String appVersionName = entity.getAppVersionName();
        if (appVersionName != null) {
            stmt.bindString(6, appVersionName);
        }
        stmt.bindLong(7, entity.getAppDownCount());
        stmt.bindLong(8, entity.getFileSize());
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(9, authorName);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        String apkUrl = entity.getApkUrl();
        if (apkUrl != null) {
            stmt.bindString(11, apkUrl);
        }
        String imageUrls = entity.getImageUrls();
        if (imageUrls != null) {
            stmt.bindString(12, imageUrls);
        }
        String videos = entity.getVideos();
        if (videos != null) {
            stmt.bindString(13, videos);
        }
        stmt.bindLong(14, entity.getCommentCount());
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(15, tags);
        }
        stmt.bindLong(16, entity.getMLastGetInfoFromNetTime());
        stmt.bindLong(17, entity.getMLastPlayTime());
        stmt.bindLong(18, entity.getMIsInstalled() ? 1L : 0L);
        stmt.bindLong(19, entity.getMIsStubData() ? 1L : 0L);
        stmt.bindLong(20, entity.getMDownloadState());
        stmt.bindDouble(21, entity.getMDownloadProgress());
        stmt.bindLong(22, entity.getMPlayDuration());
        stmt.bindLong(23, entity.getMStarRattingCount());
        stmt.bindLong(24, entity.getMIsVisible() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MetaAppEntity readEntity(Cursor cursor, int offset) {
        MetaAppEntity entity = new MetaAppEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MetaAppEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppVersionName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppDownCount(cursor.getLong(offset + 6));
        entity.setFileSize(cursor.getLong(offset + 7));
        entity.setAuthorName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApkUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageUrls(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideos(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCommentCount(cursor.getLong(offset + 13));
        entity.setTags(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMLastGetInfoFromNetTime(cursor.getLong(offset + 15));
        entity.setMLastPlayTime(cursor.getLong(offset + 16));
        entity.setMIsInstalled(cursor.getShort(offset + 17) != 0);
        entity.setMIsStubData(cursor.getShort(offset + 18) != 0);
        entity.setMDownloadState(cursor.getInt(offset + 19));
        entity.setMDownloadProgress(cursor.getFloat(offset + 20));
        entity.setMPlayDuration(cursor.getLong(offset + 21));
        entity.setMStarRattingCount(cursor.getInt(offset + 22));
        entity.setMIsVisible(cursor.getShort(offset + 23) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MetaAppEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MetaAppEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MetaAppEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
