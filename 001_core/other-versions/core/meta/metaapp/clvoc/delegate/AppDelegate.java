/*
 * Passes application and activity lifecycle events on to a set of registered ComponentDelegateWrap
 * branches. Activity events come from the Application lifecycle callbacks, which this class
 * registers after the application is created, or from outside callers of onActivity, and each
 * event carries an integer code. onActivity drops an event that repeats the previous one, resets
 * the renderer monitor timestamp, logs the event, reports resumes and pauses to Service, and then
 * calls every branch. Each branch call is wrapped so that one throwing branch does not stop the
 * others from being notified.
 */
package core.meta.metaapp.clvoc.delegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.delegate.ActivityStatus;
import core.meta.metaapp.common.delegate.ComponentDelegateWrap;
import core.meta.metaapp.nativeengine.NativeHookEngine;
import core.meta.metaapp.snitch.Service;

import java.util.HashMap;
import java.util.Map;

import meta.core.client.core.AppCallback;

public class AppDelegate implements AppCallback {

    /**
     * Keyed by the branch's hashCode, so adding the same branch twice keeps one entry, and two
     * branches with equal hash codes replace each other. HashMap defines no iteration order, so
     * the order in which branches are notified is not defined.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, ComponentDelegateWrap> branches = new HashMap<>();

    /**
     * Turns each framework callback into an event code. The created and save-instance-state
     * callbacks also pass their Bundle to the branches before the plain event.
     */
    private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            onActivityBundle(activity, 3, savedInstanceState);
            onActivity(activity, 3);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            onActivity(activity, 4);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onActivity(activity, 6);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onActivity(activity, 7);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            onActivity(activity, 5);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            onActivityBundle(activity, 9, outState);
            onActivity(activity, 9);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            onActivity(activity, 8);
        }

    };
    /**
     * The last forwarded activity and code, read only by the duplicate check in onActivity.
     */
    private Activity recentActivity = null;
    private int recentEvent = -1;

    public AppDelegate() {
    }

    public void add(ComponentDelegateWrap branch) {
        branches.put(branch.hashCode(), branch);
    }

    /**
     * Removes by hash code, so any branch with the same hashCode is dropped, not only this object.
     */
    public void remove(ComponentDelegateWrap branch) {
        if (branches.containsKey(branch.hashCode())) {
            branches.remove(branch.hashCode());
        }
    }

    public void onActivity(Activity activity, int event) {
        // Skip repeated notifications for the same activity and event
        if (activity == recentActivity && event == recentEvent)
            return;
        // Only the previous pair is remembered: resume, pause, resume for one activity forwards
        // all three, while two resumes in a row forward only one.
        recentActivity = activity;
        recentEvent = event;

		NativeHookEngine.resetRendererMonitorTimestamp();

        Debug.logT("AppDelegate", activity, ActivityStatus.keyWords.get(event));
		
		// Resume (6) and pause (7) reach Service before any branch sees them.
		if (event == 6) {
			Service.snitchActivityResume(activity);
		} else if (event == 7) {
			Service.snitchActivityPause(activity);
		}
		
        for (ComponentDelegateWrap branch : branches.values()) {
            try{
                branch.onActivity(activity, event);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void onActivityBundle(Activity activity, int event, Bundle bundle) {
        for (ComponentDelegateWrap branch : branches.values()) {
            try {
                branch.onActivityBundle(activity, event, bundle);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void beforeApplicationCreate(Application application) {
        for (ComponentDelegateWrap branch : branches.values()) {
            try {
                // Phase 1 marks the call made before the application is created;
                // afterApplicationCreate passes 2.
                branch.onApplicationCreate(application, 1);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void afterApplicationCreate(Application application) {
        try {
            // Unregistering first keeps the callbacks from being registered twice if this runs
            // again. A failure here is ignored, and registration is still attempted.
            application.unregisterActivityLifecycleCallbacks(callbacks);
        } catch (Throwable t) {
        }
        try {
            application.registerActivityLifecycleCallbacks(callbacks);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        for (ComponentDelegateWrap branch : branches.values()) {
            try {
                branch.onApplicationCreate(application, 2);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onSendBroadcast(Intent intent) {
        for (ComponentDelegateWrap branch : branches.values()) {
            try {
                branch.onSendBroadcast(intent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
