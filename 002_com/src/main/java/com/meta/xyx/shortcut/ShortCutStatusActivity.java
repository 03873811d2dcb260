package com.meta.xyx.shortcut;

import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.base.BaseActivity;

/**
 * The screen a game's home-screen shortcut leaves standing; a page in it that closes the app first clears every
 * other screen of the app.
 */
public class ShortCutStatusActivity extends BaseActivity {

    /** Finishes every screen of the app but this one. */
    public void popAllActivityExceptOne() {
        ActivityCollector collector = ActivityCollector.getInstance();
        collector.removeActivity(this);
        collector.finishAllActivity();
        collector.addActivity(this);
    }

    @Override
    protected String setActName() {
        return "快捷方式";
    }
}
