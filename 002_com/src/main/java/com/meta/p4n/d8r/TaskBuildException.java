package com.meta.p4n.d8r;

/**
 * A task built without what it needs to run.
 */
public class TaskBuildException extends Exception {
    public TaskBuildException(String message) {
        super(message);
    }
}
