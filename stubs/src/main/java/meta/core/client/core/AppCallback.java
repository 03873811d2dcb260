package meta.core.client.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the engine's callback about a game's application and broadcasts.
 */
public interface AppCallback {
    void beforeStartApplication(String packageName, String processName, Context context);

    void beforeApplicationCreate(String packageName, String processName, Application application);

    void afterApplicationCreate(String packageName, String processName, Application application);

    void onSendBroadcast(Intent intent);
}
