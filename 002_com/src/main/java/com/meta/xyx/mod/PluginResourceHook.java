/*
 * Adds the host APK's path to an Application's AssetManager and builds one Resources object over
 * it, kept in resources_ for other code. It then calls FMTool.makeH with
 * ContextWrapper.getResources and ActivityContextF and stores the returned Method in
 * resourceFunc_. init must run before either static field is read, since both stay null until
 * then.
 */
package com.meta.xyx.mod;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.Log;

import bridge.call.FMTool;
import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.utils.LogUtil;

import java.lang.reflect.Method;

public class PluginResourceHook {
    public static Resources resources_;
    public static Method resourceFunc_;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Application context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 5236, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 5236, new Class[]{Application.class}, Void.TYPE);
            return;
        }
        Method addAssetPathMethod = null;
        try {
            // addAssetPath is not public API, so it is found by reflection on the AssetManager's
            // runtime class. On failure the method stays null, and the invoke below throws into
            // its own catch.
            addAssetPathMethod = context.getAssets().getClass().getMethod("addAssetPath", String.class);
        } catch (Exception e) {
            Log.e("PluginResourceHook", "init: ", e);
        }
        String apkPath = "";
        try {
            ApplicationInfo applicationInfo = MetaCore.getContext()
                    .getPackageManager()
                    .getPackageInfo(MetaCore.getContext().getPackageName(), 0)
                    .applicationInfo;
            // publicSourceDir is preferred, and sourceDir is used when it is null. If the package
            // lookup throws, apkPath stays "".
            if (applicationInfo.publicSourceDir != null) {
                apkPath = applicationInfo.publicSourceDir;
            } else {
                apkPath = applicationInfo.sourceDir;
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }

        if (LogUtil.isLog()) {
            LogUtil.d("ActivityContextF - PluginResourceHook", "init [context] " + apkPath);
        }
        try {
            // The returned cookie is only logged. A failure is logged and reported through
            // PublicInterfaceDataManager, and init carries on.
            Object cookie = addAssetPathMethod.invoke(context.getAssets(), apkPath);
            if (LogUtil.isLog()) {
                LogUtil.d("PluginResourceHook", "init: " + cookie);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (LogUtil.isLog()) {
                LogUtil.d("PluginResourceHook", "init: " + e);
            }
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e);
        }
        // Built after the path is added, so this Resources reads from the extended AssetManager
        // with the context's current display metrics and configuration.
        resources_ = new Resources(context.getAssets(),
                context.getResources().getDisplayMetrics(),
                context.getResources().getConfiguration());

        try {
            // Any Throwable from this call is printed, and resourceFunc_ is left unchanged.
            resourceFunc_ = FMTool.makeH(
                    context,
                    "android.content.ContextWrapper",
                    "getResources",
                    new Class[]{},
                    "()Landroid/content/res/Resources;",
                    ActivityContextF.class,
                    new Class[]{},
                    "()Landroid/content/res/Resources;", false
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
