package com.meta.xyx.provider.router;

/** The screen a login was asked from; its name reaches the login screen as the login type. */
public enum LoginType {
    YOUJI
}
