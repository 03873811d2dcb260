package com.meta.xyx.applibrary.query;

import com.meta.xyx.applibrary.RequestExecutor;
import com.meta.xyx.applibrary.conditions.Condition;
import com.meta.xyx.applibrary.utils.Function;

/**
 * 查询请求：数据来源、条件和结果转换
 */
public interface IQueryRequest<T> extends RequestExecutor<T> {
    IQueryRequest<T> onlyNet();

    IQueryRequest<T> cacheAndNet();

    IQueryRequest<T> condition(Condition condition);

    <R> RequestExecutor<R> convert(Function<R, T> convert);
}
