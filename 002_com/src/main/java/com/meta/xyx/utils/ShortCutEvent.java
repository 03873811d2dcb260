/*
 * Removes a game's home-screen shortcut through MetaCore and updates the stored flags for it.
 * removeShortCut reads a per-package "shortcut_setup" flag from SharedPrefUtil. It sends an
 * analytics event and clears the flag only when the flag is set, and a missing flag counts as set.
 * It then resets a per-package "not remind" flag and asks MetaCore.removeShortcut to do the
 * removal, passing the shared callback that answers icon and name queries.
 */
package com.meta.xyx.utils;

import bridge.base.BridgeCallback;
import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;

public class ShortCutEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Answers MetaCore queries by name: "getIcon" returns the first argument unchanged, "getName"
     * returns the first argument with "233" put in front, and any other name gets null. Both
     * branches read args[0], so those two queries need at least one argument.
     */
    private static BridgeCallback callback = (name, args) -> {
        if (PatchProxy.isSupport(new Object[]{name, args}, null, changeQuickRedirect, true, 11224, new Class[]{String.class, Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{name, args}, null, changeQuickRedirect, true, 11224, new Class[]{String.class, Object[].class}, Object.class);
        }
        if ("getIcon".equals(name)) {
            return args[0];
        } else if ("getName".equals(name)) {
            return "233" + args[0];
        }
        return null;
    };

    public static void isSetUpShortCut(String packageName, String gameName) {
    }

    public static void setupShortCut(String packageName) {

    }

    public static void removeShortCut(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, null, changeQuickRedirect, true, 11223, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName}, null, changeQuickRedirect, true, 11223, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The key is the package name followed by "shortcut_setup"; the default of true means a
        // package that was never recorded is treated as having a shortcut.
        boolean isSetupShortcut = SharedPrefUtil.getBoolean(MetaCore.getContext(), packageName + "shortcut_setup", true);
        if (isSetupShortcut) {
            AnalyticsHelper.analyticsCountEvent("event_remove_game_short_cut", "packageName", packageName);
            // Clearing the flag here keeps the analytics event from being sent again on a later
            // removal of the same package.
            SharedPrefUtil.saveBoolean(MetaCore.getContext(), packageName + "shortcut_setup", false);
        }
        // This key puts the fixed prefix first and the package name after it, the reverse order of
        // the flag above.
        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "short_cut_dialog_not_remind" + packageName, false);
        try {
            MetaCore.removeShortcut(0, packageName, null, callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
