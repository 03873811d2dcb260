package com.meta.xyx.task.event;

/**
 * EventBus event: show the login red-packet hint on the game library.
 */
public class ShowLoginRedHintEvent {
}
