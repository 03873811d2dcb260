/*
 * Supplies a context tied to an activity's lifecycle; the base constructor registers this object
 * as an observer of that activity.
 */
package com.meta.xyx.applibrary.source;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import bridge.call.MetaCore;

public class ActivityLifeSource extends BaseLifeSource {
    private AppCompatActivity mActivity;

    public ActivityLifeSource(AppCompatActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public Context getContext() {
        // After onDestroy clears the field, callers get the core context instead.
        return mActivity == null ? MetaCore.getContext() : mActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mActivity = null;
    }
}
