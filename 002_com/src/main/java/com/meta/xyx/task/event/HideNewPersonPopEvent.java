package com.meta.xyx.task.event;

/**
 * EventBus event: hide the new-user reward hint on the game library.
 */
public class HideNewPersonPopEvent {
}
