package com.meta.xyx.youji.event;

/** Posted as the home opens a scratch card, so the pages of the home can close their guides. */
public class RouteToScrapingCardEvent {
}
