package com.meta.xyx.jump.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.viewimpl.WebActivity;

/**
 * Opens what a server-configured entry points at, by its jump type: a game's page (the target is
 * its package name), a category's games (the target is the category) or a web page (a URL).
 */
public class BasicClickJumpHelper {
    static final String TYPE_GAME = "game";
    static final String TYPE_CLASSIFY = "classify";
    /** The entry the jumps come from (its analytics name), when one was given. */
    protected final String mSource;

    public BasicClickJumpHelper() {
        this(null);
    }

    public BasicClickJumpHelper(String source) {
        mSource = source;
    }

    /** Answers whether the entry led somewhere. */
    public boolean click(Activity activity, String type, String target) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(target)) {
            return false;
        }
        if (TYPE_GAME.equals(type) || "AppDetail".equals(type) || "SuperRecommend".equals(type)) {
            MetaAppInfo info = new MetaAppInfo();
            info.packageName = target;
            ActivityGotoUtil.gotoDetailActivity(activity, info);
        } else if (TYPE_CLASSIFY.equals(type)) {
            // By name, as HomeRouter does: the category screens belong to another area.
            activity.startActivity(new Intent().setClassName(activity, "com.meta.xyx.classify.ClassifyDetailActivity")
                    .putExtra("tag", target));
        } else if (target.startsWith("http")) {
            WebActivity.startActivity(activity, "", target);
        } else {
            return false;
        }
        return true;
    }
}
