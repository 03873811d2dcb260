/*
 * Singleton store for AppDownloadDataBean records, built on the DAO session that MyDaoManager
 * hands out on each call. Inserts replace the first existing row with the same package name, and
 * both inserts and updates stamp the record with the current time, which the age-cutoff and
 * ordering queries then compare or sort on. Write methods catch any exception, log it, report it
 * through PublicInterfaceDataManager and return false; most query methods let exceptions
 * propagate, except queryAppDownloadDataBeanLastModified, which returns null instead. Each data
 * method first asks PatchProxy whether a replacement is registered and, if so, returns that result
 * instead of running its body.
 */
package com.meta.xyx.dao;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.dao.bean.AppDownloadDataBean;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppDownloadDaoUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = AppInfoDaoUtil.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share one instance.
     */
    private static AppDownloadDaoUtil mInstance = new AppDownloadDaoUtil();

    private MyDaoManager mManager;

    private AppDownloadDaoUtil() {
        // Held once; each operation calls getDaoSession on it anew rather than caching a session
        // here.
        mManager = MyDaoManager.getInstance();
    }

    public static AppDownloadDaoUtil getInstance() {
        return mInstance;
    }

    /**
     * 添加AppDownloadDataBean对象
     *
     * @param bean AppDownloadDataBean对象
     * @return 是否添加成功
     */
    public boolean insertAppDownloadDataBean(AppDownloadDataBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 2259, new Class[]{AppDownloadDataBean.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 2259, new Class[]{AppDownloadDataBean.class}, Boolean.TYPE)).booleanValue();
        }
        // Uses the current wall-clock time in milliseconds as the stored timestamp.
        return insertAppDownloadDataBean(bean, System.currentTimeMillis());
    }

    /**
     * Lets the caller choose the stored timestamp; returns true only when the final insert
     * succeeds.
     */
    public boolean insertAppDownloadDataBean(AppDownloadDataBean bean, long currentTimestamp) {
        if (PatchProxy.isSupport(new Object[]{bean, new Long(currentTimestamp)}, this, changeQuickRedirect, false, 2260, new Class[]{AppDownloadDataBean.class, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bean, new Long(currentTimestamp)}, this, changeQuickRedirect, false, 2260, new Class[]{AppDownloadDataBean.class, Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        boolean flag = false;
        // A null bean skips the whole method and returns false.
        if (bean != null) {

            // The first row already stored for this package name, if any, is deleted before the
            // insert, so re-inserting a package that has one stored row replaces it; the delete's
            // own result is not checked.
            AppDownloadDataBean appDownloadDataBean = queryAppDownloadDataBeanByPkg(bean.getPackageName());
            if (appDownloadDataBean != null) {
                deleteAppDownloadDataBean(appDownloadDataBean);
            }

            // The timestamp is written onto the caller's bean, so the caller sees the new value
            // after the call.
            bean.setTimestamp(currentTimestamp);

            try {
                // Success requires the returned row id to differ from -1; an exception is caught
                // below and leaves flag false.
                if (mManager.getDaoSession().getAppDownloadDataBeanDao().insert(bean) != -1) {
                    flag = true;
                }
            } catch (Exception e) {
                // The exception is logged, reported under this class's simple name and printed,
                // and the method then returns false.
                LogUtil.e(e);
                PublicInterfaceDataManager.sendException(e, getClass().getSimpleName());
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 更新AppDownloadDataBean对象
     *
     * @param bean 待更新的AppDownloadDataBean对象
     * @return 是否更新成功
     */
    public boolean updateAppDownloadDataBean(AppDownloadDataBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 2261, new Class[]{AppDownloadDataBean.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 2261, new Class[]{AppDownloadDataBean.class}, Boolean.TYPE)).booleanValue();
        }
        // Starts true, so the result is false only for a null bean or a thrown exception.
        boolean flag = true;
        if (bean == null) {
            return false;
        }

        try {
            // Every update refreshes the timestamp, which resets the record's age for the cutoff
            // queries and moves it in the time-ordered ones.
            bean.setTimestamp(System.currentTimeMillis());
            mManager.getDaoSession().update(bean);
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除AppDownloadDataBean对象
     *
     * @param bean 待删除的AppDownloadDataBean对象
     * @return 是否删除成功
     */
    public boolean deleteAppDownloadDataBean(AppDownloadDataBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 2262, new Class[]{AppDownloadDataBean.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 2262, new Class[]{AppDownloadDataBean.class}, Boolean.TYPE)).booleanValue();
        }
        // Success here means only that the session call returned without throwing.
        boolean flag = true;
        if (bean == null) {
            return false;
        }

        try {
            mManager.getDaoSession().delete(bean);
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除所有的AppDownloadDataBean对象
     *
     * @return 是否全部删除成功
     */
    public boolean deleteAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2263, null, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2263, null, Boolean.TYPE)).booleanValue();
        }
        boolean flag = false;
        // flag turns true only after deleteAll returns without throwing.
        try {
            mManager.getDaoSession().deleteAll(AppDownloadDataBean.class);
            flag = true;
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 查询所有的AppDownloadDataBean对象
     *
     * @return query执行结果
     */
    public List<AppDownloadDataBean> queryAllAppDownloadDataBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2264, null, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2264, null, List.class);
        }
        // No exception handling here, unlike the write methods.
        return mManager.getDaoSession().loadAll(AppDownloadDataBean.class);
    }

    /**
     * 根据packageName查询AppDownloadDataBean对象
     *
     * @param packageName 包名
     * @return 查询到的AppDownloadDataBean对象
     */
    public AppDownloadDataBean queryAppDownloadDataBeanByPkg(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 2265, new Class[]{String.class}, AppDownloadDataBean.class)) {
            return (AppDownloadDataBean) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 2265, new Class[]{String.class}, AppDownloadDataBean.class);
        }
        // Returns the first match only, or null when no row has this package name.
        List<AppDownloadDataBean> list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                .where(AppDownloadDataBeanDao.Properties.PackageName.eq(packageName)).list();

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    public List<AppDownloadDataBean> queryAppDownloadDataBeanSuperRecommand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2266, null, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2266, null, List.class);
        }
        // Exact-match filter on the boolean flag; the query result is returned as is, with no
        // ordering.
        return mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                .where(AppDownloadDataBeanDao.Properties.IsSuperRecommand.eq(true)).list();
    }

    public List<AppDownloadDataBean> queryAppDownloadDataBeanEveryRecommand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2267, null, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2267, null, List.class);
        }
        return mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                .where(AppDownloadDataBeanDao.Properties.IsEveryDayRecommand.eq(true)).list();
    }

    public List<AppDownloadDataBean> queryAppDownloadDataBeanByPriority(int priority) {
        if (PatchProxy.isSupport(new Object[]{priority}, this, changeQuickRedirect, false, 2268, new Class[]{Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{priority}, this, changeQuickRedirect, false, 2268, new Class[]{Integer.TYPE}, List.class);
        }
        // Matches priority exactly; no ordering is applied.
        return mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                .where(AppDownloadDataBeanDao.Properties.Priority.eq(priority)).list();
    }

    /**
     * 通过properties.HasPulledUp和装入本地和市场时间来过滤
     *
     * @param daysNumber 从装入开始天数
     */
    public List<AppDownloadDataBean> queryAppDownloadDataBeanNeverPulledUp(int daysNumber) {
        if (PatchProxy.isSupport(new Object[]{daysNumber}, this, changeQuickRedirect, false, 2269, new Class[]{Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{daysNumber}, this, changeQuickRedirect, false, 2269, new Class[]{Integer.TYPE}, List.class);
        }
        // Candidates are records never pulled up; each is kept only when DateUtil.getDiffDay on
        // its timestamp is strictly greater than daysNumber, so with daysNumber 3 a value of 4 is
        // kept and a value of 3 is dropped.
        List<AppDownloadDataBean> list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(false)).list();

        // A null or empty query result gives null, while candidates that all fail the day test
        // give an empty list, so callers must handle both.
        if (list != null && list.size() > 0) {
            List<AppDownloadDataBean> result = new ArrayList<>();
            for (AppDownloadDataBean bean : list) {
                int time = DateUtil.getDiffDay(bean.getTimestamp());
                if (time > daysNumber) {
                    result.add(bean);
                }
            }
            return result;
        }

        return null;
    }


    /**
     * 判断游戏是否已经在数据库
     */
    public boolean isAppInDatebase(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 2270, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 2270, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        List<AppDownloadDataBean> list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                .where(AppDownloadDataBeanDao.Properties.PackageName.eq(packageName)).list();

        // True as soon as at least one row carries the package name.
        if (list != null && list.size() > 0) {
            return true;
        }

        return false;
    }

    public List<AppDownloadDataBean> queryAppDownloadDataBeanNotCompleteDownload(int amount, long multiplier) {
        if (PatchProxy.isSupport(new Object[]{amount, new Long(multiplier)}, this, changeQuickRedirect, false, 2271, new Class[]{Integer.TYPE, Long.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{amount, new Long(multiplier)}, this, changeQuickRedirect, false, 2271, new Class[]{Integer.TYPE, Long.TYPE}, List.class);
        }
        // Because multiplier is a long, amount is widened and the product is computed in long
        // arithmetic; with amount 2 and multiplier 3600 the cutoff is 7,200,000 ms, two hours,
        // before now. Both where clauses apply, so only incomplete downloads stamped strictly
        // before the cutoff match.
        long beforeTime = System.currentTimeMillis() - amount * multiplier * 1000;
        return mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                .where(AppDownloadDataBeanDao.Properties.IsCompleteDownload.eq(false))
                .where(AppDownloadDataBeanDao.Properties.Timestamp.lt(beforeTime)).list();
    }

    public List<AppDownloadDataBean> queryAppDownloadDataBeanNeverPullup(int amount, long multiplier) {
        if (PatchProxy.isSupport(new Object[]{amount, new Long(multiplier)}, this, changeQuickRedirect, false, 2272, new Class[]{Integer.TYPE, Long.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{amount, new Long(multiplier)}, this, changeQuickRedirect, false, 2272, new Class[]{Integer.TYPE, Long.TYPE}, List.class);
        }
        // Same cutoff arithmetic as above, combined with HasPulledUp false instead of the download
        // flag.
        long beforeTime = System.currentTimeMillis() - amount * multiplier * 1000;
        return mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(false))
                .where(AppDownloadDataBeanDao.Properties.Timestamp.lt(beforeTime)).list();
    }

    /**
     * 根据设置时间获得在此之前修改的列表
     */
    public @Nullable
    List<AppDownloadDataBean> queryAppDownloadDataBeanLastModified(int amount, long multiplier) {

        if (PatchProxy.isSupport(new Object[]{amount, new Long(multiplier)}, this, changeQuickRedirect, false, 2273, new Class[]{Integer.TYPE, Long.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{amount, new Long(multiplier)}, this, changeQuickRedirect, false, 2273, new Class[]{Integer.TYPE, Long.TYPE}, List.class);
        }
        // Any query exception is logged and reported here and turns into the null return below.
        try {
            // Same cutoff as the other age queries but with no flag filter, so every record last
            // stamped before it is returned.
            long beforeTime = System.currentTimeMillis() - amount * multiplier * 1000;
            return mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                    .where(AppDownloadDataBeanDao.Properties.Timestamp.lt(beforeTime)).list();
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, getClass().getSimpleName());
        }
        return null;
    }

    public List<AppDownloadDataBean> queryAppDownloadDataBeanByTimestamp(int size, boolean lastPlay) {
        if (PatchProxy.isSupport(new Object[]{size, new Boolean(lastPlay)}, this, changeQuickRedirect, false, 2274, new Class[]{Integer.TYPE, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{size, new Boolean(lastPlay)}, this, changeQuickRedirect, false, 2274, new Class[]{Integer.TYPE, Boolean.TYPE}, List.class);
        }
        List<AppDownloadDataBean> list;
        // Fills up to size records in three tiers: incomplete downloads, then never-pulled-up
        // records, then pulled-up ones, each later tier limited to the slots still free. lastPlay
        // true sorts each tier oldest-first by timestamp; false runs the same tiers newest-first.
        // Example: size 5 with 2 incomplete rows asks the second tier for 3; if it returns 1, the
        // third tier is asked for 2.
        if (lastPlay) {
            list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                    .where(AppDownloadDataBeanDao.Properties.IsCompleteDownload.eq(false))
                    .orderAsc(AppDownloadDataBeanDao.Properties.Timestamp)
                    .limit(size)
                    .list();

            // Second tier: records not yet pulled up, in the same ascending order.
            if (list == null) {
                list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                        .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(false))
                        .orderAsc(AppDownloadDataBeanDao.Properties.Timestamp)
                        .limit(size)
                        .list();
            } else if (list.size() < size) {
                // limit(size - list.size()) asks only for the missing count, so the combined list
                // does not grow past size.
                List<AppDownloadDataBean> listTmp = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                        .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(false))
                        .orderAsc(AppDownloadDataBeanDao.Properties.Timestamp)
                        .limit(size - list.size())
                        .list();
                if (listTmp != null && listTmp.size() > 0) {
                    list.addAll(listTmp);
                }
            }

            // Third tier, pulled-up records, only tops up what the first two tiers left short.
            if (list == null) {
                list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                        .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(true))
                        .orderAsc(AppDownloadDataBeanDao.Properties.Timestamp)
                        .limit(size)
                        .list();
            } else if (list.size() < size) {
                List<AppDownloadDataBean> listTmp = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                        .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(true))
                        .orderAsc(AppDownloadDataBeanDao.Properties.Timestamp)
                        .limit(size - list.size())
                        .list();
                if (listTmp != null && listTmp.size() > 0) {
                    list.addAll(listTmp);
                }
            }
        } else {

            // Mirror of the branch above with orderDesc, so the newest records of each tier come
            // first.
            list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                    .where(AppDownloadDataBeanDao.Properties.IsCompleteDownload.eq(false))
                    .orderDesc(AppDownloadDataBeanDao.Properties.Timestamp)
                    .limit(size)
                    .list();

            if (list == null) {
                list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                        .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(false))
                        .orderDesc(AppDownloadDataBeanDao.Properties.Timestamp)
                        .limit(size)
                        .list();
            } else if (list.size() < size) {
                List<AppDownloadDataBean> listTmp = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                        .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(false))
                        .orderDesc(AppDownloadDataBeanDao.Properties.Timestamp)
                        .limit(size - list.size())
                        .list();
                if (listTmp != null && listTmp.size() > 0) {
                    list.addAll(listTmp);
                }
            }

            if (list == null) {

                list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                        .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(true))
                        .orderDesc(AppDownloadDataBeanDao.Properties.Timestamp)
                        .limit(size)
                        .list();

            } else if (list.size() < size) {
                List<AppDownloadDataBean> listTmp = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                        .where(AppDownloadDataBeanDao.Properties.HasPulledUp.eq(true))
                        .orderDesc(AppDownloadDataBeanDao.Properties.Timestamp)
                        .limit(size - list.size())
                        .list();

                if (listTmp != null && listTmp.size() > 0) {
                    list.addAll(listTmp);
                }
            }
        }

        return list;
    }

    /**
     * 按时间倒序查询全部记录，并去掉最新的sizeNumber个已完成下载的记录
     *
     * @param sizeNumber 最多去掉的已完成下载记录数
     */
    public List<AppDownloadDataBean> queryAppDownloadDataBeanWithoutLastGame(int sizeNumber) {

        if (PatchProxy.isSupport(new Object[]{sizeNumber}, this, changeQuickRedirect, false, 2275, new Class[]{Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{sizeNumber}, this, changeQuickRedirect, false, 2275, new Class[]{Integer.TYPE}, List.class);
        }
        List<AppDownloadDataBean> list;

        // The whole table is loaded in descending timestamp order before any filtering.
        list = mManager.getDaoSession().queryBuilder(AppDownloadDataBean.class)
                .orderDesc(AppDownloadDataBeanDao.Properties.Timestamp)
                .list();
        if (list != null) {
            int i = sizeNumber;

            Iterator<AppDownloadDataBean> iterator = list.iterator();
            // Scans newest-first; incomplete records are skipped and don't count, and the loop
            // stops once sizeNumber completed ones are removed. Example: sizeNumber 2 over [done
            // A, pending B, done C, done D] removes A and C and returns [B, D]; a sizeNumber of 0
            // or less returns the full list.
            while (iterator.hasNext() && i > 0) {

                AppDownloadDataBean bean = iterator.next();
                boolean isCompleteDownLoad = bean.getIsCompleteDownload();
                if (isCompleteDownLoad) {
                    // Removal edits only the list returned to the caller; no delete is issued to
                    // the session.
                    iterator.remove();
                    i--;
                }
            }
        }

        return list;

    }
}
