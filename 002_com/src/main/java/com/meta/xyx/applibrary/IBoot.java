package com.meta.xyx.applibrary;

import com.meta.xyx.applibrary.observe.IObserveRequest;
import com.meta.xyx.applibrary.query.IQueryRequest;
import com.meta.xyx.applibrary.update.IUpdateRequest;
import com.meta.xyx.dao.bean.MetaAppEntity;
import java.util.List;

/**
 * MetaAppLibrary 请求入口
 */
public interface IBoot {
    IQueryRequest<List<MetaAppEntity>> query();

    IUpdateRequest update();

    IObserveRequest observe();
}
