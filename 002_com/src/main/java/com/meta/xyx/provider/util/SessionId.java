package com.meta.xyx.provider.util;

import java.util.UUID;

/**
 * The id of this run of the app, which every analytics event carries.
 */
public class SessionId {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getSessionId() {
        return SESSION_ID;
    }
}
