package com.meta.xyx.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class URIUtils {

    /** android.resource://package/type/name for a drawable of this app. */
    public static Uri getUriFromDrawableRes(Context context, int id) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getResources().getResourcePackageName(id) + "/"
                + context.getResources().getResourceTypeName(id) + "/" + context.getResources().getResourceEntryName(id));
    }
}
