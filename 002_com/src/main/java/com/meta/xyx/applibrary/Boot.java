/*
 * An entry object that binds a lifecycle source to the request builders. Each call to query,
 * update or observe makes a new request object around the same source, so the requests of one Boot
 * share that source's lifecycle.
 */
package com.meta.xyx.applibrary;

import com.meta.xyx.applibrary.observe.IObserveRequest;
import com.meta.xyx.applibrary.observe.ObserveRequestImpl;
import com.meta.xyx.applibrary.query.IQueryRequest;
import com.meta.xyx.applibrary.query.QueryRequestImpl;
import com.meta.xyx.applibrary.source.BaseLifeSource;
import com.meta.xyx.applibrary.source.NoneLifeSource;
import com.meta.xyx.applibrary.update.IUpdateRequest;
import com.meta.xyx.applibrary.update.UpdateRequestImpl;
import com.meta.xyx.dao.bean.MetaAppEntity;

import java.util.List;

/**
 * Description : MetaAppLibrary启动类
 */
public class Boot implements IBoot {

    /**
     * A shared single instance with no lifecycle source, handed out by noneLife and used by the
     * static query helpers in MetaAppLibrary.
     */
    private static final IBoot NONE_LIFE_BOOT = new Boot(new NoneLifeSource());

    private BaseLifeSource mSource;

    public Boot(BaseLifeSource source) {
        mSource = source;
    }

    public IQueryRequest<List<MetaAppEntity>> query() {
        return new QueryRequestImpl(mSource);
    }


    public IUpdateRequest update() {
        return new UpdateRequestImpl(mSource);
    }

    public IObserveRequest observe() {
        return new ObserveRequestImpl(mSource);
    }

    public static IBoot noneLife() {
        return NONE_LIFE_BOOT;
    }
}
