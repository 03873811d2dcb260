package com.meta.xyx.task.event;

/**
 * EventBus event: scroll the task list to its bottom.
 */
public class ScrollerTaskFragmentBootom {
}
