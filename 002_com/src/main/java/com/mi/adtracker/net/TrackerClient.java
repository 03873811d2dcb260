package com.mi.adtracker.net;

/**
 * Stand-in for the ad tracker's server, which cannot be had here: nothing is sent, and no event is ever accepted.
 */
public final class TrackerClient {

    /**
     * Whether the tracker accepted the encoded event: never.
     */
    public static boolean send(String encodedEvent) {
        return false;
    }
}
