/*
 * Checks whether a home-screen shortcut with a given title exists, and opens a settings screen
 * where the user can grant shortcut permission. At class load, the lower-cased manufacturer string
 * picks one builder, which asks the package manager whether a known vendor settings activity
 * resolves; the result, or null when nothing resolves, is cached in INTENT_TARGET. isCompat
 * reports whether that intent exists, and jumpSetting launches it through the Source, otherwise
 * the app-details screen. isInstalled finds a launcher content-provider authority once, caches it
 * in AUTHORITY, and queries that provider's favorites table by title.
 */
package com.meta.xyx.permission.shortcut;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.permission.source.Source;

import java.util.List;

/**
 * 手机厂商对快捷方式权限适配实现类
 * 在没有适配的手机上，跳转系统页面
 * 根据手机名称进行手机品牌适配
 */

public class ShortcutPermissionImpl implements IShortcutPermission {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lower-cased once at class load; isMark tests it by substring, so any manufacturer string
     * containing a token matches.
     */
    private static final String MARK = Build.MANUFACTURER.toLowerCase();
    /**
     * Shared by all instances and filled lazily by isInstalled. getAuthorityFromPermission never
     * returns an empty string, so the provider scan runs at most once per process unless calls
     * race.
     */
    private static String AUTHORITY = null;
    private static final boolean DEBUG = false;

    /**
     * Built during class initialization using the context from MetaCore. HAS_DEF_INTENT is a
     * compile-time constant, so its later declaration is already inlined here.
     */
    private static final Intent INTENT_TARGET = initIntent();
    private Source mSource;

    public ShortcutPermissionImpl(Source source) {
        this.mSource = source;
    }

