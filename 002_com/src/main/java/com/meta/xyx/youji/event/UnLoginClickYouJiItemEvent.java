package com.meta.xyx.youji.event;

/**
 * EventBus event: an entry that needs a signed-in user was tapped while signed out.
 */
public class UnLoginClickYouJiItemEvent {
}
