package com.meta.xyx.utils;

import android.app.Activity;
import android.content.Intent;

import com.meta.xyx.R;

/** Opens and closes screens with the app's transitions. */
public class IntentUtil {

    /** Opens {@code target}, sliding in from the right. */
    public static void startThActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
        activity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
    }

    /** Closes the screen, sliding it out to the right. */
    public static void backThActivity(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
    }

    /** Opens the screen with a fade. */
    public static void startActivityAlpha(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
    }
}
