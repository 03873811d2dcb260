package com.meta.xyx.provider.util;

import android.app.Activity;
import android.view.ViewGroup;

/** Looks into the screens of the third-party SDKs the app carries. */
public class BaseThreeActivityUtil {

    /** Whether the activity is the SDK screen of that class name. */
    public static boolean isCheckActivity(Activity activity, String className) {
        return activity != null && activity.getClass().getName().equals(className);
    }

    /** The screen's content view, the parent of what the SDK set as its content. */
    public static ViewGroup getActivityContentLayout(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
