package com.meta.xyx.dao;

import com.meta.xyx.MyApp;

/**
 * The one session on the host's database "meta_app.db", opened on first use.
 */
public class MyDaoManager {
    public static final String DB_NAME = "meta_app.db";
    private static volatile MyDaoManager instance;
    private DaoSession daoSession;

    public static MyDaoManager getInstance() {
        if (instance == null) {
            synchronized (MyDaoManager.class) {
                if (instance == null) {
                    instance = new MyDaoManager();
                }
            }
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApp.mContext, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
