package com.meta.xyx.applibrary.conditions;

import android.support.annotation.Nullable;

import com.meta.xyx.dao.bean.MetaAppEntity;

import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * 描述: 查询数据库的条件类 <br>
 */

public interface Condition {
    /**
     * 获取查询条件
     *
     * @return 查询条件
     */
    @Nullable
    Query<MetaAppEntity> getQuery();

    /**
     * 获取Id
     *
     * @return id
     */
    default long id() {
        // -1 means this condition carries no single id; only conditions built from one id override
        // it.
        return -1;
    }

    /**
     * 获取package name
     *
     * @return package name
     */
    default String packageName() {
        return null;
    }

    /**
     * 获取id集合
     *
     * @return 返回id集合
     */
    default List<Long> ids() {
        // Null means the condition is not keyed by a list of ids.
        return null;
    }

    /**
     * 获取packageName集合
     *
     * @return 返回包名集合
     */
    default List<String> packageNames() {
        return null;
    }
}
