package bridge.core;

import android.content.Context;
import android.content.Intent;

import com.meta.xyx.App;

/**
 * Hands an event of the core to the host app as a broadcast whose action is the event's name.
 */
public class XEventBroadcaster {

    /**
     * The intent may be null for events without data.
     */
    public static void broadcast(String event, Intent intent) {
        Context context = App.attachBaseContext;
        Intent broadcast = intent == null ? new Intent() : new Intent(intent);
        broadcast.setAction(event);
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }
}
