package com.meta.xyx.dao;

import android.content.Context;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.utils.ConvertUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The games the user has on this device (table APP_INFO_DATA_BEAN): the ones installed or played,
 * most recent first, and the ones the user hid.
 */
public class AppInfoDaoUtil {
    private final AppInfoDataBeanDao mDao;

    public AppInfoDaoUtil(Context context) {
        this();
    }

    public AppInfoDaoUtil() {
        mDao = MyDaoManager.getInstance().getDaoSession().getAppInfoDataBeanDao();
    }

    /**
     * Stores a new record, stamped with the current time.
     */
    public boolean insertAppInfoDataBean(AppInfoDataBean bean) {
        bean.setUpdateTime(System.currentTimeMillis());
        return mDao.insert(bean) != -1;
    }

    /**
     * Saves the record and stamps it with the current time, so it becomes the most recent.
     */
    public void updateAppInfoDataBean(AppInfoDataBean bean) {
        bean.setUpdateTime(System.currentTimeMillis());
        mDao.update(bean);
    }

    public void updateAppInfoDataBeanNotUpdateTimeStamp(AppInfoDataBean bean) {
        mDao.update(bean);
    }

    public void deleteAppInfoDataBean(AppInfoDataBean bean) {
        mDao.delete(bean);
    }

    public List<AppInfoDataBean> queryAppInfoDataBeanByPackageName(String packageName) {
        return mDao.queryBuilder().where(AppInfoDataBeanDao.Properties.PackageName.eq(packageName)).list();
    }

    /**
     * The games the user hid from the home list (isShow 2).
     */
    public List<AppInfoDataBean> queryHideList() {
        return mDao.queryBuilder().where(AppInfoDataBeanDao.Properties.IsShow.eq(2)).list();
    }

    public MetaAppInfo queryBeanByPackageName(String packageName) {
        List<AppInfoDataBean> list = queryAppInfoDataBeanByPackageName(packageName);
        return list.isEmpty() ? null : ConvertUtils.convertAppInfoDbToMetaAppInfo(list.get(0));
    }

    /**
     * The installed games, most recently installed or played first.
     */
    public List<AppInfoDataBean> queryInstalledAppInfoDataBeanByQueryBuilder(int limit) {
        return installed().limit(limit).list();
    }

    private QueryBuilder<AppInfoDataBean> installed() {
        return mDao.queryBuilder().where(AppInfoDataBeanDao.Properties.IsInstall.eq(true))
                .orderDesc(AppInfoDataBeanDao.Properties.UpdateTime);
    }

    /**
     * Records that the game was installed or opened now, adding it when it is not stored yet.
     */
    public void updateInstallTime(MetaAppInfo info) {
        List<AppInfoDataBean> list = queryAppInfoDataBeanByPackageName(info.packageName);
        AppInfoDataBean bean = list.isEmpty() ? ConvertUtils.convertMetaAppInfoToAppInfoDb(info) : list.get(0);
        bean.setIsInstall(true);
        if (list.isEmpty()) {
            insertAppInfoDataBean(bean);
        } else {
            updateAppInfoDataBean(bean);
        }
    }
}
