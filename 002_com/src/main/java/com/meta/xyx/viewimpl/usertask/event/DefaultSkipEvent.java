package com.meta.xyx.viewimpl.usertask.event;

/** A task with no condition was pressed: the user is sent to the games. */
public class DefaultSkipEvent {
}
