/*
 * Registers the app's component delegates with MetaCore and works out the game package name for
 * the current process. initDelegate resets MetaCore to its default delegate and adds delegates in
 * a fixed order, some only under conditions. Last it adds a ModManagerDelegate built from
 * getGameProcessName. getGameProcessName stores a mapping from MetaCore's process name to the real
 * name in a file-backed preference store, and reads it back in processes whose name contains ":p".
 */
package com.meta.xyx;

import android.os.Build;
import android.text.TextUtils;

import bridge.call.MetaCore;

import bridgeAPI.MetaCore_;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.component.ad.SwitchProcessListener;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.mod.ModManagerDelegate;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.FileSharedPreUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.delegate.CPAUsageDelegate;
import com.meta.xyx.utils.delegate.ComponentBranches.AdsManager;
import com.meta.xyx.utils.delegate.ComponentBranches.GameShareInterceptTiming;
import com.meta.xyx.utils.delegate.ComponentBranches.HookersPreparation;
import com.meta.xyx.utils.delegate.ComponentBranches.PluginPerformanceTiming;
import com.meta.xyx.utils.delegate.ComponentBranches.PluginStatistics;
import com.meta.xyx.utils.delegate.ComponentBranches.ScreenshotListenerDelegate;
import com.meta.xyx.utils.delegate.ComponentBranches.TryPluginCrashTiming;

public class DelegateManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initDelegate() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, 11, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, null, changeQuickRedirect, true, 11, null, Void.TYPE);
            return;
        }
        // Any throwable stops registration where it occurs: delegates already added stay and the
        // rest are skipped.
        try {
            MetaCore.setDefaultComponentDelegate();
            // The ads delegate is added only above API 19 and not on AliYun OS.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && !DeviceUtil.isAliYunOs()) {
                MetaCore.addComponentDelegate(new AdsManager());
            }
            // The crash-timing delegate is added only in debug builds.
            if (LibBuildConfig.DEBUG) {
                MetaCore.addComponentDelegate(new TryPluginCrashTiming());
            }
            MetaCore.addComponentDelegate(new ScreenshotListenerDelegate());
            MetaCore.addComponentDelegate(PluginStatistics.getInstall());
            MetaCore.addComponentDelegate(new GameShareInterceptTiming());
            MetaCore.addComponentDelegate(new PluginPerformanceTiming());
            MetaCore.addComponentDelegate(new SwitchProcessListener());
            MetaCore.addComponentDelegate(new HookersPreparation());
            MetaCore.addComponentDelegate(new CPAUsageDelegate());
            // Resolved last because the mod delegate needs the name; if it throws, the catch below
            // ends registration.
            String process = getGameProcessName();
            if (LogUtil.isLog()) {
                LogUtil.d("MyApp", "取到的包名 system.processName:" + process);
            }
            MetaCore.addComponentDelegate(new ModManagerDelegate(process));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static String getGameProcessName() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 12, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 12, null, String.class);
        }
        String mainProcess = MyApp.getProcessName(MyApp.mContext);
        // A null or empty name gives "".
        if (TextUtils.isEmpty(mainProcess)) return "";
        // In a ":p" process the name saved earlier under "process_map_<name>" is used; if none has
        // been saved yet, the process name itself comes back.
        if (mainProcess.contains(":p")) {
            String packageName = FileSharedPreUtil.getString(MetaCore.getContext(), "process_map_" + mainProcess, mainProcess);
            if (LogUtil.isLog()) {
                LogUtil.d("MyApp", "取到的是p几p几的-希望交好运应该能取到正确的包名:"
                        + mainProcess + "   string:" + packageName);
            }
            return packageName;
        } else {
            if (LogUtil.isLog()) {
                LogUtil.d("MyApp", "交好运 第一次就取到正确的包名:" + mainProcess);
            }
            // Otherwise the current name is saved under a key built from MetaCore_'s process name.
            // Example: if that is "host:p0" and the current name is "pkg.game", then
            // "process_map_host:p0" stores "pkg.game", and a later process named "host:p0" reads
            // it.
            String process = MetaCore_.Method_.getProcessName();
            FileSharedPreUtil.saveString(MetaCore.getContext(), "process_map_" + process, mainProcess);
            return mainProcess;
        }
    }

}
