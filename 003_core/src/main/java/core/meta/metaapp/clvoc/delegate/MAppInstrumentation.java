/*
 * Replaces the main thread's Instrumentation with a single wrapper that forwards resume, pause and
 * destroy to the plugin AppDelegate from MetaCore. getDefault reads the current mInstrumentation
 * of the main ActivityThread and reuses it if it already is an MAppInstrumentation, which stops
 * wrappers from stacking. checkInstrumentation tells whether an instrumentation is this class or
 * holds one in a field.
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

    private static MAppInstrumentation gDefault;

    /**
     * Checked twice, outside and inside the class lock, so only one thread builds the instance.
     */
    public static MAppInstrumentation getDefault() {
        if (gDefault == null) {
            synchronized (MAppInstrumentation.class) {
                if (gDefault == null) {
                    gDefault = create0();
                }
            }
        }
        return gDefault;
    }

    private static MAppInstrumentation create0() {
        // Reads the Instrumentation that the main ActivityThread is using right now through the
        // mirror reflection field.
        Instrumentation base = ActivityThread.mInstrumentation.get(VirtualCore.mainThread());
        if (base instanceof MAppInstrumentation) {
            return (MAppInstrumentation) base;
        }
        return new MAppInstrumentation(base);
    }

    private MAppInstrumentation(Instrumentation base) {
        super(base);
    }

    @Override
    protected boolean checkInstrumentation(Instrumentation instrumentation) {
        if (instrumentation instanceof MAppInstrumentation) {
            return true;
        }
        Class<?> InstrumentationClass = Instrumentation.class, baseInstrumentationClass = Instrumentation.class;
        Class<?> subInstrumentationClass = instrumentation.getClass();
        if (baseInstrumentationClass.equals(subInstrumentationClass)) {
            return false;
        }
        // 沿继承链查找是否有字段持有MAppInstrumentation
        do {
            Field[] fields = subInstrumentationClass.getDeclaredFields();
            if (fields != null) {
                for (Field f : fields) {
                    if (InstrumentationClass.isAssignableFrom(f.getType())) {
                        f.setAccessible(true);
                        try {
                            Object o = f.get(instrumentation);
                            if (o != null && o instanceof MAppInstrumentation) {
                                return true;
                            }
                        } catch (IllegalAccessException e) {
                            return false;
                        }
                    }
                }
            }
            baseInstrumentationClass = Instrumentation.class;
            subInstrumentationClass = subInstrumentationClass.getSuperclass();
        } while (!baseInstrumentationClass.equals(subInstrumentationClass));

        return false;
    }

    @Override
    protected void checkActivityCallback() {
        InvocationStubManager.getInstance().checkEnv(HCallbackStub.class);
        InvocationStubManager.getInstance().checkEnv(MAppInstrumentation.class);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        callActivity(activity, 8);
        super.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        super.callActivityOnResume(activity);
        callActivity(activity, 6);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        callActivity(activity, 7);
        super.callActivityOnPause(activity);
    }

    /**
     * Errors are printed and reported instead of thrown, so the super lifecycle call still runs.
     */
    private void callActivity(Activity aty, int i) {
        try {
            AppDelegate pad = MetaCore.get().getPluginActivityDelegate();
            if (pad != null) {
                // These raw codes go through the same deduplication as the lifecycle callbacks, so
                // an event seen by both paths is handled once.
                pad.onActivity(aty, i);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            GlobalExceptionHandler.sendException(e, TAG);
        }
    }
}
