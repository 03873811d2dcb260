package com.meta.xyx.permission;

/**
 * A permission request that waits for the user's answer to its rationale: execute() goes on with
 * the request, cancel() gives it up.
 */
public interface RequestExecutor {
    void execute();

    void cancel();
}
