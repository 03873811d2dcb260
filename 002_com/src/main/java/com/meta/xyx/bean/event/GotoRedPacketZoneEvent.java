/*
 * Carries no fields, so any meaning lies in the event type alone.
 */
package com.meta.xyx.bean.event;

public class GotoRedPacketZoneEvent {
}
