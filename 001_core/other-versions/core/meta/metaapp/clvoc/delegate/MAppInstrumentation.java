/*
 * Provides one Instrumentation wrapper for the main thread, which forwards activity resume, pause
 * and destroy to the plugin AppDelegate. getDefault reuses the instrumentation already installed
 * on the ActivityThread when it is of this type, and otherwise wraps it; repeated calls return one
 * cached object. checkInstrumentation finds this wrapper either directly or held in a field of
 * another Instrumentation. Each lifecycle override calls the delegate through callActivity, which
 * catches and reports its own errors.
 */
package core.meta.metaapp.clvoc.delegate;

import android.app.Activity;
import android.app.Instrumentation;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.debug.GlobalExceptionHandler;

import java.lang.reflect.Field;

import meta.core.client.core.InvocationStubManager;
import meta.core.client.core.VirtualCore;
import meta.core.client.hook.delegate.AppInstrumentation;
import meta.core.client.hook.proxies.am.HCallbackStub;

import mirror.android.app.ActivityThread;

public class MAppInstrumentation extends AppInstrumentation {

    private static final String TAG = "MAppInstrumentation";

    /**
     * Double-checked locking on the class: the first check avoids locking once the instance
     * exists, and the second stops two threads from both creating a wrapper.
     */
    public static MAppInstrumentation getDefault() {
        if (gDefault == null) {
            synchronized (MAppInstrumentation.class) {
                if (gDefault == null) {
                    Instrumentation instrumentation = ActivityThread.mInstrumentation.get(VirtualCore.mainThread());
                    if (instrumentation instanceof MAppInstrumentation) {
                        gDefault = (MAppInstrumentation) instrumentation;
                    } else {
                        gDefault = new MAppInstrumentation(instrumentation);
                    }
                }
            }
        }
        return gDefault;
    }
	
    private MAppInstrumentation(Instrumentation base) {
        super(base);
    }
	
    // Walks the class hierarchy looking for a field that already wraps an MAppInstrumentation
    @Override
    protected boolean checkInstrumentation(Instrumentation mInstrumentation) {
        if (mInstrumentation instanceof MAppInstrumentation) {
            return true;
        }
        // A plain Instrumentation has no subclass fields to scan, so only subclasses are searched,
        // stopping before Instrumentation itself.
        Class clazz = mInstrumentation.getClass();
        if (!Instrumentation.class.equals(clazz)) {
            while (Instrumentation.class != clazz) {
                Field[] fields = clazz.getDeclaredFields();
                if (fields != null) {
                    for (Field field : fields) {
                        if (Instrumentation.class.isAssignableFrom(field.getType())) {
                            field.setAccessible(true);
                            Object res;
                            try {
                                res = field.get(mInstrumentation);
                            } catch (IllegalAccessException e) {
                                // A field that cannot be read ends the whole search with false,
                                // even if a later field would have matched.
                                return false;
                            }
                            if (res != null && res instanceof MAppInstrumentation) {
                                return true;
                            }
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            }
        }
        return false;
    }

    @Override
    protected void checkActivityCallback() {
        InvocationStubManager.getInstance().checkEnv(HCallbackStub.class);
        InvocationStubManager.getInstance().checkEnv(MAppInstrumentation.class);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        // Destroy and pause are reported before the framework call runs, while resume is reported
        // after it.
        callActivity(activity, 8);
        super.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        super.callActivityOnResume(activity);
        // If the lifecycle callback registered by AppDelegate already reported code 6 for this
        // activity, its duplicate check drops this second report.
        callActivity(activity, 6);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        callActivity(activity, 7);
        super.callActivityOnPause(activity);
    }

    private void callActivity(Activity activity, int status) {
        try {
            // With no delegate the event is skipped. Any failure is printed and sent to
            // GlobalExceptionHandler under TAG, so it does not break the lifecycle call.
            AppDelegate delegate = MetaCore.get().getPluginActivityDelegate();
            if (null != delegate) {
                delegate.onActivity(activity, status);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            GlobalExceptionHandler.sendException(t, TAG);
        }
    }

}
