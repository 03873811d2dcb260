package com.meta.xyx.newhome.event;

/**
 * Shows the red-packet hint for a signed-out user.
 */
public class ShowUnLoginRedHintImg {
}