    // init Intent
    private static Intent initIntent() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7419, null, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7419, null, Intent.class);
        }
        // The first token that matches wins. Any other manufacturer goes to defaultApi with
        // HAS_DEF_INTENT false, which yields null.
        return isMark("huawei") ? huaweiApi(MetaCore.getContext()) :
                isMark("xiaomi") ? xiaomiApi(MetaCore.getContext()) :
                        isMark("oppo") ? oppoApi(MetaCore.getContext()) :
                                isMark("vivo") ? vivoApi(MetaCore.getContext()) :
                                        isMark("meizu") ? meizuApi(MetaCore.getContext()) :
                                                defaultApi(MetaCore.getContext(), HAS_DEF_INTENT);
    }

    // filter manufacturer
    private static boolean isMark(String paramString) {
        if (PatchProxy.isSupport(new Object[]{paramString}, null, changeQuickRedirect, true, 7420, new Class[]{String.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{paramString}, null, changeQuickRedirect, true, 7420, new Class[]{String.class}, boolean.class);
        }
        return MARK.contains(paramString);
    }

    @Override
    public boolean isCompat() {
        // False when the manufacturer matched no token or no vendor activity resolved, because
        // every fallback uses HAS_DEF_INTENT, which is false, and so yields null.
        return INTENT_TARGET != null;
    }

    @Override
    public boolean isInstalled(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 7421, new Class[]{String.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 7421, new Class[]{String.class}, boolean.class);
        }
        // An empty title or a missing context returns false without touching the provider.
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        if (mSource.getContext() == null) {
            return false;
        }
        final boolean result;
        if (TextUtils.isEmpty(AUTHORITY)) {
            AUTHORITY = getAuthorityFromPermission(mSource.getContext());
        }
        if (!TextUtils.isEmpty(AUTHORITY)) {
            ContentResolver resolver = mSource.getContext().getContentResolver();
            Cursor cursor = null;
            try {
                // 1.这里先不校验图片
                cursor = resolver.query(Uri.parse(AUTHORITY), new String[]{"title"},
                        "title=?",
                        new String[]{name}, null);
                // True when at least one row matches; a null cursor counts as not installed.
                result = cursor != null && cursor.getCount() > 0;
            } catch (Exception e) {
                // Any failure of the query, such as a SecurityException when the launcher provider
                // demands a permission, is reported as not installed.
                e.printStackTrace();
                return false;
            } finally {
                // Runs before the value is returned on both the result path and the exception
                // path, so the cursor is closed in either case.
                if (cursor != null && !cursor.isClosed()) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        } else {
            return result = false;
        }
    }

    private void printShortcutName(Cursor cursor) {
        if (PatchProxy.isSupport(new Object[]{cursor}, this, changeQuickRedirect, false, 7422, new Class[]{Cursor.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{cursor}, this, changeQuickRedirect, false, 7422, new Class[]{Cursor.class}, void.class);
            return;
        }
        // Logs column 0 of every row, starting from the first. With the projection used in
        // isInstalled, column 0 is the title.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Log.d("ShortcutPermission", "isInstalled() called with course: title[0]=" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
    }

    @Override
    public void jumpSetting(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 7423, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 7423, new Class[]{int.class}, void.class);
            return;
        }
        Intent intent;

        if (isCompat()) {
            try {
                // Launches a copy, so the shared static INTENT_TARGET is never changed by the
                // launch.
                intent = new Intent(INTENT_TARGET);
                mSource.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                // If the vendor screen fails to start, the app's own details screen is used
                // instead, so the user always lands somewhere.
                intent = defaultApi(mSource.getContext(), true);
                mSource.startActivityForResult(intent, requestCode);
            }
        } else {
            // The fallback here passes true, so it always yields a launchable app-details intent,
            // unlike the class-load fallbacks.
            intent = defaultApi(mSource.getContext(), true);
            mSource.startActivityForResult(intent, requestCode);
        }

    }

    // default
    private static final boolean HAS_DEF_INTENT = false; // true 跳转应用详情

    /**
     * With needIntent true, returns the system app-details screen for this app's package; with
     * false, returns null, which the vendor builders use to mean that no screen was found.
     */
    private static Intent defaultApi(Context context, boolean needIntent) {
        if (PatchProxy.isSupport(new Object[]{context, new Boolean(needIntent)}, null, changeQuickRedirect, true, 7424, new Class[]{Context.class, boolean.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Boolean(needIntent)}, null, changeQuickRedirect, true, 7424, new Class[]{Context.class, boolean.class}, Intent.class);
        }
        if (needIntent) {
            Intent defIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            defIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            return defIntent;
        }
        return null;
    }

    // huawei
    private static Intent huaweiApi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7425, new Class[]{Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7425, new Class[]{Context.class}, Intent.class);
        }
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
        // The explicit component is used only if the package manager resolves it on this device.
        return hasActivity(context, intent) ? intent : defaultApi(context, HAS_DEF_INTENT);
    }

    // xiaomi
    private static Intent xiaomiApi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7426, new Class[]{Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7426, new Class[]{Context.class}, Intent.class);
        }
        final String PACKAGE_INFO = "miui.intent.action.APP_PERM_EDITOR";
        final String EXTRA_PACKAGE_NAME = "extra_pkgname";
        // The same Intent object is tried three times. The first try resolves by action with the
        // package extra, and each later setClassName adds an explicit component while keeping the
        // action and the extra.
        Intent intent = new Intent(PACKAGE_INFO);
        intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
        if (hasActivity(context, intent)) {
            return intent;
        }

        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        if (hasActivity(context, intent)) {
            return intent;
        }

        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        if (hasActivity(context, intent)) {
            return intent;
        }
        // Reached only when none of the three forms resolves.
        return defaultApi(context, HAS_DEF_INTENT);
    }

    // vivo
    private static Intent vivoApi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7427, new Class[]{Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7427, new Class[]{Context.class}, Intent.class);
        }
        Intent intent = new Intent();
        intent.setClassName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity");
        // Same probe-then-fallback pattern as the other vendor builders, with a single candidate
        // component.
        return hasActivity(context, intent) ? intent : defaultApi(context, HAS_DEF_INTENT);
    }

    // oppo
    private static Intent oppoApi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7428, new Class[]{Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7428, new Class[]{Context.class}, Intent.class);
        }
        Intent intent = new Intent();
        intent.setClassName("com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity");
        return hasActivity(context, intent) ? intent : defaultApi(context, HAS_DEF_INTENT);
    }

    // meizu
    private static Intent meizuApi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7429, new Class[]{Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7429, new Class[]{Context.class}, Intent.class);
        }
        // Always null, because HAS_DEF_INTENT is false, so isCompat is false on devices routed
        // here.
        return defaultApi(context, HAS_DEF_INTENT); // 这里先不适配魅族
    }

    // 判断是否可以跳转
    private static boolean hasActivity(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, true, 7430, new Class[]{Context.class, Intent.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, true, 7430, new Class[]{Context.class, Intent.class}, boolean.class);
        }
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is how
        // implicit intents are resolved when started.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 获取 Launcher 快捷方式数据的 URI
     */

    private static String getAuthorityFromPermission(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7431, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7431, new Class[]{Context.class}, String.class);
        }
        // The first attempt looks for a provider guarded by the stock launcher READ_SETTINGS
        // permission.
        String mAuthority = getAuthorityFromPermissionDefault(context);

        if (mAuthority == null || mAuthority.trim().equals("")) {
            // Builds the permission from the current launcher package, for example
            // "com.example.home.permission.READ_SETTINGS". When no launcher package is found, this
            // becomes just ".permission.READ_SETTINGS".
            String mPermission = getCurrentLauncherPackageName(context) + ".permission.READ_SETTINGS";
            mAuthority = getThirdAuthorityFromPermission(context, mPermission);

            if (TextUtils.isEmpty(mAuthority)) {
                // The last resort guesses by SDK level: below FROYO gives launcher, FROYO through
                // JELLY_BEAN_MR2 gives launcher2, and KITKAT (19) and above gives launcher3.
                int v = Build.VERSION.SDK_INT;
                if (v < Build.VERSION_CODES.FROYO) {
                    mAuthority = "com.android.launcher.settings";
                } else if (v < Build.VERSION_CODES.KITKAT) {
                    mAuthority = "com.android.launcher2.settings";
                } else {
                    mAuthority = "com.android.launcher3.settings";
                }
            }
        }
        mAuthority = "content://" + mAuthority + "/favorites?notify=true";

        return mAuthority;
    }

    private static String getCurrentLauncherPackageName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7432, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7432, new Class[]{Context.class}, String.class);
        }
        // 通过 PackageManager 的 resolveActivity() 方法找到当前 Android 系统的 Launcher 入口
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Flag 0 resolves the single activity that would handle the home intent.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);

        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            // The "android" package belongs to the system chooser, meaning no single home app is
            // set, so no launcher package is reported.
            if (resolveInfo.activityInfo.packageName.equals("android")) {
                return "";

            } else {
                return resolveInfo.activityInfo.packageName;
            }
        }
        return "";
    }

    private static String getAuthorityFromPermissionDefault(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7433, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7433, new Class[]{Context.class}, String.class);
        }
        return getThirdAuthorityFromPermission(context, "com.android.launcher.permission.READ_SETTINGS");
    }

    private static String getThirdAuthorityFromPermission(Context context, String paramString) {
        if (PatchProxy.isSupport(new Object[]{context, paramString}, null, changeQuickRedirect, true, 7434, new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, paramString}, null, changeQuickRedirect, true, 7434, new Class[]{Context.class, String.class}, String.class);
        }
        // An empty permission returns "" before scanning packages.
        if (TextUtils.isEmpty(paramString)) {
            return "";
        }
        try {
            // Loads provider details for every installed package, which can be slow on devices
            // with many apps.
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packageInfos == null) {
                return "";
            }
            String mAuthority = "";
            for (PackageInfo packageInfo : packageInfos) {
                ProviderInfo[] providers = packageInfo.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        // A provider qualifies when either its read or its write permission equals
                        // the requested one.
                        if (!paramString.equals(provider.readPermission)
                                && !paramString.equals(provider.writePermission)) {
                            continue;
                        }
                        String mAuthority2 = provider.authority;
                        if (!TextUtils.isEmpty(mAuthority2)) {
                            // Among the qualifying providers, the authority must contain one of
                            // these settings tokens. The loop overwrites mAuthority, so the last
                            // match in package order wins.
                            if (mAuthority2.contains(".launcher.settings")
                                    || mAuthority2.contains(".twlauncher.settings")
                                    || mAuthority2.contains(".launcher2.settings")) {
                                mAuthority = mAuthority2;
                            }
                        }
                    }
                }
            }
            return mAuthority;
        } catch (Exception e) {
            // Any failure while scanning returns "", so getAuthorityFromPermission moves on to its
            // next fallback.
            e.printStackTrace();
            return "";
        }
    }
}
