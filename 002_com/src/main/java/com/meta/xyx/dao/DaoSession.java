package com.meta.xyx.dao;

import com.meta.xyx.dao.bean.AppDownloadDataBean;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.dao.bean.MetaAppEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * A session on the host's database, in greenDAO's generated form: one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final AppDownloadDataBeanDao appDownloadDataBeanDao;
    private final AppInfoDataBeanDao appInfoDataBeanDao;
    private final MetaAppEntityDao metaAppEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig appDownloadConfig = daoConfigMap.get(AppDownloadDataBeanDao.class).clone();
        appDownloadConfig.initIdentityScope(type);
        DaoConfig appInfoConfig = daoConfigMap.get(AppInfoDataBeanDao.class).clone();
        appInfoConfig.initIdentityScope(type);
        DaoConfig metaAppEntityConfig = daoConfigMap.get(MetaAppEntityDao.class).clone();
        metaAppEntityConfig.initIdentityScope(type);
        appDownloadDataBeanDao = new AppDownloadDataBeanDao(appDownloadConfig, this);
        appInfoDataBeanDao = new AppInfoDataBeanDao(appInfoConfig, this);
        metaAppEntityDao = new MetaAppEntityDao(metaAppEntityConfig, this);
        registerDao(AppDownloadDataBean.class, appDownloadDataBeanDao);
        registerDao(AppInfoDataBean.class, appInfoDataBeanDao);
        registerDao(MetaAppEntity.class, metaAppEntityDao);
    }

    public AppDownloadDataBeanDao getAppDownloadDataBeanDao() {
        return appDownloadDataBeanDao;
    }

    public AppInfoDataBeanDao getAppInfoDataBeanDao() {
        return appInfoDataBeanDao;
    }

    public MetaAppEntityDao getMetaAppEntityDao() {
        return metaAppEntityDao;
    }
}
