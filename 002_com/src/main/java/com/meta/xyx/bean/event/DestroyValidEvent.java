package com.meta.xyx.bean.event;

/** The account's destroy request has taken effect: the user is signed out. */
public class DestroyValidEvent {
}
