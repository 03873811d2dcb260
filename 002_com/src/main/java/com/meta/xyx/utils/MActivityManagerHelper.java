/*
 * Thin static front for LibMActivityManagerHelper that launches a target by url. The Activity
 * overload, which the deprecated url-only overload also reaches, first records the url with
 * GiftClient.setTopWindowPackage. The Intent overload and gotoPlayGameActivity pass straight
 * through. checkApkExist asks bridge.call.MetaCore whether a package is installed.
 */
package com.meta.xyx.utils;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.mod.gift.GiftClient;

public class MActivityManagerHelper {
    /**
     * Every method except checkApkExist consults PatchProxy with this field and skips its body
     * when PatchProxy reports support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Deprecated
    public static boolean startActivity(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 11142, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 11142, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Passes a null Activity, so LibMActivityManagerHelper's handling of a missing Activity
        // applies.
        return startActivity(url, (Activity) null);
    }

    public static boolean startActivity(String url, Activity context) {
        if (PatchProxy.isSupport(new Object[]{url, context}, null, changeQuickRedirect, true, 11143, new Class[]{String.class, Activity.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, context}, null, changeQuickRedirect, true, 11143, new Class[]{String.class, Activity.class}, Boolean.TYPE)).booleanValue();
        }

        // The url is handed to GiftClient before the launch; launches through the Intent overload
        // or gotoPlayGameActivity do not update it.
        GiftClient.setTopWindowPackage(url);

        return LibMActivityManagerHelper.startActivity(url, context);
    }

    public static void startActivity(String url, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{url, intent}, null, changeQuickRedirect, true, 11144, new Class[]{String.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{url, intent}, null, changeQuickRedirect, true, 11144, new Class[]{String.class, Intent.class}, Void.TYPE);
            return;
        }
        LibMActivityManagerHelper.startActivity(url, intent);
    }

    public static void gotoPlayGameActivity(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 11145, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{url}, null, changeQuickRedirect, true, 11145, new Class[]{String.class}, Void.TYPE);
            return;
        }
        LibMActivityManagerHelper.gotoPlayGameActivity(url);
    }

    /** Whether the game core holds the package. */
    public static boolean checkApkExist(String packageName) {
        // Any Throwable, including errors as well as exceptions, yields false, so false does not
        // tell an absent package apart from a failed query.
        try {
            return bridge.call.MetaCore.isAppInstalled(packageName);
        } catch (Throwable e) {
            return false;
        }
    }
}
