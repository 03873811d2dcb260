/*
 * Keeps app metadata records (MetaAppEntity) in three tiers and answers queries described by a
 * Condition from the nearest tier that can satisfy them. The tiers are a small in-memory LruCache
 * keyed by id, a greenDAO table, and a network adapter. Asynchronous queries try the memory cache,
 * then an async database query whose completion returns through onHandleComplete, then the
 * network, and they report through the request's cached, result and failed callbacks. Network
 * results are written back through saveCache, which merges them with stored rows inside an async
 * transaction. Download events from the download adapter become read-modify-write updates of the
 * matching record, and both insert paths check the table size and may prune rows.
 */
package com.meta.xyx.applibrary.model;

import android.support.annotation.FloatRange;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.applibrary.conditions.Condition;
import com.meta.xyx.applibrary.conditions.ConditionsFactory;
import com.meta.xyx.applibrary.exception.BaseException;
import com.meta.xyx.applibrary.query.QueryRequestImpl;
import com.meta.xyx.applibrary.utils.Function;
import com.meta.xyx.dao.MetaAppEntityDao;
import com.meta.xyx.dao.MyDaoManager;
import com.meta.xyx.dao.bean.MetaAppEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * One process-wide instance is reached through getInstance. It is also the download adapter's
 * progress callback, so each download event is routed into update(Condition, Function).
 */
@SuppressWarnings("WeakerAccess")
public final class MetaAppEntityModel implements DownloadAppAdapter.OnDownloadProgressCallback {

    private static final String TAG = "MetaAppEntityModel";

    private static final boolean DEBUG = false;

    private static final int DEFAULT_DB_LIMIT_COUNT = 5000; // 大于该数量则删除部分部不经常使用的记录
    /**
     * 31 days in milliseconds: 31 * 24 * 60 * 60 = 2,678,400 seconds, and multiplying by 1000L
     * gives 2,678,400,000 ms as a long. checkDBCountToDelete uses it as the age cutoff for
     * pruning.
     */
    private static final long DEFAULT_DB_LIMIT_TIME = 31 * 24 * 60 * 60 * 1000L; // 查询取决于该时间

    /**
     * LruCache counts each entry as size 1 by default, so this is a limit of 40 entities, not
     * bytes.
     */
    private static final int DEFAULT_LRU_CACHE_MAX_SIZE = 40;
    /**
     * One day is 86,400,000 ms. This is the value passed to MetaAppEntity.isInvalid whenever local
     * data is checked for staleness.
     */
    private static final long DEFAULT_EXPIRED_TIME = 1 * 24 * 60 * 60 * 1000L; // 超过该时间则重新获取数据

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pairs each pending async database query with the request that started it. handleFirstCache
     * fills it and onHandleComplete drains it, so each operation's request is answered once.
     */
    private final HashMap<AsyncOperation, QueryRequestImpl> queryRequestMap = new HashMap<>();
    /**
     * These tunables start at the defaults and are read at the moment of use, so the setters only
     * affect later checks.
     */
    private long mDBLimitCount = DEFAULT_DB_LIMIT_COUNT;
    private long mDBLimitTime = DEFAULT_DB_LIMIT_TIME;
    private int mCachesMaxSize = DEFAULT_LRU_CACHE_MAX_SIZE;
    private long mDataExpiredTime = DEFAULT_EXPIRED_TIME;
    private final MetaAppEntityDao mMetaAppEntityDao;
    private final AsyncSession mAsyncSession;
    private DownloadAppAdapter mDownloadAppAdapter;
    private NetWorkDataAdapter mNetWorkDataAdapter;
    /**
     * The memory tier, keyed by record id. Query results are cached only for ids > 0, while single
     * update and insert also accept id 0.
     */
    private final LruCache<Long, MetaAppEntity> mCaches;

    private MetaAppEntityModel() {
        // MyDaoManager must already be usable when the instance is first built, which happens on
        // the first getInstance call.
        mMetaAppEntityDao = MyDaoManager.getInstance().getDaoSession().getMetaAppEntityDao();
        mAsyncSession = mMetaAppEntityDao.getSession().startAsyncSession();
        // Every operation of this async session reports to onHandleComplete on the main thread,
        // including runInTx jobs. Only operations registered in queryRequestMap have a matching
        // request there.
        mAsyncSession.setListenerMainThread(this::onHandleComplete);
        mDownloadAppAdapter = new DefaultDownloadAppAdapter(this);
        // mCachesMaxSize still holds its field default of 40 here, because field initializers run
        // before the constructor body. setCachesMaxSize resizes the cache later.
        mCaches = new LruCache<>(mCachesMaxSize);
    }

