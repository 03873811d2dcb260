package com.meta.xyx.bean.event;

/** Asks the home to open its task tab. */
public class GotoTaskEvent {
}
