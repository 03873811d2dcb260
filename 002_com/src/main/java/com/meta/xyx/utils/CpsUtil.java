package com.meta.xyx.utils;

import com.meta.xyx.dao.AppDownloadDaoUtil;
import com.meta.xyx.dao.bean.AppDownloadDataBean;

/**
 * CPS games (paid per install): the ones the download records mark so.
 */
public class CpsUtil {

    public static boolean isCps(String packageName) {
        AppDownloadDataBean bean = AppDownloadDaoUtil.getInstance().queryAppDownloadDataBeanByPkg(packageName);
        return bean != null && bean.getIsCps() == 1;
    }
}
