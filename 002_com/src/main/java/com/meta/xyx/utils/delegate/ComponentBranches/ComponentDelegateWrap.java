/*
 * Turns the ComponentDelegate callbacks into four hooks that do nothing by default, so a subclass
 * overrides only the ones it needs. Application create calls reach onApplicationCreate with BEFORE
 * or AFTER. Activity before-calls reach onBeforeActivity, and after-calls reach onActivity, each
 * with a lifecycle code. Broadcasts reach onIntent only after parseIntent has been called.
 * statusToStr turns any of these int codes into text.
 */
package com.meta.xyx.utils.delegate.ComponentBranches;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import meta.core.client.hook.delegate.ComponentDelegate;

/**
 * 对ComponentDelegate类型的委托，其实现可分为多个分支
 */
public abstract class ComponentDelegateWrap implements ComponentDelegate {
    /**
     * Status codes for onApplicationCreate; they don't overlap the lifecycle codes 3 to 9, so one
     * map can name every code.
     */
    protected final static int BEFORE = 1;
    protected final static int AFTER = 2;

    /**
     * Lifecycle codes given as status to onBeforeActivity and onActivity; SAVE_INST_STATE has a
     * name in the map, but none of the methods below passes it.
     */
    protected final static int CREATE = 3;
    protected final static int START = 4;
    protected final static int STOP = 5;
    protected final static int RESUME = 6;
    protected final static int PAUSE = 7;
    protected final static int DESTROY = 8;

    protected final static int SAVE_INST_STATE = 9;
    /**
     * Code-to-text table for statusToStr, filled once in the static block below; a missing or
     * empty entry makes statusToStr fall back to its unknown-status message.
     */
    protected final static HashMap<Integer, String> keyWords = new HashMap<>();

    static {
        keyWords.put(BEFORE, "before ");
        keyWords.put(AFTER, "after ");

        keyWords.put(CREATE, "create");
        keyWords.put(START, "start");
        keyWords.put(STOP, "stop");
        keyWords.put(RESUME, "resume");
        keyWords.put(PAUSE, "pause");
        keyWords.put(DESTROY, "destroy");

        keyWords.put(SAVE_INST_STATE, "saveInstanceState");
    }

    /**
     * False until a subclass calls parseIntent; until then onSendBroadcast does nothing.
     */
    private boolean _isParseIntent = false;
    private boolean _isActivityLifecycleCallbacks = true;

    public ComponentDelegateWrap () {

    }

    /*==========================================subtype branches method begin============================================*/
    /** 选择请求解析Intent! (默认为false)
     default false
     */
    public void parseIntent() {
        _isParseIntent = true;
    }

    /** 选择关闭Activity生命周期回调标记 (默认为true)
     */
    public void closeActivityLifecycleCallbacks() {
        _isActivityLifecycleCallbacks = false;
    }

    protected void onBeforeActivity(Activity activity, int status) {

    }
    protected void onActivity(Activity activity, int status) {

    }
    protected void onApplicationCreate(Application application, int status) {

    }
    /**
     * Receives the action, component and extras of a broadcast Intent; any part the Intent lacks,
     * or whose getter threw, arrives as null.
     */
    protected void onIntent(String action, ComponentName componentName, Bundle extras) {

    }

    /*===========================================subtype branches method end==============================================*/
    @Override
    public void beforeApplicationCreate(Application application) {
        onApplicationCreate(application, BEFORE);
    }

    @Override
    public void afterApplicationCreate(Application application) {
        onApplicationCreate(application, AFTER);

        if (!_isActivityLifecycleCallbacks) {

        }
    }

    @Override
    public void beforeActivityCreate(Activity activity) {
        onBeforeActivity(activity, CREATE);
    }

    @Override
    public void beforeActivityResume(Activity activity) {
        onBeforeActivity(activity, RESUME);
    }

    @Override
    public void beforeActivityPause(Activity activity) {
        onBeforeActivity(activity, PAUSE);
    }

    @Override
    public void beforeActivityDestroy(Activity activity) {
        onBeforeActivity(activity, DESTROY);
    }

    @Override
    public void afterActivityCreate(Activity activity) {
        onActivity(activity, CREATE);
    }

    @Override
    public void afterActivityResume(Activity activity) {
        onActivity(activity, RESUME);
    }

    @Override
    public void afterActivityPause(Activity activity) {
        onActivity(activity, PAUSE);
    }

    @Override
    public void afterActivityDestroy(Activity activity) {
        onActivity(activity, DESTROY);
    }

    /**
     * Runs only when parsing was requested; otherwise the broadcast passes through untouched.
     */
    @Override
    public void onSendBroadcast(Intent intent) {
        if (_isParseIntent) {
            String action = null;
            ComponentName componentName = null;
            Bundle extras = null;

            // Each getter has its own try, so one failure leaves the other two values set and
            // onIntent is still called.
            try { action = intent.getAction(); } catch (Throwable e) {}
            try { componentName = intent.getComponent(); } catch (Throwable e) {}
            try { extras = intent.getExtras(); } catch (Throwable e) {}

            onIntent(action, componentName, extras);
        }
    }

    /**
     * Example: statusToStr(4) gives "start", statusToStr(2) gives "after " with a trailing space,
     * and statusToStr(42) gives "unknown status, status value is: 42".
     */
    public String statusToStr(int status) {
        String r = null;
        try {
            r = keyWords.get(status);
            if (r == null  ||  r.length() == 0) {
                r = "unknown status, status value is: " + status;
            }
        } catch (Throwable e) {
            r = "unknown status, status value is: " + status;
        }

        return r;
    }

}
