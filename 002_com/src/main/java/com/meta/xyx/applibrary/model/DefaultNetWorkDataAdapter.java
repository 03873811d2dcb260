/*
 * Answers NetWorkDataAdapter requests by asking InterfaceDataManager for MetaAppInfo records and
 * converting each into a MetaAppEntity. Single lookups by id or package name pass on the one
 * result, or wrap the error text in a BaseException. List lookups walk their input one entry at a
 * time through getDataById or getDataByPackage. Each request starts only after the previous one
 * has answered, results are added to a shared list in input order, and the caller's callback fires
 * once at the end. Entries that are skipped, fail, or come back for a different id or package are
 * left out rather than failing the whole batch.
 */
package com.meta.xyx.applibrary.model;

import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.applibrary.exception.BaseException;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.dao.bean.MetaAppEntity;
import com.meta.xyx.home.presenter.InterfaceDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 默认的网络数据适配器  <br>
 */

public class DefaultNetWorkDataAdapter extends NetWorkDataAdapter {
    /**
     * Robust patch hook. When it is set, PatchProxy can send the methods below to a patch, which
     * then runs in place of their bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void loadMetaEntityById(long id, NetWorkDataAdapter.Callback<MetaAppEntity> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), callback}, this, changeQuickRedirect, false, 351, new Class[]{Long.TYPE, NetWorkDataAdapter.Callback.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id), callback}, this, changeQuickRedirect, false, 351, new Class[]{Long.TYPE, NetWorkDataAdapter.Callback.class}, void.class);
            return;
        }
        // The id is sent as its decimal string, so 42 becomes "42". Unlike getDataById, this does
        // not check that the returned gid matches.
        InterfaceDataManager.getMetaInfoById(id + "", new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(MetaAppInfo metaAppInfo) {
                if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 359, new Class[]{MetaAppInfo.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 359, new Class[]{MetaAppInfo.class}, void.class);
                    return;
                }
                // convert returns null when the answer is null, so onSucceed can receive null
                // here.
                callback.onSucceed(convert(metaAppInfo));
            }

            @Override
            public void failed(ErrorMessage message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 360, new Class[]{ErrorMessage.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 360, new Class[]{ErrorMessage.class}, void.class);
                    return;
                }
                // Only the message text is kept; the ErrorMessage itself is not passed on.
                callback.onFailed(BaseException.create(message.getMsg()));
            }
        });
    }

    @Override
    public void loadMetaEntityByIds(List<Long> ids, NetWorkDataAdapter.Callback<List<MetaAppEntity>> callback) {
        if (PatchProxy.isSupport(new Object[]{ids, callback}, this, changeQuickRedirect, false, 352, new Class[]{List.class, NetWorkDataAdapter.Callback.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{ids, callback}, this, changeQuickRedirect, false, 352, new Class[]{List.class, NetWorkDataAdapter.Callback.class}, void.class);
            return;
        }
        // Starts the walk at index 0 with an empty result list sized for the input. An empty ids
        // list goes straight to onFailed.
        getDataById(ids, new ArrayList<>(ids.size()), 0, callback);
    }

    @Override
    public void loadMetaEntityByPackageName(String packageName, NetWorkDataAdapter.Callback<MetaAppEntity> callback) {
        if (PatchProxy.isSupport(new Object[]{packageName, callback}, this, changeQuickRedirect, false, 353, new Class[]{String.class, NetWorkDataAdapter.Callback.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName, callback}, this, changeQuickRedirect, false, 353, new Class[]{String.class, NetWorkDataAdapter.Callback.class}, void.class);
            return;
        }
        InterfaceDataManager.getMetaAppInfo(packageName, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(MetaAppInfo metaAppInfo) {
                if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 361, new Class[]{MetaAppInfo.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 361, new Class[]{MetaAppInfo.class}, void.class);
                    return;
                }
                // As with the id lookup, the returned package name is not checked against the
                // request, and a null answer becomes a null entity.
                callback.onSucceed(convert(metaAppInfo));
            }

            @Override
            public void failed(ErrorMessage message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 362, new Class[]{ErrorMessage.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 362, new Class[]{ErrorMessage.class}, void.class);
                    return;
                }
                callback.onFailed(BaseException.create(message.getMsg()));
            }
        });
    }

    @Override
    public void loadMetaEntityByPackageNames(List<String> packageNames, NetWorkDataAdapter.Callback<List<MetaAppEntity>> callback) {
        if (PatchProxy.isSupport(new Object[]{packageNames, callback}, this, changeQuickRedirect, false, 354, new Class[]{List.class, NetWorkDataAdapter.Callback.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageNames, callback}, this, changeQuickRedirect, false, 354, new Class[]{List.class, NetWorkDataAdapter.Callback.class}, void.class);
            return;
        }
        // Same sequential walk as the id case, over package names.
        getDataByPackage(packageNames, new ArrayList<>(packageNames.size()), 0, callback);
    }

    @Override
    public void loadMetaEntityByCaches(List<MetaAppEntity> caches, NetWorkDataAdapter.Callback<List<MetaAppEntity>> callback) {
        if (PatchProxy.isSupport(new Object[]{caches, callback}, this, changeQuickRedirect, false, 355, new Class[]{List.class, NetWorkDataAdapter.Callback.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{caches, callback}, this, changeQuickRedirect, false, 355, new Class[]{List.class, NetWorkDataAdapter.Callback.class}, void.class);
            return;
        }
        // Only the ids of the cached entities are used, and each one is fetched again. The
        // callback therefore gets new entities from convert, not the cached objects.
        List<Long> list = new ArrayList<>(caches.size());

        for (MetaAppEntity entity : caches) {
            // Null entities and entities without an id are skipped. A cache made only of such
            // items ends in onFailed.
            if (entity != null && entity.getId() != null) {
                list.add(entity.getId());
            }
        }
        getDataById(list, new ArrayList<>(list.size()), 0, callback);
    }

    private void getDataById(List<Long> ids, List<MetaAppEntity> cacheList, int index, NetWorkDataAdapter.Callback<List<MetaAppEntity>> callback) {
        if (PatchProxy.isSupport(new Object[]{ids, cacheList, new Integer(index), callback}, this, changeQuickRedirect, false, 356, new Class[]{List.class, List.class, Integer.TYPE, NetWorkDataAdapter.Callback.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{ids, cacheList, new Integer(index), callback}, this, changeQuickRedirect, false, 356, new Class[]{List.class, List.class, Integer.TYPE, NetWorkDataAdapter.Callback.class}, void.class);
            return;
        }
        // Past the last entry, the callback is called exactly once. An empty result becomes a
        // failure, so callers never get an empty success list. For example, ids [1, 2] where both
        // requests fail ends in onFailed.
        if (index >= ids.size()) {
            if (cacheList.isEmpty()) {
                callback.onFailed(BaseException.create("没有获得数据"));
            } else {
                callback.onSucceed(cacheList);
            }
            return;
        }
        // A null entry is treated as -1 and skipped like any negative id.
        long id = ids.get(index) == null ? -1 : ids.get(index);

        if (id < 0) {
            // Skipped entries recurse straight away on the current thread, without making a
            // request.
            getDataById(ids, cacheList, index + 1, callback);
        } else {
            // The next position, captured by the anonymous callback, which runs later.
            int finalIndex = index + 1;
            InterfaceDataManager.getMetaInfoById(id + "", new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(MetaAppInfo metaAppInfo) {
                    if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 363, new Class[]{MetaAppInfo.class}, void.class)) {
                        PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 363, new Class[]{MetaAppInfo.class}, void.class);
                        return;
                    }
                    // Keeps the answer only if its gid equals the requested id. A null answer or
                    // one for another app is dropped, and the walk continues either way.
                    if (metaAppInfo != null && metaAppInfo.getGid() == id) {
                        cacheList.add(convert(metaAppInfo));
                    }
                    getDataById(ids, cacheList, finalIndex, callback);
                }

                @Override
                public void failed(ErrorMessage message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 364, new Class[]{ErrorMessage.class}, void.class)) {
                        PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 364, new Class[]{ErrorMessage.class}, void.class);
                        return;
                    }
                    // A failed request only skips this id. The walk goes on, and the error is not
                    // reported to the caller.
                    getDataById(ids, cacheList, finalIndex, callback);
                }
            });
        }
    }

    /**
     * Package-name version of getDataById with the same end rule: the callback fires once, and it
     * fails if nothing was collected.
     */
    private void getDataByPackage(List<String> packages, List<MetaAppEntity> cacheList, int index, NetWorkDataAdapter.Callback<List<MetaAppEntity>> callback) {
        if (PatchProxy.isSupport(new Object[]{packages, cacheList, new Integer(index), callback}, this, changeQuickRedirect, false, 357, new Class[]{List.class, List.class, Integer.TYPE, NetWorkDataAdapter.Callback.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{packages, cacheList, new Integer(index), callback}, this, changeQuickRedirect, false, 357, new Class[]{List.class, List.class, Integer.TYPE, NetWorkDataAdapter.Callback.class}, void.class);
            return;
        }
        if (index >= packages.size()) {
            if (cacheList.isEmpty()) {
                callback.onFailed(BaseException.create("没有获得数据"));
            } else {
                callback.onSucceed(cacheList);
            }
            return;
        }
        String packageName = packages.get(index);
        // Null or empty names are skipped without a request.
        if (TextUtils.isEmpty(packageName)) {
            getDataByPackage(packages, cacheList, index + 1, callback);
        } else {
            int finalIndex = index + 1;
            InterfaceDataManager.getMetaAppInfo(packageName, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(MetaAppInfo metaAppInfo) {
                    if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 365, new Class[]{MetaAppInfo.class}, void.class)) {
                        PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 365, new Class[]{MetaAppInfo.class}, void.class);
                        return;
                    }
                    // The name here is non-empty, so an answer with a different or missing package
                    // name is dropped.
                    if (metaAppInfo != null && TextUtils.equals(packageName, metaAppInfo.getPackageName())) {
                        cacheList.add(convert(metaAppInfo));
                    }
                    getDataByPackage(packages, cacheList, finalIndex, callback);
                }

                @Override
                public void failed(ErrorMessage message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 366, new Class[]{ErrorMessage.class}, void.class)) {
                        PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 366, new Class[]{ErrorMessage.class}, void.class);
                        return;
                    }
                    // As with ids, a failed lookup is skipped and not reported.
                    getDataByPackage(packages, cacheList, finalIndex, callback);
                }
            });
        }
    }

    /**
     * 转换数据
     *
     * @param info 返回的数据
     * @return 返回转换后的数据
     */
    private MetaAppEntity convert(MetaAppInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 358, new Class[]{MetaAppInfo.class}, MetaAppEntity.class)) {
            return (MetaAppEntity) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 358, new Class[]{MetaAppInfo.class}, MetaAppEntity.class);
        }
        // Null in, null out. The single lookups pass that null on to onSucceed, while the list
        // walks never call this with null.
        if (info == null) {
            return null;
        }
        MetaAppEntity entity = new MetaAppEntity();
        // The gid becomes the entity's Id, which is the column the id conditions match on.
        entity.setId(info.getGid());
        entity.setPackageName(info.packageName);
        entity.setAppName(info.getAppName());
        // The display name starts as a copy of the app name.
        entity.setDisplayName(info.getAppName());
        entity.setIconUrl(info.getIconUrl());
        entity.setAppVersionName(info.getVersionName());
        entity.setAppDownCount(info.getAppDownCount());
        entity.setFileSize(info.apkSize);
        entity.setAuthorName(info.getAuthorName());
        entity.setDescription(info.getDescs());
        entity.setApkUrl(info.apkUrl);
        entity.setImageUrlsList(info.getImgUrls());
        entity.setVideos(info.getVideoUrl());
        entity.setCommentCount(info.getCommentCount());
        entity.setTags(info.getTag());
        // Records when this entity was built from network data, as device-clock milliseconds.
        entity.setMLastGetInfoFromNetTime(System.currentTimeMillis());
        return entity;
    }
}
