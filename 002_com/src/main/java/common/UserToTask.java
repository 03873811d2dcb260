package common;

import java.io.Serializable;

/**
 * The player's current task and how far it has come.
 */
public class UserToTask implements Serializable {
    private final int taskId;
    private final int progress;

    public UserToTask(int taskId, int progress) {
        this.taskId = taskId;
        this.progress = progress;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getProgress() {
        return progress;
    }
}
