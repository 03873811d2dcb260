/*
 * Turns per-app events into updates on the shared MetaAppEntityModel singleton. Each single-app
 * method passes the id plus a callback that changes the entity only when its id equals the
 * requested one, and returns whether it did. The two bulk methods hand the caller's function to
 * the model unchanged, selecting entities by offset or by condition.
 */
package com.meta.xyx.applibrary.update;

import com.meta.xyx.applibrary.conditions.Condition;
import com.meta.xyx.applibrary.model.MetaAppEntityModel;
import com.meta.xyx.applibrary.source.BaseLifeSource;
import com.meta.xyx.applibrary.utils.Function;
import com.meta.xyx.dao.bean.MetaAppEntity;

public class UpdateRequestImpl implements IUpdateRequest {
    private BaseLifeSource mSource;

    public UpdateRequestImpl(BaseLifeSource source) {
        mSource = source;
    }

    private boolean isMatch(long appId, MetaAppEntity entity) {
        // Rejects a null entity before reading its id; appId 42 matches only an entity whose
        // getId() is 42.
        return entity != null && entity.getId().longValue() == appId;
    }

    @Override
    public void onStartApp(long id) {
        MetaAppEntityModel.getInstance().update(id, entity -> {
            boolean isMatch = isMatch(id, entity);

            if (isMatch) {
                entity.onStartApp();
            }

            // Returning false for a non-matching entity leaves it unchanged by this callback.
            return isMatch;
        });
    }

    @Override
    public void onUninstallApp(long id) {
        MetaAppEntityModel.getInstance().update(id, entity -> {
            boolean isMatch = isMatch(id, entity);

            if (isMatch) {
                entity.onUninstallApp();
            }

            return isMatch;
        });
    }

    @Override
    public void onUninstalledAll() {
        // Delegates to the model without an id, so no match check applies here.
        MetaAppEntityModel.getInstance().onUninstalledAll();
    }

    @Override
    public void updatePlayDuration(long id, long duration) {
        MetaAppEntityModel.getInstance().update(id, entity -> {
            boolean isMatch = isMatch(id, entity);

            if(isMatch) {
                entity.updatePlayDuration(duration);
            }

            return isMatch;
        });
    }

    @Override
    public void updateStarRattingCount(long id, int ratting) {
        MetaAppEntityModel.getInstance().update(id, entity -> {
            boolean isMatch = isMatch(id, entity);

            if (isMatch) {
                entity.updateStarRattingCount(ratting);
            }

            return isMatch;
        });
    }

    @Override
    public void updateAppVisible(long id, boolean visible) {
        MetaAppEntityModel.getInstance().update(id, entity -> {
            boolean isMatch = isMatch(id, entity);

            if (isMatch) {
                entity.updateAppVisible(visible);
            }

            return isMatch;
        });
    }

    @Override
    public void multiUpdate(long offset, Function<Boolean, MetaAppEntity> update) {
        // The caller's function must do its own matching, since no id check wraps it here.
        MetaAppEntityModel.getInstance()
                .update(offset, update);
    }

    @Override
    public void update(Condition condition, Function<Boolean, MetaAppEntity> update) {
        MetaAppEntityModel.getInstance()
                .update(condition,update);
    }
}
