/*
 * Builds Condition objects, each describing one greenDAO query over MetaAppEntity rows: by one id
 * or package name, by several of them, by the install flag, or all rows. No Condition does
 * database work when it is created; getQuery fetches the DAO from MetaAppEntityModel and builds a
 * fresh Query each time it is called. The single-key and list conditions also return their key
 * through id(), packageName(), ids() or packageNames(), so callers can see which rows were asked
 * for without running the query. Null or empty varargs fall back to all(), and one-element varargs
 * go to the single-key factories.
 */
package com.meta.xyx.applibrary.conditions;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.applibrary.model.MetaAppEntityModel;
import com.meta.xyx.dao.MetaAppEntityDao;
import com.meta.xyx.dao.bean.MetaAppEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 描述: 数据库查询条件工厂类 <br>
 */

public final class ConditionsFactory {
    /**
     * Robust patch hook shared by the static methods. When a patch sets it, PatchProxy can send
     * these methods to the patch body instead of the code below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so the class is used only through its static factories.
     */
    private ConditionsFactory() {

    }

    /**
     * Called from each getQuery when the query is built, not when the Condition is created.
     */
    private static MetaAppEntityDao getDao() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 339, null, MetaAppEntityDao.class)) {
            return (MetaAppEntityDao) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 339, null, MetaAppEntityDao.class);
        }
        return MetaAppEntityModel.getInstance().getDao();
    }

    /**
     * 根据id查询
     *
     * @param ids id集合
     * @return 返回查询条件
     */
    public static Condition ids(long... ids) {

        if (PatchProxy.isSupport(new Object[]{ids}, null, changeQuickRedirect, true, 340, new Class[]{long[].class}, Condition.class)) {
            return (Condition) PatchProxy.accessDispatch(new Object[]{ids}, null, changeQuickRedirect, true, 340, new Class[]{long[].class}, Condition.class);
        }
        // Null or empty input means no id filter and falls back to all(). Calling ids() with no
        // arguments therefore matches every row, not none.
        if (ids != null && ids.length > 0) {
            // A single id uses the equality query from id(). That Condition keeps the default
            // ids() of null, and its id() returns the value.
            if (ids.length == 1) {
                return id(ids[0]);
            }

            // Boxes the primitives into a list sized to the input. Duplicates are kept as given,
            // which does no harm inside an IN clause.
            List<Long> list = new ArrayList<>(ids.length);

            for (long id : ids) {
                list.add(id);
            }

            return new Condition() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Query<MetaAppEntity> getQuery() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 345, null, Query.class)) {
                        return (Query) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 345, null, Query.class);
                    }
                    QueryBuilder<MetaAppEntity> queryBuilder = getDao().queryBuilder();
                    // Reads the list through ids(), so the IN clause and the value exposed to
                    // callers are the same list. For example, ids(3, 7) gives a filter of Id IN
                    // (3, 7).
                    return queryBuilder.where(MetaAppEntityDao.Properties.Id.in(ids())).build();
                }

                @Override
                public List<Long> ids() {
                    return list;
                }
            };
        } else {
            return all();
        }
    }

    /**
     * id查询
     *
     * @param id id
     * @return 返回查询条件
     */
    public static Condition id(long id) {
        // The id is captured by the anonymous class with no range check. A negative id simply
        // produces a query that matches it by equality.
        return new Condition() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Query<MetaAppEntity> getQuery() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 346, null, Query.class)) {
                    return (Query) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 346, null, Query.class);
                }
                QueryBuilder<MetaAppEntity> queryBuilder = getDao().queryBuilder();
                // Equality match on the Id column. The query is rebuilt on every getQuery call.
                return queryBuilder.where(MetaAppEntityDao.Properties.Id.eq(id)).build();
            }

            @Override
            public long id() {
                return id;
            }
        };
    }

    /**
     * 根据包名查询
     *
     * @param packages 包名数组
     * @return 返回查询条件
     */
    public static Condition packageNames(String... packages) {

        if (PatchProxy.isSupport(new Object[]{packages}, null, changeQuickRedirect, true, 341, new Class[]{String[].class}, Condition.class)) {
            return (Condition) PatchProxy.accessDispatch(new Object[]{packages}, null, changeQuickRedirect, true, 341, new Class[]{String[].class}, Condition.class);
        }
        // Same fallback as ids(): null or zero-length input becomes all().
        if (packages != null && packages.length != 0) {
            if (packages.length == 1) {
                return packageName(packages[0]);
            }
            List<String> list = new ArrayList<>(packages.length);
            // Entries are copied as given, nulls included. Only the single-element path goes
            // through packageName().
            Collections.addAll(list, packages);

            return new Condition() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Query<MetaAppEntity> getQuery() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 347, null, Query.class)) {
                        return (Query) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 347, null, Query.class);
                    }
                    QueryBuilder<MetaAppEntity> queryBuilder = getDao().queryBuilder();
                    // IN filter over the PackageName column using the captured list. For example,
                    // packageNames("a", "b") filters PackageName IN ("a", "b").
                    return queryBuilder.where(MetaAppEntityDao.Properties.PackageName.in(packageNames())).build();
                }

                @Override
                public List<String> packageNames() {
                    return list;
                }
            };
        } else {

            return all();
        }
    }

    /**
     * 根据包名查询
     *
     * @param packageName 包名
     * @return 返回查询条件
     */
    public static Condition packageName(String packageName) {
        // Unlike idOrPackageName, there is no emptiness check here, so a null or empty name goes
        // straight into the equality filter.
        return new Condition() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Query<MetaAppEntity> getQuery() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 348, null, Query.class)) {
                    return (Query) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 348, null, Query.class);
                }
                QueryBuilder<MetaAppEntity> queryBuilder = getDao().queryBuilder();
                return queryBuilder.where(MetaAppEntityDao.Properties.PackageName.eq(packageName)).build();
            }

            @Override
            public String packageName() {
                return packageName;
            }
        };
    }

    /**
     * 全部查询
     *
     * @return 返回查询条件
     */
    public static Condition all() {
        // Condition has one abstract method, so a lambda is enough. The interface defaults leave
        // id() at -1 and the other key getters at null.
        return () -> {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 344, null, Query.class)) {
                return (Query) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 344, null, Query.class);
            }
            QueryBuilder<MetaAppEntity> queryBuilder = getDao().queryBuilder();
            // There is no where clause, so the built query covers every MetaAppEntity row.
            return queryBuilder.build();
        };
    }

    /**
     * 获取所有已安装的游戏
     *
     * @return 返回查询条件
     */
    public static Condition installed() {
        return () -> {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 343, null, Query.class)) {
                return (Query) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 343, null, Query.class);
            }
            QueryBuilder<MetaAppEntity> queryBuilder = getDao().queryBuilder();
            // Keeps only rows whose MIsInstalled column is true.
            return queryBuilder.where(MetaAppEntityDao.Properties.MIsInstalled.eq(true)).build();
        };
    }

    /**
     * 获取所有已安装的游戏
     *
     * @param limit 限制条数
     * @return 返回查询条件
     */
    public static Condition installed(int limit) {
        // The limit is captured and applied to each built query. Zero or negative values are not
        // checked here and reach greenDAO as given.
        return () -> {
            if (PatchProxy.isSupport(new Object[]{new Integer(limit)}, null, changeQuickRedirect, true, 342, new Class[]{Integer.TYPE}, Query.class)) {
                return (Query) PatchProxy.accessDispatch(new Object[]{new Integer(limit)}, null, changeQuickRedirect, true, 342, new Class[]{Integer.TYPE}, Query.class);
            }
            QueryBuilder<MetaAppEntity> queryBuilder = getDao().queryBuilder();
            return queryBuilder.where(MetaAppEntityDao.Properties.MIsInstalled.eq(true)).limit(limit).build();
        };
    }

    /**
     * 根据id或包名查询
     *
     * @param id          id
     * @param packageName 包名
     * @return 返回查询条件
     */
    public static Condition idOrPackageName(long id, String packageName) {
        // Carries both keys but queries on only one of them, chosen each time getQuery runs.
        return new Condition() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Query<MetaAppEntity> getQuery() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 349, null, Query.class)) {
                    return (Query) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 349, null, Query.class);
                }
                // A positive id wins: idOrPackageName(5, "x") filters by id 5 only. An id of zero
                // or below falls through to the package name. With id 0 and a null or empty name
                // there is nothing to match, so getQuery returns null, which callers must handle
                // since Condition marks it @Nullable.
                if (id > 0) {
                    QueryBuilder<MetaAppEntity> queryBuilder = getDao().queryBuilder();
                    return queryBuilder.where(MetaAppEntityDao.Properties.Id.eq(id())).build();
                } else if (!TextUtils.isEmpty(packageName)) {
                    QueryBuilder<MetaAppEntity> queryBuilder = getDao().queryBuilder();
                    return queryBuilder.where(MetaAppEntityDao.Properties.PackageName.eq(packageName())).build();
                }
                return null;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public String packageName() {
                return packageName;
            }
        };
    }
}
