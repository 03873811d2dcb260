/*
 * Builds an Intent that opens PersonalCenterActivity from the given Context, for a caller to
 * start.
 */
package com.meta.xyx.viewimpl.personalcenter.router;

import android.content.Context;
import android.content.Intent;

import com.meta.xyx.viewimpl.personalcenter.PersonalCenterActivity;

public class PersonalCenterRouter {

    public static Intent getIntent(Context context) {
        return new Intent(context, PersonalCenterActivity.class);
    }
}
