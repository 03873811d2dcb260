package com.meta.xyx.applibrary.model;

import com.meta.xyx.applibrary.exception.BaseException;
import com.meta.xyx.dao.bean.MetaAppEntity;
import java.util.List;

/**
 * 描述: 从网络取得 MetaAppEntity 的适配器
 */
public abstract class NetWorkDataAdapter {
    public interface Callback<T> {
        void onSucceed(T data);

        void onFailed(BaseException e);
    }

    public abstract void loadMetaEntityById(long id, Callback<MetaAppEntity> callback);

    public abstract void loadMetaEntityByIds(List<Long> ids, Callback<List<MetaAppEntity>> callback);

    public abstract void loadMetaEntityByPackageName(String packageName, Callback<MetaAppEntity> callback);

    public abstract void loadMetaEntityByPackageNames(List<String> packageNames, Callback<List<MetaAppEntity>> callback);

    public abstract void loadMetaEntityByCaches(List<MetaAppEntity> caches, Callback<List<MetaAppEntity>> callback);
}
