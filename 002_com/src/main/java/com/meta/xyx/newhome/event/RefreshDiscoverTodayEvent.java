package com.meta.xyx.newhome.event;

/**
 * Asks for a new set of "discover today" games.
 */
public class RefreshDiscoverTodayEvent {
}
