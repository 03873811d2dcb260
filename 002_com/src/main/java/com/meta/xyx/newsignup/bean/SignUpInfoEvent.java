package com.meta.xyx.newsignup.bean;

/**
 * EventBus event: the user's sign-in state was loaded or changed.
 */
public class SignUpInfoEvent {
}
