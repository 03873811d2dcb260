package meta.core.server.am;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's record of a task; this build keeps no activity stack, so none is
 * made.
 */
public class TaskRecord {
    public int taskId;
    public int userId;
    public Intent taskRoot;
    public final List<ActivityRecord> activities = new ArrayList<>();
}
