package com.meta.android.bobtail.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meta.android.bobtail.core.db.entity.ApkEntity;
import com.meta.android.bobtail.manager.AdManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's database: the table of downloaded APKs that the APK cache restores from.
 */
public final class DbManager {
    private static final DbManager INSTANCE = new DbManager();

    private ApkDao apkDao;

    public static DbManager getInstance() {
        return INSTANCE;
    }

    private DbManager() {
    }

    public synchronized ApkDao getApkDao() {
        if (apkDao == null) {
            apkDao = new ApkDao(new Helper().getWritableDatabase());
        }
        return apkDao;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper() {
            super(AdManager2.getInstance().getContext(), "bobtail.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE apk (file_name TEXT PRIMARY KEY, url TEXT, package_name TEXT, size INTEGER, "
                    + "last_modified INTEGER, path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    public static final class ApkDao {
        private final SQLiteDatabase db;

        ApkDao(SQLiteDatabase db) {
            this.db = db;
        }

        /**
         * Adds the APK, replacing a row of the same file name; false when the row could not be written.
         */
        public boolean insert(ApkEntity apk) {
            ContentValues values = new ContentValues();
            values.put("file_name", apk.getFileName());
            values.put("url", apk.getUrl());
            values.put("package_name", apk.getPackageName());
            values.put("size", apk.getSize());
            values.put("last_modified", apk.getLastModified());
            values.put("path", apk.getPath());
            return db.insertWithOnConflict("apk", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        }

        /**
         * Deletes the APK's row and hands the number of rows deleted to the callback, if there is one.
         */
        public void delete(String fileName, Callback<Integer> callback) {
            int count = db.delete("apk", "file_name = ?", new String[]{fileName});
            if (callback != null) {
                callback.onResult(count);
            }
        }

        public ApkEntity queryByPath(String path) {
            List<ApkEntity> list = query("path = ?", new String[]{path});
            return list.isEmpty() ? null : list.get(0);
        }

        /**
         * All cached APKs, newest first.
         */
        public void queryAll(Callback<List<ApkEntity>> callback) {
            callback.onResult(query(null, null));
        }

        private List<ApkEntity> query(String selection, String[] args) {
            List<ApkEntity> list = new ArrayList<>();
            try (Cursor c = db.query("apk", new String[]{"url", "package_name", "size", "last_modified", "file_name", "path"},
                    selection, args, null, null, "last_modified DESC")) {
                while (c.moveToNext()) {
                    list.add(new ApkEntity(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3), c.getString(4), c.getString(5)));
                }
            }
            return list;
        }
    }
}
