package com.meta.xyx.provider.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens the home; a tab name of {@link com.meta.xyx.youji.MainConstant} as the action picks its tab. */
public class HomeRouter {
    public static Intent getHomeIntent(Context context) {
        return getHomeIntent(context, null);
    }

    public static Intent getHomeIntent(Context context, String tab) {
        // By name: the home is built from the screens of every area and may join the build after its routes.
        Intent intent = new Intent().setClassName(context, "com.meta.xyx.youji.YoujiActivity");
        intent.setAction(tab);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void routeToHome(Context context) {
        routeToHome(context, null);
    }

    public static void routeToHome(Context context, String tab) {
        context.startActivity(getHomeIntent(context, tab));
    }

    public static void routeToHomeWithExtra(Context context, String key, String value) {
        context.startActivity(getHomeIntent(context).putExtra(key, value));
    }
}
