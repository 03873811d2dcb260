/*
 * Spreads host callbacks and activity lifecycle events to every registered ComponentDelegateWrap
 * branch. afterApplicationCreate installs its ActivityLifecycleCallbacks on the application, and
 * each of them ends in onActivity. onActivity drops an event that repeats the last one exactly
 * (same activity instance, same status), so a status reported both by these callbacks and by
 * MAppInstrumentation is handled once. Resume and pause are also recorded with ServiceII and
 * DownloaderState before the branches see them. Each call into a branch is wrapped so that one
 * failing branch does not stop the rest.
 */
package core.meta.metaapp.clvoc.delegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.delegate.ActivityStatus;
import core.meta.metaapp.common.delegate.ComponentDelegateWrap;
import core.meta.metaapp.common.interfaces.IVisitor;
import core.meta.metaapp.snitch.ServiceII;
import core.meta.metaapp.streamingII.DownloaderState;

import java.util.HashMap;
import java.util.Map;

import meta.core.client.core.AppCallback;

public class AppDelegate implements AppCallback {
    /**
     * Branches are keyed by hashCode, so adding an object with the same hash replaces the earlier
     * entry, and remove drops whatever entry has that hash.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, ComponentDelegateWrap> branches = new HashMap<>();

    public void add(ComponentDelegateWrap d) {
        branches.put(d.hashCode(), d);
    }

    public void remove(ComponentDelegateWrap d) {
        branches.remove(d.hashCode());
    }

    /**
     * Each callback goes through onActivity or onActivityBundle, so it is deduplicated against the
     * instrumentation hooks.
     */
    private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            onActivityBundle(activity, ActivityStatus.CREATE, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            onActivity(activity, ActivityStatus.START);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onActivity(activity, ActivityStatus.RESUME);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onActivity(activity, ActivityStatus.PAUSE);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            onActivity(activity, ActivityStatus.STOP);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            onActivityBundle(activity, ActivityStatus.SAVE_INST_STATE, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            onActivity(activity, ActivityStatus.DESTROY);
        }
    };



    /**
     * With a null activity and an event of -1 stored at the start, the first real call does not
     * match and is dispatched.
     */
    private Activity recentActivity = null;//缓存用的
    private int recentEvent = -1;//缓存用的

    /**
     * 只有activity有效，其他非activity的生命周期不会被调用
     *
     * @param activity :当前的在前台的activity
     * @param event    :ActivityStatus
     * @return 与上一次事件相同时返回false，否则分发后返回true
     */
    public boolean onActivity(Activity activity, int event) {
        // Only back-to-back repeats are dropped. RESUME for A followed by RESUME for A sends one
        // event, but RESUME A, PAUSE B, RESUME A sends all three.
        if (!(activity == recentActivity && event == recentEvent)) {

            recentActivity = activity;//暂存
            recentEvent = event;//暂存
            Debug.logT("AppDelegate", activity, ActivityStatus.keyWords.get(event));



            // This recording runs before the branches, so they see the activity after ServiceII
            // and DownloaderState have been updated.
            if (event == ActivityStatus.RESUME) {
                ServiceII.recordActivityActivate(activity);
                DownloaderState.onActivityResume(activity);
            } else if (event == ActivityStatus.PAUSE) {
                ServiceII.recordActivityDeactivate(activity);
                DownloaderState.onActivityPause(activity);
            }

            visitBranches(componentDelegateWrap -> componentDelegateWrap.onActivity(activity, event));
            return true;
        }
        return false;
    }

    public void onActivityBundle(Activity activity, int event, Bundle bundle) {
        // The bundle goes out only when the event itself was dispatched. A branch therefore
        // receives onActivity and then onActivityBundle for the same event, and a repeated
        // save-state for the same activity sends neither.
        if (onActivity(activity, event)) {
            visitBranches(d -> d.onActivityBundle(activity, event, bundle));
        }
    }

    @Override
    public void beforeStartApplication(String packageName, String processName, Context context) {
        visitBranches(d -> d.beforeStartApplication(packageName, processName, context));
    }

    @Override
    public void beforeApplicationCreate(String packageName, String processName, Application application) {
        visitBranches(d -> d.onApplicationCreateV2(packageName, processName, application, ActivityStatus.BEFORE));
    }

    @Override
    public void afterApplicationCreate(String packageName, String processName, Application application) {
        // The callbacks are registered before the branches get the AFTER notice, so activity
        // events from then on reach onActivity.
        registerCallbacks(application);
        visitBranches(d -> d.onApplicationCreateV2(packageName, processName, application, ActivityStatus.AFTER));
    }

    @Override
    public void onSendBroadcast(Intent intent) {
        visitBranches(d -> d.onSendBroadcast(intent));
    }


    private void registerCallbacks(Application application) {
        try {
            // Removing first keeps a second afterApplicationCreate on the same Application from
            // adding the callbacks twice. A failure here is ignored because the instance may never
            // have been registered.
            application.unregisterActivityLifecycleCallbacks(callbacks);
        } catch (Throwable ignore) {
        }
        try {
            application.registerActivityLifecycleCallbacks(callbacks);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * HashMap values come in no set order, so branches must not depend on the order in which they
     * are called.
     */
    private void visitBranches(IVisitor<ComponentDelegateWrap> iVisitor) {
        for (ComponentDelegateWrap d : branches.values()) {
            try {
                iVisitor.on(d);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
