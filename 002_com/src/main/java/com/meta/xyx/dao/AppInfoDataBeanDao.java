package com.meta.xyx.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meta.xyx.dao.bean.AppInfoDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the table "APP_INFO_DATA_BEAN", in greenDAO's generated form.
 */
public class AppInfoDataBeanDao extends AbstractDao<AppInfoDataBean, Long> {
    public static final String TABLENAME = "APP_INFO_DATA_BEAN";

    /**
     * The columns, for queries.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        public final static Property ApkUrl = new Property(4, String.class, "apkUrl", false, "APK_URL");
        public final static Property VersionName = new Property(5, String.class, "versionName", false, "VERSION_NAME");
        public final static Property Platform = new Property(6, String.class, "platform", false, "PLATFORM");
        public final static Property IsInstall = new Property(7, boolean.class, "isInstall", false, "IS_INSTALL");
        public final static Property IsShow = new Property(8, int.class, "isShow", false, "IS_SHOW");
        public final static Property HideTime = new Property(9, long.class, "hideTime", false, "HIDE_TIME");
        public final static Property ReShowCount = new Property(10, int.class, "reShowCount", false, "RE_SHOW_COUNT");
        public final static Property IgnoreCount = new Property(11, int.class, "ignoreCount", false, "IGNORE_COUNT");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public AppInfoDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_INFO_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"PACKAGE_NAME\" TEXT," +
                "\"APP_NAME\" TEXT," +
                "\"ICON_URL\" TEXT," +
                "\"APK_URL\" TEXT," +
                "\"VERSION_NAME\" TEXT," +
                "\"PLATFORM\" TEXT," +
                "\"IS_INSTALL\" INTEGER NOT NULL," +
                "\"IS_SHOW\" INTEGER NOT NULL," +
                "\"HIDE_TIME\" INTEGER NOT NULL," +
                "\"RE_SHOW_COUNT\" INTEGER NOT NULL," +
                "\"IGNORE_COUNT\" INTEGER NOT NULL," +
                "\"UPDATE_TIME\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO_DATA_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppInfoDataBean entity) {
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
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
        String apkUrl = entity.getApkUrl();
        if (apkUrl != null) {
            stmt.bindString(5, apkUrl);
        }
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(6, versionName);
        }
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(7, platform);
        }
        stmt.bindLong(8, entity.getIsInstall() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsShow());
        stmt.bindLong(10, entity.getHideTime());
        stmt.bindLong(11, entity.getReShowCount());
        stmt.bindLong(12, entity.getIgnoreCount());
        stmt.bindLong(13, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppInfoDataBean entity) {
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
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
        String apkUrl = entity.getApkUrl();
        if (apkUrl != null) {
            stmt.bindString(5, apkUrl);
        }
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(6, versionName);
        }
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(7, platform);
        }
        stmt.bindLong(8, entity.getIsInstall() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsShow());
        stmt.bindLong(10, entity.getHideTime());
        stmt.bindLong(11, entity.getReShowCount());
        stmt.bindLong(12, entity.getIgnoreCount());
        stmt.bindLong(13, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AppInfoDataBean readEntity(Cursor cursor, int offset) {
        AppInfoDataBean entity = new AppInfoDataBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppInfoDataBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApkUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersionName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlatform(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsInstall(cursor.getShort(offset + 7) != 0);
        entity.setIsShow(cursor.getInt(offset + 8));
        entity.setHideTime(cursor.getLong(offset + 9));
        entity.setReShowCount(cursor.getInt(offset + 10));
        entity.setIgnoreCount(cursor.getInt(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppInfoDataBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppInfoDataBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AppInfoDataBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
