package com.meta.xyx.scratchers.event;

/** The scratch-card guide of the first start is over. */
public class ScratcherGuideFinishEvent {
}
