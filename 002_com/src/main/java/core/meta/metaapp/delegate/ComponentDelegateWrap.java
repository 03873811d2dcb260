/*
 * Base class for delegates that receive callbacks around the lifecycle of the application and its
 * activities. Callers pass a phase or event code as an int. Codes are named by the constants below
 * and can be turned into text with statusToStr. Every hook is empty by default. Broadcast intents
 * reach onIntent only after parseIntent() has been called.
 */
package core.meta.metaapp.delegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * 使用组合模式，在原Application的每个生命周期前后添加调用<br>
 * {@link #onApplicationCreate} {@link #onActivity}
 */
public abstract class ComponentDelegateWrap {
    /**
     * BEFORE and AFTER are phase codes; CREATE through SAVE_INST_STATE are event codes. All share
     * one number space, so a single int carries one code.
     */
    public static final int BEFORE = 1;
    public static final int AFTER = 2;
    public static final int CREATE = 3;
    public static final int START = 4;
    public static final int STOP = 5;
    public static final int RESUME = 6;
    public static final int PAUSE = 7;
    public static final int DESTROY = 8;
    public static final int SAVE_INST_STATE = 9;

    @SuppressLint("UseSparseArrays")
    protected static final HashMap<Integer, String> keyWords = new HashMap<Integer, String>();

    static {
        // The phase texts end with a space, so a phase text followed by an event text reads as
        // "before create".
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
     * Set by parseIntent() and never cleared, so once enabled, intent parsing stays on for this
     * instance.
     */
    private boolean _isParseIntent = false;

    public void parseIntent() {
        _isParseIntent = true;
    }

    public void onApplicationCreate(Application application, int which) {
    }

    public void onActivity(Activity activity, int which) {
    }

    public void onActivityBundle(Activity activity, int which, Bundle bundle) {
    }

    /**
     * Each getter has its own guard, so a failure in one leaves only that value null and the
     * others are still passed to onIntent.
     */
    public void onSendBroadcast(Intent intent) {
        if (_isParseIntent) {
            String action = null;
            try {
                action = intent.getAction();
            } catch (Throwable ignore) {
            }
            ComponentName component = null;
            try {
                component = intent.getComponent();
            } catch (Throwable ignore) {
            }
            Bundle bundle = null;
            try {
                bundle = intent.getExtras();
            } catch (Throwable ignore) {
            }
            onIntent(action, component, bundle);
        }
    }

    /**
     * if parsed intent
     *
     * @see #parseIntent
     */
    protected void onIntent(String action, ComponentName component, Bundle bundle) {
    }

    /**
     * Looks the code up in keyWords and falls back to a fixed message. For example, 6 gives
     * "resume", and 42 gives "unknown status, status value is: 42".
     */
    public String statusToStr(int op) {
        String result;
        try {
            result = keyWords.get(op);
            if (result == null || result.length() == 0) {
                result = "unknown status, status value is: " + op;
            }
        } catch (Throwable e) {
            result = "unknown status, status value is: " + op;
        }

        return result;
    }
}
