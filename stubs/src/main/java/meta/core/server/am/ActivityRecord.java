package meta.core.server.am;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * Stand-in for the engine's record of a started activity; this build keeps no activity stack,
 * so none is made.
 */
public class ActivityRecord {
    public TaskRecord task;
    public IBinder token;
    public ComponentName component;
    public int launchMode;
    public boolean marked;
}
