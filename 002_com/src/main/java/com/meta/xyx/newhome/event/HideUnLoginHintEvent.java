package com.meta.xyx.newhome.event;

/**
 * Takes away the hint that asks a signed-out user to sign in.
 */
public class HideUnLoginHintEvent {
}
