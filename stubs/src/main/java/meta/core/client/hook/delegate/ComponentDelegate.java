package meta.core.client.hook.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * Stand-in for the engine's older hook that hears a game's application, activities and broadcasts.
 */
public interface ComponentDelegate {
    void beforeApplicationCreate(Application application);

    void afterApplicationCreate(Application application);

    void beforeActivityCreate(Activity activity);

    void beforeActivityResume(Activity activity);

    void beforeActivityPause(Activity activity);

    void beforeActivityDestroy(Activity activity);

    void afterActivityCreate(Activity activity);

    void afterActivityResume(Activity activity);

    void afterActivityPause(Activity activity);

    void afterActivityDestroy(Activity activity);

    void onSendBroadcast(Intent intent);
}
