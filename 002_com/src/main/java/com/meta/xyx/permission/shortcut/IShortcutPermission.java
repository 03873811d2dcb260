package com.meta.xyx.permission.shortcut;

/** The launcher's shortcut permission, which each phone maker places on its own settings page. */
public interface IShortcutPermission {
    /** Whether this phone's settings page for it is known. */
    boolean isCompat();

    /** Whether the launcher holds a shortcut with this title. */
    boolean isInstalled(String name);

    void jumpSetting(int requestCode);
}
