package com.meta.xyx.viewimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** A promotion's web page (a title and its address). */
public class PromotionWebActivity extends WebActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = newIntent(context, title, url).setClass(context, PromotionWebActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String setActName() {
        return "activity:推广网页";
    }
}
