/*
 * Static entry points that open the classification screens: the navigation page, one category's
 * tabbed page, or one tag's game list. Each call does nothing when the context is null.
 */
package com.meta.xyx.classification;

import android.content.Context;

public final class ClassificationRouter {

    /**
     * Holds only static helpers, so it cannot be instantiated.
     */
    private ClassificationRouter() {
    }

    public static void gotoClassifyNavigation(Context context) {
        if (context != null) {
            AppClassifyNavigationActivity.startActivity(context);
        }
    }

    public static void gotoOneClassifyGames(Context context, String classifyName, long resId) {
        if (context != null) {
            AppSecondaryClassificationActivity.startActivity(context, classifyName, resId);
        }
    }

    public static void gotoOneTagGames(Context context, String gameTagName, long gameTagId) {
        if (context != null) {
            AppClassificationDetailActivity.startActivity(context, gameTagName, gameTagId);
        }
    }
}
