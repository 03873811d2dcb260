/*
 * Picks the backend tier from the SERVER_TYPE manifest meta-data and caches it in TYPE after the
 * first lookup that has a Context.
 */
package core.meta.metaapp.common.G.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import core.meta.metaapp.clvoc.client.MetaCore;

public class ServerType {
    public static final int SERVER_UNRESOLVED = 0;
    public static final int SERVER_TEST       = 1;
    public static final int SERVER_PRE        = 2;
    public static final int SERVER_ONLINE     = 3;

    private static final String META_KEY = "SERVER_TYPE";

    private static volatile int TYPE = SERVER_UNRESOLVED;

    public static int getServerType() { return getServerType(MetaCore.get().getContext()); }

    /**
     * With a null context nothing is resolved and the cached TYPE is returned, which stays
     * SERVER_UNRESOLVED (0) until some call had a context. Resolution takes no lock, so racing
     * first calls may each read the manifest, and both store the same result.
     */
    public static int getServerType(Context context) {
        if (context != null) {
            if (TYPE == SERVER_UNRESOLVED) {
                TYPE = getServerType0(context);
            }
        }
        return TYPE;
    }

    private static int getServerType0(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String type = app.metaData.getString(META_KEY);
            if (type != null) {
                // "test" is checked first, so a value such as "pretest" selects SERVER_TEST.
                if (type.contains("test"))      return SERVER_TEST;
                else if (type.contains("pre"))  return SERVER_PRE;
            }
        } catch (Throwable ignored) {
        }
        // Missing meta-data, a missing key, any other value or any exception falls back to
        // SERVER_ONLINE, so once resolved, TYPE is never SERVER_UNRESOLVED.
        return SERVER_ONLINE;
    }
}
