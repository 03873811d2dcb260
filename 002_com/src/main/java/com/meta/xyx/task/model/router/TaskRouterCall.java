package com.meta.xyx.task.model.router;

import android.content.Context;

/**
 * What the "go" button of one mission does: first its action in place, and when there is none, the
 * page that completes it.
 */
public abstract class TaskRouterCall {

    /**
     * @return whether the mission was taken somewhere
     */
    public boolean router(Context context) {
        return routerAction(context) || routerActivity(context);
    }

    /**
     * An action done in place; none by default.
     */
    protected boolean routerAction(Context context) {
        return false;
    }

    protected abstract boolean routerActivity(Context context);
}
