package com.meta.xyx.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meta.xyx.dao.bean.AppDownloadDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the table "APP_DOWNLOAD_DATA_BEAN", in greenDAO's generated form.
 */
public class AppDownloadDataBeanDao extends AbstractDao<AppDownloadDataBean, Long> {
    public static final String TABLENAME = "APP_DOWNLOAD_DATA_BEAN";

    /**
     * The columns, for queries.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property ApkSize = new Property(3, long.class, "apkSize", false, "APK_SIZE");
        public final static Property Priority = new Property(4, int.class, "priority", false, "PRIORITY");
        public final static Property IsCps = new Property(5, int.class, "isCps", false, "IS_CPS");
        public final static Property IsApkStreaming = new Property(6, boolean.class, "isApkStreaming", false, "IS_APK_STREAMING");
        public final static Property IsCompleteDownload = new Property(7, boolean.class, "isCompleteDownload", false, "IS_COMPLETE_DOWNLOAD");
        public final static Property IsSuperRecommand = new Property(8, boolean.class, "isSuperRecommand", false, "IS_SUPER_RECOMMAND");
        public final static Property IsEveryDayRecommand = new Property(9, boolean.class, "isEveryDayRecommand", false, "IS_EVERY_DAY_RECOMMAND");
        public final static Property HasPulledUp = new Property(10, boolean.class, "hasPulledUp", false, "HAS_PULLED_UP");
        public final static Property Timestamp = new Property(11, long.class, "timestamp", false, "TIMESTAMP");
    }

    public AppDownloadDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_DOWNLOAD_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"PACKAGE_NAME\" TEXT," +
                "\"APP_NAME\" TEXT," +
                "\"APK_SIZE\" INTEGER NOT NULL," +
                "\"PRIORITY\" INTEGER NOT NULL," +
                "\"IS_CPS\" INTEGER NOT NULL," +
                "\"IS_APK_STREAMING\" INTEGER NOT NULL," +
                "\"IS_COMPLETE_DOWNLOAD\" INTEGER NOT NULL," +
                "\"IS_SUPER_RECOMMAND\" INTEGER NOT NULL," +
                "\"IS_EVERY_DAY_RECOMMAND\" INTEGER NOT NULL," +
                "\"HAS_PULLED_UP\" INTEGER NOT NULL," +
                "\"TIMESTAMP\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_DOWNLOAD_DATA_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppDownloadDataBean entity) {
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
        stmt.bindLong(4, entity.getApkSize());
        stmt.bindLong(5, entity.getPriority());
        stmt.bindLong(6, entity.getIsCps());
        stmt.bindLong(7, entity.getIsApkStreaming() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsCompleteDownload() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsSuperRecommand() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsEveryDayRecommand() ? 1L : 0L);
        stmt.bindLong(11, entity.getHasPulledUp() ? 1L : 0L);
        stmt.bindLong(12, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppDownloadDataBean entity) {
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
        stmt.bindLong(4, entity.getApkSize());
        stmt.bindLong(5, entity.getPriority());
        stmt.bindLong(6, entity.getIsCps());
        stmt.bindLong(7, entity.getIsApkStreaming() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsCompleteDownload() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsSuperRecommand() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsEveryDayRecommand() ? 1L : 0L);
        stmt.bindLong(11, entity.getHasPulledUp() ? 1L : 0L);
        stmt.bindLong(12, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AppDownloadDataBean readEntity(Cursor cursor, int offset) {
        AppDownloadDataBean entity = new AppDownloadDataBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppDownloadDataBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApkSize(cursor.getLong(offset + 3));
        entity.setPriority(cursor.getInt(offset + 4));
        entity.setIsCps(cursor.getInt(offset + 5));
        entity.setIsApkStreaming(cursor.getShort(offset + 6) != 0);
        entity.setIsCompleteDownload(cursor.getShort(offset + 7) != 0);
        entity.setIsSuperRecommand(cursor.getShort(offset + 8) != 0);
        entity.setIsEveryDayRecommand(cursor.getShort(offset + 9) != 0);
        entity.setHasPulledUp(cursor.getShort(offset + 10) != 0);
        entity.setTimestamp(cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppDownloadDataBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppDownloadDataBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AppDownloadDataBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
