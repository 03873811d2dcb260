package com.meta.xyx.classify.bean;

/**
 * Start this game from a list (posted by the list's adapter, handled by the screen showing it).
 */
public class StartItemGameEvent {
    private final String packageName;
    private final String gameName;

    public StartItemGameEvent(String packageName, String gameName) {
        this.packageName = packageName;
        this.gameName = gameName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGameName() {
        return gameName;
    }
}
