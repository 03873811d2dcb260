package com.meta.xyx.applibrary.update;

import com.meta.xyx.applibrary.conditions.Condition;
import com.meta.xyx.applibrary.utils.Function;
import com.meta.xyx.dao.bean.MetaAppEntity;

/**
 * 更新 MetaAppEntity 的请求
 */
public interface IUpdateRequest {
    void onStartApp(long id);

    void onUninstallApp(long id);

    void onUninstalledAll();

    void updatePlayDuration(long id, long duration);

    void updateStarRattingCount(long id, int ratting);

    void updateAppVisible(long id, boolean visible);

    void multiUpdate(long offset, Function<Boolean, MetaAppEntity> update);

    void update(Condition condition, Function<Boolean, MetaAppEntity> update);
}
