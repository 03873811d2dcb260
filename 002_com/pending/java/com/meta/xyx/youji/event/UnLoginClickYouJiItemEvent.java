package com.meta.xyx.youji.event;

/** Posted when a signed-out user taps an item of the home that needs a sign-in. */
public class UnLoginClickYouJiItemEvent {
}
