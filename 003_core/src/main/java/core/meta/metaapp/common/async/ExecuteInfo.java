package core.meta.metaapp.common.async;

import core.meta.metaapp.common.utils.Lazy;

/**
 * One job that Async runs: its thread, where it was started from and since when.
 */
class ExecuteInfo {
    final long id;
    private final String name;
    private final StackTraceElement caller;
    private final long startTime = Lazy.time();

    ExecuteInfo(Thread thread, StackTraceElement caller) {
        this.id = thread.getId();
        this.name = thread.getName();
        this.caller = caller;
    }

    /**
     * Seconds since the job started.
     */
    long getLife() {
        return (Lazy.time() - startTime) / 1000;
    }

    @Override
    public String toString() {
        return String.format("%s(%s) from %s, %ss", name, id, caller, getLife());
    }
}
