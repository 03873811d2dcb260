package com.meta.xyx.scratchers.event;

/** Asks the scratch-card list to scroll to its cards once the guide is over. */
public class ScrollScratchListEvent {
}
