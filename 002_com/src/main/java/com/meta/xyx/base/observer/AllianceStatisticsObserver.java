/*
 * Ties foreground-time statistics to an activity's lifecycle: each resume starts a TCAgent page
 * session and stamps the time, and each pause ends the session and reports the elapsed time to
 * AnalyticsHelper and InterfaceDataManager. Every resume and pause also appends a tab-separated
 * line to a log file. The constructor registers the observer itself, so callers only construct it.
 * onDestroy unregisters it and drops the activity, so the activity is held only from construction
 * to destruction.
 */
package com.meta.xyx.base.observer;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.LibCons;
import com.meta.xyx.R;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.tendcloud.tenddata.TCAgent;

public class AllianceStatisticsObserver implements LifecycleObserver {
    /**
     * Patch hook read by PatchProxy: when it holds a patch that supports a method, the patched
     * code runs instead and the method body returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String SPLASH_ACTIVITY_NAME = "SplashActivity";
    private Class mClazz;
    private AppCompatActivity mAppCompatActivity;
    private String mActivityName;
    /**
     * Wall-clock millis of the last onResume; it stays 0 until the first resume, so a pause
     * without an earlier resume reports the current epoch millis as play time.
     */
    private long mResumeTime;

    public AllianceStatisticsObserver(@NonNull AppCompatActivity appCompatActivity, String activityName, Class clazz) {
        mAppCompatActivity = appCompatActivity;
        mActivityName = activityName;
        mClazz = clazz;
        mAppCompatActivity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // PatchProxy check; the same pattern opens each lifecycle method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (573 + 13), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (573 + 13), null, Void.TYPE);
            return;
        }
        // Splash screens, detected by a class name containing SplashActivity, leave
        // last_task_is_game as it is; every other activity clears it on resume.
        if (!mAppCompatActivity.getClass().getName().contains(SPLASH_ACTIVITY_NAME)) {
            SharedPrefUtil.saveBoolean(mAppCompatActivity, "last_task_is_game", false);
        }

        // current_task_is_game is cleared on every resume, and it is written through the core's
        // global context rather than the activity.
        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "current_task_is_game", false);
        try {
            if (LibCons.killHandler != null) {
                if (LogUtil.isLog()) {
                    LogUtil.d("AnalyticsReceiver", "隆重通知，killHandler 不是空的 " + LibCons.killHandler);
                }
                // A null token removes every pending callback and message on the shared kill
                // handler, cancelling anything it had scheduled.
                LibCons.killHandler.removeCallbacksAndMessages(null);
            } else {
                if (LogUtil.isLog()) {
                    LogUtil.d("AnalyticsReceiver", "隆重通知，killHandler 是空的");
                }
            }

            TCAgent.onPageStart(mAppCompatActivity, mActivityName);
        } catch (Exception e) {
            // Failures in the handler cleanup or page start are logged, reported under the
            // observed class's simple name, and swallowed, so the resume timestamp below is still
            // set.
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, mClazz.getSimpleName());
            e.printStackTrace();
        }
        mResumeTime = System.currentTimeMillis();
        String ss = System.currentTimeMillis() + "\tresume\t\t" + mAppCompatActivity.getResources().getString(R.string.app_name) + "\t\t" + mClazz.getSimpleName() + "\n";
        LogUtil.writeLogToFile(mAppCompatActivity, ss);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (574 + 13), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (574 + 13), null, Void.TYPE);
            return;
        }
        try {
            TCAgent.onPageEnd(mAppCompatActivity, mActivityName);
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, mClazz.getSimpleName());
            e.printStackTrace();
        }
        // Elapsed foreground time in ms, e.g. a resume at 1000 and a pause at 4500 give 3500, sent
        // as a string to recordPlayTime and as a long to unifySendAppActiveTime.
        long playTime = System.currentTimeMillis() - mResumeTime;
        AnalyticsHelper.recordPlayTime(mAppCompatActivity, mAppCompatActivity.getPackageName(), "" + playTime, mAppCompatActivity.getResources().getString(R.string.app_name), mActivityName, 1);
        //联盟统计
        InterfaceDataManager.unifySendAppActiveTime(playTime);
        String s = System.currentTimeMillis() + "\tonpause/上报\t" + playTime + "\t" + mAppCompatActivity.getResources().getString(R.string.app_name) + "\t\t" + mClazz.getSimpleName() + "\n";
        LogUtil.writeLogToFile(this.mAppCompatActivity, s);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (575 + 13), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (575 + 13), null, Void.TYPE);
            return;
        }
        // Unregistering first stops further lifecycle callbacks, and nulling the field releases
        // the activity held since construction.
        mAppCompatActivity.getLifecycle().removeObserver(this);
        mAppCompatActivity = null;
    }
}
