package meta.core.client.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the engine's callback about a game's application and broadcasts.
 */
public interface AppCallback {
    default void beforeStartApplication(String packageName, String processName, Context context) {
    }

    default void beforeApplicationCreate(String packageName, String processName, Application application) {
        beforeApplicationCreate(application);
    }

    default void afterApplicationCreate(String packageName, String processName, Application application) {
        afterApplicationCreate(application);
    }

    /** The older engine's form, without the package and process. */
    default void beforeApplicationCreate(Application application) {
    }

    default void afterApplicationCreate(Application application) {
    }

    void onSendBroadcast(Intent intent);
}
