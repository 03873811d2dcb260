package com.meta.xyx.newsignup.bean;

/**
 * EventBus event: the task tab was opened while today's sign-in is still to do.
 */
public class ClickTaskBottonEvent {
}
