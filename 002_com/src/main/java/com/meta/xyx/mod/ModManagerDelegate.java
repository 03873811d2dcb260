package com.meta.xyx.mod;

import android.app.Application;

import com.meta.xyx.LibCons;
import com.meta.xyx.utils.LogUtil;

import fake.ComponentDelegateWrapFE;

/**
 * The app's own views inside a game (mods) are built on {@link com.meta.xyx.ModContextManager},
 * which stands on the game process's application: it is kept here once the game's application
 * exists.
 */
public class ModManagerDelegate extends ComponentDelegateWrapFE {
    private final String gameProcess;

    public ModManagerDelegate(String gameProcess) {
        this.gameProcess = gameProcess;
    }

    @Override
    public void onApplicationCreate(Application application, int event) {
        if (event == 2 && LibCons.gApp == null) {
            LibCons.init(application);
            LogUtil.d("ModManagerDelegate", "mod context for", gameProcess);
        }
    }
}