    /**
     * Completion handler for the async session. It caches and reports the rows of a finished
     * query, then continues the request's flow exactly as the cache-hit path in handleFirstCache
     * does.
     */
    private void onHandleComplete(AsyncOperation operation) {
        // When PatchProxy reports a redirect for this method, the call is dispatched there and the
        // body below is skipped. Every guarded method in this class opens with the same check.
        if (PatchProxy.isSupport(new Object[]{operation}, this, changeQuickRedirect, false, 372, new Class[]{AsyncOperation.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{operation}, this, changeQuickRedirect, false, 372, new Class[]{AsyncOperation.class}, Void.TYPE);
            return;
        }
        // Using remove keeps finished operations out of the map. The result is null for
        // transaction jobs, which ends handling at once.
        QueryRequestImpl request = queryRequestMap.remove(operation);
        List<MetaAppEntity> list = null;
        if (request != null) {
            // A failed operation or a non-list result leaves list null. The branch below still
            // runs, so a database failure leads to a network fetch rather than a failure callback.
            if (operation.isCompletedSucessfully()) {
                Object object = operation.getResult();
                if (object instanceof List) {
                    list = (List<MetaAppEntity>) object;
                    if (!list.isEmpty()) {
                        //放入缓存
                        for (MetaAppEntity entity : list) {
                            long id = entity != null ? entity.getId() : -1;
                            // Null entities and ids of 0 or less are not cached, because they
                            // could never be found again by id.
                            if (id <= 0) {
                                continue;
                            }
                            mCaches.put(id, entity);
                        }
                        // onCachedCallback fires only for a non-empty result, so an empty database
                        // answer gives the request no cached callback.
                        request.onCachedCallback(list);
                    }

                }
            }


            // Cache-and-net requests always go to the network after the local result. Other
            // requests go only when local data is incomplete or stale.
            if (request.isCacheAndNet()) {
                getEntityFormNet(list, request);
            } else {
                handleCheckCacheValid(request, list);
            }
        }
    }


    public void setDBLimitCount(long dbLimitCount) {
        mDBLimitCount = dbLimitCount;
    }

    public void setDBLimitTime(long dbLimitTime) {
        mDBLimitTime = dbLimitTime;
    }

    public void setCachesMaxSize(int cachesMaxSize) {
        if (PatchProxy.isSupport(new Object[]{cachesMaxSize}, this, changeQuickRedirect, false, 373, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{cachesMaxSize}, this, changeQuickRedirect, false, 373, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mCachesMaxSize = cachesMaxSize;
        // When the new size is smaller, resize evicts the least recently used entries immediately.
        mCaches.resize(mCachesMaxSize);
    }

    public void setDataExpiredTime(long dataExpiredTime) {
        // This value feeds the isInvalid checks in handleCheckCacheValid, syncQuery and
        // updateInternal.
        mDataExpiredTime = dataExpiredTime;
    }

    /**
     * Chooses between answering from local data and going to the network. The network is used when
     * the list is empty, when it holds fewer rows than the ids or package names requested, or when
     * any entry is null or stale. Example: condition ids [3, 4, 9] with two rows found makes
     * isCacheNotAll true, so getEntityFormNet runs with those two rows.
     */
    private void handleCheckCacheValid(QueryRequestImpl request, List<MetaAppEntity> list) {
        if (PatchProxy.isSupport(new Object[]{request, list}, this, changeQuickRedirect, false, 374, new Class[]{QueryRequestImpl.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{request, list}, this, changeQuickRedirect, false, 374, new Class[]{QueryRequestImpl.class, List.class}, Void.TYPE);
            return;
        }
        if (list == null || list.isEmpty()) {
            // Passing null means getDataFromNet cannot fall back to loadMetaEntityByCaches.
            getEntityFormNet(null, request);
            return;
        }

        boolean checkNet = isCacheNotAll(request.getCondition(), list);
        if (!checkNet) {
            for (MetaAppEntity entity : list) {
                if (entity == null || entity.isInvalid(mDataExpiredTime)) {
                    //判断缓存数据是否有效
                    checkNet = true;
                    break;
                }
            }
        }
        if (checkNet) {
            // getDataFromNet uses the local list only when the condition has no id, ids or package
            // names. The request's result and any failure then come from the network, even though
            // local rows existed.
            getEntityFormNet(list, request);
        } else {
            request.onResultCallback(list);
        }
    }

    /**
     * Marks every stored record as uninstalled. All rows are loaded from the DAO rather than the
     * cache, onUninstallApp is called on each, and each is written back through update, which also
     * refreshes its cache entry. The work is queued on the async session, and this call returns
     * without waiting.
     */
    public void onUninstalledAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 375, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 375, null, Void.TYPE);
            return;
        }
        mAsyncSession.runInTx(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 410, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 410, null, Void.TYPE);
                return;
            }
            List<MetaAppEntity> list = mMetaAppEntityDao.loadAll();
            if (list == null || list.isEmpty()) {
                return;
            }
            for (MetaAppEntity entity : list) {
                if (entity != null) {
                    entity.onUninstallApp();
                    update(entity);
                }
            }
        });
    }

    /**
     * InstanceHolder is initialized on its first access, so the single instance is built lazily
     * and exactly once under the JVM's class-initialization rules.
     */
    public static MetaAppEntityModel getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 376, null, MetaAppEntityModel.class))
            return (MetaAppEntityModel) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 376, null, MetaAppEntityModel.class);

        return InstanceHolder.INSTANCE;
    }

    public void setNetWorkDataAdapter(NetWorkDataAdapter adapter) {
        // If this is never called, getNetWorkDataAdapter creates the default adapter on first use.
        mNetWorkDataAdapter = adapter;
    }

    public MetaAppEntityDao getDao() {
        return mMetaAppEntityDao;
    }

    /**
     * Blocking lookup on the caller's thread: the memory cache first, then the condition's query
     * against the database. The return value is only what was found locally, which may be null or
     * stale. When it is empty or stale a network fetch starts, but its results go only to
     * saveCache, so they serve later queries rather than this call. Network failures are ignored,
     * and a null request or condition returns null.
     */
    public List<MetaAppEntity> syncQuery(final QueryRequestImpl request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 377, new Class[]{QueryRequestImpl.class}, List.class)) {
            return (List<MetaAppEntity>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 377, new Class[]{QueryRequestImpl.class}, List.class);
        }
        if (request == null || request.getCondition() == null) {
            return null;
        }
        Condition condition = request.getCondition();
        List<MetaAppEntity> list = load(condition);
        // load(Condition) looks only at memory. The database query runs only when memory gave
        // nothing.
        if (list == null || list.isEmpty()) {
            Query<MetaAppEntity> query = condition.getQuery();
            if (query != null) {
                list = query.list();
                if (list != null && !list.isEmpty()) {
                    //放入缓存
                    for (MetaAppEntity entity : list) {
                        long id = entity != null ? entity.getId() : -1;
                        if (id <= 0) {
                            continue;
                        }
                        mCaches.put(id, entity);
                    }
                }
            }
        }

        // Unlike handleCheckCacheValid, there is no isCacheNotAll step here. A database result
        // with fewer rows than requested ids does not trigger a fetch unless it is empty or stale.
        boolean checkNet = list == null || list.isEmpty();
        if (!checkNet && list != null) {
            for (MetaAppEntity entity : list) {
                if (entity == null || entity.isInvalid(mDataExpiredTime)) {
                    //判断缓存数据是否有效
                    checkNet = true;
                    break;
                }
            }
        }
        if (checkNet) {
            // The boolean from getDataFromNet is ignored. If the condition offers nothing to fetch
            // by, no request is made and the local list is returned unchanged.
            getDataFromNet(request.getCondition(), list, new NetWorkDataAdapter.Callback<List<MetaAppEntity>>() {
                @Override
                public void onSucceed(List<MetaAppEntity> resultData) {
                    if (PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, 411, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{resultData}, this, changeQuickRedirect, false, 411, new Class[]{List.class}, Void.TYPE);
                        return;
                    }
                    if (resultData != null && !resultData.isEmpty()) {
                        saveCache(resultData);
                    }
                }

                @Override
                public void onFailed(BaseException e) {

                }
            });


        }
        return list;
    }

    /**
     * 异步查询
     *
     * @param request 查询请求
     */
    public void asyncQuery(final QueryRequestImpl request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 378, new Class[]{QueryRequestImpl.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{request}, this, changeQuickRedirect, false, 378, new Class[]{QueryRequestImpl.class}, Void.TYPE);
            return;
        }
        // request must be non-null because it is dereferenced here. Only-net requests skip both
        // local tiers.
        if (request.isOnlyNet()) {
            handleQueryOnlyNet(request);
        } else {
            handleFirstCache(request);
        }
    }

    private void handleQueryOnlyNet(QueryRequestImpl request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 379, new Class[]{QueryRequestImpl.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{request}, this, changeQuickRedirect, false, 379, new Class[]{QueryRequestImpl.class}, Void.TYPE);
            return;
        }
        // Passing a null list means a condition without keys fails instead of refreshing cached
        // rows.
        getEntityFormNet(null, request);
    }

    /**
     * Sends the network request for the request's condition and routes the outcome to the request.
     * On success it calls onResultCallback and then saveCache; on failure it calls
     * onFailedCallback. If the condition has no key and no local list is given, getDataFromNet
     * returns false and the request fails with "not support get from net".
     */
    private void getEntityFormNet(final List<MetaAppEntity> list, final QueryRequestImpl request) {
        if (PatchProxy.isSupport(new Object[]{list, request}, this, changeQuickRedirect, false, 380, new Class[]{List.class, QueryRequestImpl.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list, request}, this, changeQuickRedirect, false, 380, new Class[]{List.class, QueryRequestImpl.class}, Void.TYPE);
            return;
        }

        if (!getDataFromNet(request.getCondition(), list, new NetWorkDataAdapter.Callback<List<MetaAppEntity>>() {
            @Override
            public void onSucceed(List<MetaAppEntity> resultData) {
                if (PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, 412, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{resultData}, this, changeQuickRedirect, false, 412, new Class[]{List.class}, Void.TYPE);
                    return;
                }
                // The request receives the data before it is stored. saveCache only queues a
                // transaction, so the rows reach the table later on the async session.
                request.onResultCallback(resultData);
                //保存缓存
                saveCache(resultData);
            }

            @Override
            public void onFailed(BaseException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 413, new Class[]{BaseException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 413, new Class[]{BaseException.class}, Void.TYPE);
                    return;
                }
                request.onFailedCallback(e);
            }
        })) {
            request.onFailedCallback(BaseException.create("not support get from net"));
        }

    }

    /**
     * Local-first path. A null condition ends with no callback at all. A memory hit reports the
     * cached rows and then goes to the network or the validity check. A miss with a database query
     * queues it and continues in onHandleComplete, and a miss with no query goes straight to the
     * network.
     */
    private void handleFirstCache(final QueryRequestImpl request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 381, new Class[]{QueryRequestImpl.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{request}, this, changeQuickRedirect, false, 381, new Class[]{QueryRequestImpl.class}, Void.TYPE);
            return;
        }
        Condition condition = request.getCondition();
        if (condition == null) {
            return;
        }
        List<MetaAppEntity> list = load(condition);
        if (list != null && !list.isEmpty()) {
            //有缓存
            request.onCachedCallback(list);
            if (request.isCacheAndNet()) {
                getEntityFormNet(list, request);
                return;
            }
            handleCheckCacheValid(request, list);
            return;
        }
        Query<MetaAppEntity> query = condition.getQuery();
        if (query != null) {
            // This map entry is the only link from the finished operation back to its request.
            AsyncOperation operation = mAsyncSession.queryList(query);
            queryRequestMap.put(operation, request);
            return;
        }
        getEntityFormNet(null, request);
    }

    /**
     * Read-modify-write of one record inside an async transaction. It runs the condition's query
     * and takes the first row, or null when the list is empty or that row is null. It then passes
     * that row with the condition's id and package name to updateInternal. A null query does
     * nothing, and the caller returns before the work runs.
     */
    public void update(final Condition condition, Function<Boolean, MetaAppEntity> function) {
        if (PatchProxy.isSupport(new Object[]{condition, function}, this, changeQuickRedirect, false, 382, new Class[]{Condition.class, Function.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{condition, function}, this, changeQuickRedirect, false, 382, new Class[]{Condition.class, Function.class}, Void.TYPE);
            return;
        }
        mAsyncSession.runInTx(() -> {
            if (PatchProxy.isSupport(new Object[]{condition, function}, this, changeQuickRedirect, false, 409, new Class[]{Condition.class, Function.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{condition, function}, this, changeQuickRedirect, false, 409, new Class[]{Condition.class, Function.class}, Void.TYPE);
                return;
            }
            Query<MetaAppEntity> query = condition.getQuery();
            if (query == null) {
                return;
            }
            List<MetaAppEntity> queryList = query.list();
            MetaAppEntity oldEntity = queryList != null && !queryList.isEmpty() && queryList.get(0) != null ? queryList.get(0) : null;
            updateInternal(oldEntity, condition.id(), condition.packageName(), function);
        });
    }

    public void update(final String packageName, Function<Boolean, MetaAppEntity> function) {
        if (PatchProxy.isSupport(new Object[]{packageName, function}, this, changeQuickRedirect, false, 383, new Class[]{String.class, Function.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName, function}, this, changeQuickRedirect, false, 383, new Class[]{String.class, Function.class}, Void.TYPE);
            return;
        }
        // Builds a package-name condition, so a missing record yields a stub carrying that name
        // and the condition's id.
        update(ConditionsFactory.packageName(packageName), function);
    }

    public void update(final long id, Function<Boolean, MetaAppEntity> function) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), function}, this, changeQuickRedirect, false, 384, new Class[]{Long.TYPE, Function.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id), function}, this, changeQuickRedirect, false, 384, new Class[]{Long.TYPE, Function.class}, Void.TYPE);
            return;
        }
        // Looks the record up with load(id), cache then database, instead of a query. Any stub
        // created here has a null package name.
        mAsyncSession.runInTx(() -> {
            if (PatchProxy.isSupport(new Object[]{new Long(id), function}, this, changeQuickRedirect, false, 408, new Class[]{Long.TYPE, Function.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Long(id), function}, this, changeQuickRedirect, false, 408, new Class[]{Long.TYPE, Function.class}, Void.TYPE);
                return;
            }
            updateInternal(load(id), id, null, function);
        });
    }

    /**
     * Applies function either to the existing record or to a new stub. An existing record is
     * written back only when function returns true. For a missing record, a stub is built with the
     * given id and package name, mIsStubData set to true and the net fetch time set to now.
     * function is applied, its result is ignored, and the stub is inserted only if its id is then
     * > 0. After that, a stale entity is refreshed from the network, and the response goes through
     * saveCache.
     */
    private void updateInternal(MetaAppEntity oldEntity, long id, String packageName, Function<Boolean, MetaAppEntity> function) {
        if (PatchProxy.isSupport(new Object[]{oldEntity, new Long(id), packageName, function}, this, changeQuickRedirect, false, 385, new Class[]{MetaAppEntity.class, Long.TYPE, String.class, Function.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{oldEntity, new Long(id), packageName, function}, this, changeQuickRedirect, false, 385, new Class[]{MetaAppEntity.class, Long.TYPE, String.class, Function.class}, Void.TYPE);
            return;
        }

        MetaAppEntity entity;
        if (oldEntity != null) {
            entity = oldEntity;
            boolean update = function.apply(entity);
            if (update) {
                update(entity);
            }
        } else {
            entity = new MetaAppEntity();
            entity.setId(id);
            entity.setPackageName(packageName);
            entity.setMIsStubData(true);
            entity.setMLastGetInfoFromNetTime(System.currentTimeMillis());
            function.apply(entity);
            long newId = entity.getId();
            // A stub whose id is still 0 or negative after function is not stored. It can still be
            // refreshed by package name below.
            if (newId > 0) {
                insert(entity);
            }

        }
        // The refresh key is the id when it is positive, otherwise a non-empty package name. With
        // neither, no refresh is made.
        if (entity.isInvalid(mDataExpiredTime)) {
            if (entity.getId() > 0) {
                getNetWorkDataAdapter().loadMetaEntityById(entity.getId(), new NetWorkDataAdapter.Callback<MetaAppEntity>() {
                    @Override
                    public void onSucceed(MetaAppEntity resultData) {
                        if (PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, 414, new Class[]{MetaAppEntity.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{resultData}, this, changeQuickRedirect, false, 414, new Class[]{MetaAppEntity.class}, Void.TYPE);
                            return;
                        }
                        if (resultData != null) {
                            ArrayList<MetaAppEntity> list = new ArrayList<>(1);
                            list.add(resultData);
                            saveCache(list);
                        }
                    }

                    @Override
                    public void onFailed(BaseException e) {

                    }
                });
            } else if (!TextUtils.isEmpty(entity.getPackageName())) {
                // Captured so the later callback can compare against and merge with this exact
                // entity.
                final MetaAppEntity finalCache = entity;
                getNetWorkDataAdapter().loadMetaEntityByPackageName(entity.getPackageName(), new NetWorkDataAdapter.Callback<MetaAppEntity>() {

                    @Override
                    public void onSucceed(MetaAppEntity resultData) {
                        if (PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, 415, new Class[]{MetaAppEntity.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{resultData}, this, changeQuickRedirect, false, 415, new Class[]{MetaAppEntity.class}, Void.TYPE);
                            return;
                        }
                        // A response for a different package name is dropped. Otherwise the stub
                        // takes the server id, is merged into resultData, and saveCache stores the
                        // result under that id.
                        if (resultData != null && TextUtils.equals(finalCache.getPackageName(), resultData.getPackageName())) {
                            finalCache.setId(resultData.getId());
                            resultData.merge(finalCache);
                            ArrayList<MetaAppEntity> list = new ArrayList<>(1);
                            list.add(resultData);
                            saveCache(list);
                        }
                    }

                    @Override
                    public void onFailed(BaseException e) {

                    }
                });
            }
        }
    }

    /**
     * Stores network results in one async transaction. Entities with a null id are skipped, and
     * the others are looked up through load(id). Unknown ids are stamped with the current net
     * fetch time and inserted. Known ids are merged with the stored row and updated only when
     * merge returns true. Example: A with id 5 not stored, B with id 8 stored and merge true, C
     * with id 9 stored and merge false gives insert [A], update [B], and C untouched.
     */
    private void saveCache(final List<MetaAppEntity> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 386, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 386, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }

        mAsyncSession.runInTx(() -> {
            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 407, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 407, new Class[]{List.class}, Void.TYPE);
                return;
            }

            List<MetaAppEntity> insert = null;
            List<MetaAppEntity> update = null;
            for (MetaAppEntity entity : list) {
                // Kept as Long so a missing id can be detected and skipped.
                Long newId = entity.getId();
                if (newId != null) {

                    // load may put the stored row into the cache. A later update(list) replaces
                    // that entry with the merged entity.
                    MetaAppEntity oldEntity = load(newId);
                    if (oldEntity == null) {
                        //插入
                        entity.setMLastGetInfoFromNetTime(System.currentTimeMillis());
                        if (insert == null) {
                            insert = new ArrayList<>();
                        }
                        insert.add(entity);
                        continue;
                    }
                    if (oldEntity != null) {
                        // When merge reports false the entity is not written, so the stored row
                        // keeps its previous net fetch time.
                        boolean merge = entity.merge(oldEntity);
                        if (merge) {
                            entity.setMLastGetInfoFromNetTime(System.currentTimeMillis());
                            if (update == null) {
                                update = new ArrayList<>();
                            }
                            update.add(entity);
                        }
                    }
                }
            }
            if (insert != null && !insert.isEmpty()) {
                this.insert(insert);
            }
            if (update != null && !update.isEmpty()) {
                this.update(update);
            }
        });
    }

    /**
     * Looks up by id in the cache, then the DAO. A negative id returns null without touching
     * either, while 0 is still looked up. A row found in the database is cached for the next call.
     */
    private MetaAppEntity load(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 387, new Class[]{Long.TYPE}, MetaAppEntity.class))
            return (MetaAppEntity) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 387, new Class[]{Long.TYPE}, MetaAppEntity.class);
        if (id < 0) {
            return null;
        }
        MetaAppEntity entity = mCaches.get(id);
        if (entity == null) {
            entity = mMetaAppEntityDao.load(id);
            if (entity != null) {
                mCaches.put(id, entity);
            }
        }
        return entity;

    }

    /**
     * Answers a condition from the memory cache only, never the database. It tries a single id >
     * 0, then the id list, then a single package name, then the package name list, and the first
     * non-empty answer wins. The multi-key lookups are all-or-nothing, so callers fall back to a
     * database query for the whole set.
     */
    private List<MetaAppEntity> load(Condition condition) {
        if (PatchProxy.isSupport(new Object[]{condition}, this, changeQuickRedirect, false, 388, new Class[]{Condition.class}, List.class))
            return (List<MetaAppEntity>) PatchProxy.accessDispatch(new Object[]{condition}, this, changeQuickRedirect, false, 388, new Class[]{Condition.class}, List.class);
        if (condition == null) {
            return null;
        }

        long id = condition.id();
        // A cached id returns at once. A miss falls through to the other keys rather than ending
        // the lookup.
        if (id > 0) {
            MetaAppEntity entity = mCaches.get(id);
            if (entity != null) {
                ArrayList<MetaAppEntity> list = new ArrayList<>(1);
                list.add(entity);
                return list;
            }
        }

        List<Long> ids = condition.ids();
        if (ids != null && !ids.isEmpty()) {
            List<MetaAppEntity> list = new ArrayList<>(ids.size());
            for (Long itemId : ids) {
                // Null and non-positive ids are skipped. If all are skipped the list stays empty
                // and lookup continues with package names.
                if (itemId == null || itemId <= 0) {
                    continue;
                }
                // Example: for ids [5, 7] with only 5 cached, the result is null, so the database
                // is queried for both.
                MetaAppEntity entity = mCaches.get(itemId);
                if (entity == null) {
                    //只要有一个不存在缓存则全部不从缓存读取
                    return null;
                }
                list.add(entity);
            }
            if (!list.isEmpty()) {
                return list;
            }
        }

        String packageName = condition.packageName();
        if (!TextUtils.isEmpty(packageName)) {
            // snapshot returns a copy, so the scan is not disturbed by LRU reordering. The cost is
            // a linear scan over at most the cache size, and the first entry with that package
            // name wins.
            Collection<MetaAppEntity> values = mCaches.snapshot().values();
            MetaAppEntity metaAppEntity = null;

            if (!values.isEmpty()) {
                for (MetaAppEntity value : values) {
                    if (value == null) {
                        continue;
                    }

                    if (packageName.equals(value.getPackageName())) {
                        metaAppEntity = value;
                        break;
                    }
                }
            }

            if (metaAppEntity != null) {
                ArrayList<MetaAppEntity> list = new ArrayList<>(1);
                list.add(metaAppEntity);
                return list;
            }
        }

        List<String> packageNames = condition.packageNames();
        if (packageNames != null && !packageNames.isEmpty()) {
            Collection<MetaAppEntity> values = mCaches.snapshot().values();
            // An empty cache cannot satisfy any name, so the lookup ends here.
            if (values.isEmpty()) {
                return null;
            }
            List<MetaAppEntity> list = new ArrayList<>(packageNames.size());

            for (String item : packageNames) {
                // Empty names are skipped. Example: ["a", ""] with "a" cached yields [a].
                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                MetaAppEntity metaAppEntity = null;

                for (MetaAppEntity value : values) {
                    if (value == null) {
                        continue;
                    }

                    if (item.equals(value.getPackageName())) {
                        metaAppEntity = value;
                        break;
                    }
                }

                // One unmatched name discards the whole result, and break stops the scan.
                if (metaAppEntity == null) {
                    list = null;
                    break;
                }

                list.add(metaAppEntity);
            }

            if (list != null && !list.isEmpty()) {
                return list;
            }
        }

        return null;
    }


    private void update(MetaAppEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 389, new Class[]{MetaAppEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 389, new Class[]{MetaAppEntity.class}, Void.TYPE);
            return;
        }
        // Negative ids and null entities are ignored. id 0 is still cached and written.
        long id = entity != null ? entity.getId() : -1;
        if (id < 0) {
            return;
        }
        mCaches.put(id, entity);
        mMetaAppEntityDao.update(entity);
    }


    private void update(List<MetaAppEntity> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 390, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 390, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only entities with id >= 0 are cached, but the whole list is handed to updateInTx in one
        // call.
        for (MetaAppEntity entity : list) {
            long id = entity != null ? entity.getId() : -1;
            if (id < 0) {
                continue;
            }
            mCaches.put(id, entity);
        }
        mMetaAppEntityDao.updateInTx(list);

    }

    private void insert(MetaAppEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 391, new Class[]{MetaAppEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 391, new Class[]{MetaAppEntity.class}, Void.TYPE);
            return;
        }
        long id = entity != null ? entity.getId() : -1;
        if (id < 0) {
            return;
        }
        mCaches.put(id, entity);
        // insertOrReplace overwrites a row with the same key instead of failing, and the table
        // size is then checked.
        mMetaAppEntityDao.insertOrReplace(entity);

        checkDBCountToDelete();
    }

    private void insert(List<MetaAppEntity> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 392, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 392, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MetaAppEntity entity : list) {
            long id = entity != null ? entity.getId() : -1;
            if (id < 0) {
                continue;
            }
            mCaches.put(id, entity);
        }
        // The batch goes to the database in one transaction, and the prune check runs once for the
        // whole batch.
        mMetaAppEntityDao.insertInTx(list);
        checkDBCountToDelete();
    }

    private void delete(List<MetaAppEntity> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 393, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 393, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // Cache entries are dropped for ids > 0 first, then all rows are deleted in one database
        // transaction.
        for (MetaAppEntity entity : list) {
            long id = entity != null ? entity.getId() : -1;
            if (id > 0) {
                mCaches.remove(id);
            }
        }
        mMetaAppEntityDao.deleteInTx(list);

    }

    /**
     * Runs after every insert. Once the row count exceeds mDBLimitCount, it deletes rows that meet
     * all three where() conditions, which greenDAO joins with AND: not installed, last net fetch
     * before the cutoff, and last play before the cutoff. Example with the defaults: 5001 rows
     * gives a cutoff of now minus 2,678,400,000 ms. Only matching rows go, which may be none, so
     * the count can stay above the limit.
     */
    private void checkDBCountToDelete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 394, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 394, null, Void.TYPE);
            return;
        }
        long count = mMetaAppEntityDao.count();
        if (count > mDBLimitCount) {
            long limiteTime = System.currentTimeMillis() - mDBLimitTime;
            QueryBuilder<MetaAppEntity> builder = mMetaAppEntityDao.queryBuilder()
                    .where(MetaAppEntityDao.Properties.MIsInstalled.eq(false)
                            , MetaAppEntityDao.Properties.MLastGetInfoFromNetTime.lt(limiteTime)
                            , MetaAppEntityDao.Properties.MLastPlayTime.lt(limiteTime));
            delete(builder.list());

        }

    }

    private NetWorkDataAdapter getNetWorkDataAdapter() {
        // Created once on first use, unless setNetWorkDataAdapter already supplied an adapter.
        if (mNetWorkDataAdapter == null) {
            mNetWorkDataAdapter = new DefaultNetWorkDataAdapter();
        }
        return mNetWorkDataAdapter;
    }

    /**
     * Picks one network call for the condition, taking the first match: an id other than -1, the
     * id list, the package name, the package name list, and finally the given local list. It
     * returns true when a request was issued. It returns false for a null condition or when
     * nothing usable is present, and then the callback never fires.
     */
    private boolean getDataFromNet(Condition condition, List<MetaAppEntity> list, NetWorkDataAdapter.Callback<List<MetaAppEntity>> callback) {
        if (PatchProxy.isSupport(new Object[]{condition, list, callback}, this, changeQuickRedirect, false, 395, new Class[]{Condition.class, List.class, NetWorkDataAdapter.Callback.class}, Boolean.TYPE))
            return (boolean) PatchProxy.accessDispatch(new Object[]{condition, list, callback}, this, changeQuickRedirect, false, 395, new Class[]{Condition.class, List.class, NetWorkDataAdapter.Callback.class}, Boolean.TYPE);
        if (condition == null) {
            return false;
        }
        long id = condition.id();
        // Here only -1 counts as "no id", so 0 triggers a lookup by id, whereas load(Condition)
        // requires id > 0.
        if (id != -1L) {
            getNetWorkDataAdapter().loadMetaEntityByIds(Collections.singletonList(id), callback);
            return true;
        }

        List<Long> ids = condition.ids();
        if (ids != null && !ids.isEmpty()) {
            getNetWorkDataAdapter().loadMetaEntityByIds(ids, callback);
            return true;
        }

        String packageName = condition.packageName();
        if (!TextUtils.isEmpty(packageName)) {
            getNetWorkDataAdapter().loadMetaEntityByPackageNames(Collections.singletonList(packageName), callback);
            return true;
        }

        List<String> packageNames = condition.packageNames();
        if (packageNames != null && !packageNames.isEmpty()) {
            getNetWorkDataAdapter().loadMetaEntityByPackageNames(packageNames, callback);
            return true;
        }

        if (list != null && !list.isEmpty()) {
            getNetWorkDataAdapter().loadMetaEntityByCaches(list, callback);
            return true;
        }

        return false;
    }


    /**
     * Reports whether the local list covers fewer items than the condition requests. A null
     * condition gives false and an empty or null list gives true. Ids or package names compare
     * counts, so 3 ids with 2 rows gives true. A single id or package name gives false, because
     * any non-empty list already answers it.
     */
    private boolean isCacheNotAll(Condition condition, List<MetaAppEntity> list) {
        if (PatchProxy.isSupport(new Object[]{condition, list}, this, changeQuickRedirect, false, 396, new Class[]{Condition.class, List.class}, Boolean.TYPE))
            return (boolean) PatchProxy.accessDispatch(new Object[]{condition, list}, this, changeQuickRedirect, false, 396, new Class[]{Condition.class, List.class}, Boolean.TYPE);
        if (condition == null) {
            return false;
        }

        if (list == null || list.isEmpty()) {
            return true;
        }

        List<Long> ids = condition.ids();
        if (ids != null && !ids.isEmpty()) {
            return list.size() < ids.size();
        }

        List<String> packageNames = condition.packageNames();
        if (packageNames != null && !packageNames.isEmpty()) {
            return list.size() < packageNames.size();
        }

        return false;
    }

    @Override
    public void onDownloadStart(final long id, final String packageName) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), packageName}, this, changeQuickRedirect, false, 397, new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id), packageName}, this, changeQuickRedirect, false, 397, new Class[]{Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Each download event queues update with an id-or-package-name condition. The matching
        // record changes state inside the async transaction.
        update(ConditionsFactory.idOrPackageName(id, packageName), entity -> {
            if (PatchProxy.isSupport(new Object[]{new Long(id), packageName, entity}, null, changeQuickRedirect, true, 406, new Class[]{Long.TYPE, String.class, MetaAppEntity.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(id), packageName, entity}, null, changeQuickRedirect, true, 406, new Class[]{Long.TYPE, String.class, MetaAppEntity.class}, Boolean.class);
            }
            // For an existing row, false leaves it unwritten when it matches neither the event's
            // id nor its package name. For a newly built stub the returned value is ignored.
            if (!(entity.getId() == id || TextUtils.equals(packageName, entity.getPackageName()))) {
                return false;
            }
            entity.onDownloadStart();
            return true;
        });
    }

    @Override
    public void onDownloadPause(final long id, final String packageName) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), packageName}, this, changeQuickRedirect, false, 398, new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id), packageName}, this, changeQuickRedirect, false, 398, new Class[]{Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Same flow as onDownloadStart, ending in entity.onDownloadPause.
        update(ConditionsFactory.idOrPackageName(id, packageName), entity -> {
            if (PatchProxy.isSupport(new Object[]{new Long(id), packageName, entity}, null, changeQuickRedirect, true, 405, new Class[]{Long.TYPE, String.class, MetaAppEntity.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(id), packageName, entity}, null, changeQuickRedirect, true, 405, new Class[]{Long.TYPE, String.class, MetaAppEntity.class}, Boolean.class);
            }
            if (!(entity.getId() == id || TextUtils.equals(packageName, entity.getPackageName()))) {
                return false;
            }
            entity.onDownloadPause();
            return true;
        });
    }

    @Override
    public void onDownloadProgress(final long id, final String packageName, @FloatRange(from = 0, to = 100) final float progress) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), packageName, new Float(progress)}, this, changeQuickRedirect, false, 399, new Class[]{Long.TYPE, String.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id), packageName, new Float(progress)}, this, changeQuickRedirect, false, 399, new Class[]{Long.TYPE, String.class, Float.TYPE}, Void.TYPE);
            return;
        }
        update(ConditionsFactory.idOrPackageName(id, packageName), entity -> {
            if (PatchProxy.isSupport(new Object[]{new Long(id), packageName, new Float(progress), entity}, null, changeQuickRedirect, true, 404, new Class[]{Long.TYPE, String.class, Float.TYPE, MetaAppEntity.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(id), packageName, new Float(progress), entity}, null, changeQuickRedirect, true, 404, new Class[]{Long.TYPE, String.class, Float.TYPE, MetaAppEntity.class}, Boolean.class);
            }
            if (!(entity.getId() == id || TextUtils.equals(packageName, entity.getPackageName()))) {
                return false;
            }
            entity.onDownloadProgress(progress);
            return true;
        });
    }

    @Override
    public void onDownloadCompete(final long id, final String packageName) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), packageName}, this, changeQuickRedirect, false, 400, new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id), packageName}, this, changeQuickRedirect, false, 400, new Class[]{Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Same flow as onDownloadStart, ending in entity.onDownloadComplete.
        update(ConditionsFactory.idOrPackageName(id, packageName), entity -> {
            if (PatchProxy.isSupport(new Object[]{new Long(id), packageName, entity}, null, changeQuickRedirect, true, 403, new Class[]{Long.TYPE, String.class, MetaAppEntity.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(id), packageName, entity}, null, changeQuickRedirect, true, 403, new Class[]{Long.TYPE, String.class, MetaAppEntity.class}, Boolean.class);
            }
            if (!(entity.getId() == id || TextUtils.equals(packageName, entity.getPackageName()))) {
                return false;
            }
            entity.onDownloadComplete();
            return true;
        });
    }

    @Override
    public void onDownloadFailed(final long id, final String packageName) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), packageName}, this, changeQuickRedirect, false, 401, new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id), packageName}, this, changeQuickRedirect, false, 401, new Class[]{Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Same flow as onDownloadStart, ending in entity.onDownloadFailed.
        update(ConditionsFactory.idOrPackageName(id, packageName), entity -> {
            if (PatchProxy.isSupport(new Object[]{new Long(id), packageName, entity}, null, changeQuickRedirect, true, 402, new Class[]{Long.TYPE, String.class, MetaAppEntity.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(id), packageName, entity}, null, changeQuickRedirect, true, 402, new Class[]{Long.TYPE, String.class, MetaAppEntity.class}, Boolean.class);
            }
            if (!(entity.getId() == id || TextUtils.equals(packageName, entity.getPackageName()))) {
                return false;
            }
            entity.onDownloadFailed();
            return true;
        });

    }

    /**
     * Holder for lazy initialization. INSTANCE is constructed when getInstance first reads it.
     */
    private static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final MetaAppEntityModel INSTANCE = new MetaAppEntityModel();
    }
}
