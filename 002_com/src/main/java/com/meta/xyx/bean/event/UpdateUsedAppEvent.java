/*
 * Carries a most-recent package name and an optional uninstalled package name, and refreshes the
 * install list each time one is built.
 */
package com.meta.xyx.bean.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.utils.InstallUtil;

public class UpdateUsedAppEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    //最近的包名
    public String mostRecentPkgName;
    /**
     * Not set by either constructor, so it stays null unless setUnInstallPkgName is called.
     */
    private String unInstallPkgName;

    public UpdateUsedAppEvent() {
        // Delegates with an empty package name so the install list refresh still runs.
        this("");
    }

    public UpdateUsedAppEvent(String mostRecentPkgName) {
        this.mostRecentPkgName = mostRecentPkgName;
        // Every construction calls InstallUtil.updateInstallAllList, so creating this event is not
        // free of side effects.
        InstallUtil.updateInstallAllList();
    }

    public String getUnInstallPkgName() {
        return unInstallPkgName;
    }

    public void setUnInstallPkgName(String unInstallPkgName) {
        this.unInstallPkgName = unInstallPkgName;
    }
}
