package com.meta.xyx.classify.event;

/**
 * The classify page's "more" entry was tapped: the page folds or unfolds its list.
 */
public class LoadMoreEvent {
}
