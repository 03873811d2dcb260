package meta.core.client.hook.delegate;

import android.app.Activity;
import android.app.Instrumentation;

/**
 * Stand-in for the engine's Instrumentation that sits before a game's own and hands every call
 * on to it.
 */
public class AppInstrumentation extends Instrumentation {
    protected final Instrumentation base;

    protected AppInstrumentation(Instrumentation base) {
        this.base = base;
    }

    /**
     * Whether the instrumentation already holds this one.
     */
    protected boolean checkInstrumentation(Instrumentation instrumentation) {
        return instrumentation == this;
    }

    /**
     * Puts back the engine's hooks when a game has replaced them.
     */
    protected void checkActivityCallback() {
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        checkActivityCallback();
        base.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        base.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        base.callActivityOnDestroy(activity);
    }
}
