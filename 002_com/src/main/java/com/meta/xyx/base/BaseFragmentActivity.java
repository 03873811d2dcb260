/*
 * Base RxAppCompatActivity that lists each instance in ActivityCollector from onCreate to
 * onDestroy and reports time spent on screen. onResume clears game-task preference flags and
 * pending killHandler messages, starts a TCAgent page and stamps mResumeTime. onPause ends that
 * page and reports the time elapsed since the stamp to AnalyticsHelper and InterfaceDataManager,
 * and writes it to a log file. Subclasses name the page through setActName, which is read once in
 * onCreate.
 */
package com.meta.xyx.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.LibCons;
import com.meta.xyx.R;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.screenadapter.AdapterScreenController;
import com.meta.xyx.utils.LogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseFragmentActivity extends RxAppCompatActivity implements AdapterScreenController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page name from setActName, used for TCAgent page start and end and for play-time reports;
     * null until onCreate has run.
     */
    protected String actName;
    /**
     * Wall-clock time of the last onResume, subtracted from the current time in onPause; zero
     * before the first resume.
     */
    private long mResumeTime;

    public boolean showGirlFloatBall() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // When PatchProxy has a replacement, it runs instead of the super call; the else branch
        // has the same effect as the early return used in the other methods.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 527, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 527, null, Void.TYPE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 518, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 518, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Added here and removed in onDestroy, so the collector lists the activity only while
            // it lives.
            ActivityCollector.getInstance().addActivity(this);
            // Set after super.onCreate, so actName is still null during anything super.onCreate
            // triggers.
            actName = setActName();
        }
    }

    /**
     * Turns on AdapterScreenController density adaptation for each subclass that does not override
     * it.
     */
    @Override
    public boolean openDensityScreenAdapter() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 525, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 525, null, Void.TYPE);
            return;
        }
        // Removed before super.onDestroy, so the collector no longer lists the activity during the
        // rest of teardown.
        ActivityCollector.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 526, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 526, null, Void.TYPE);
            return;
        }
        super.onLowMemory();
    }

    public abstract String setActName();

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 522, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 522, null, Void.TYPE);
            return;
        }
        super.onPause();
        // A TCAgent failure is logged and sent through PublicInterfaceDataManager, but it does not
        // stop the play-time report below.
        try {
            TCAgent.onPageEnd(this, actName);
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, BaseFragmentActivity.class
                    .getSimpleName());
            e.printStackTrace();
        }
        // Example: resumed at 1,000,000 ms and paused at 1,004,500 ms gives a playTime of 4500,
        // passed as the string "4500".
        long playTime = System.currentTimeMillis() - mResumeTime;
        AnalyticsHelper.recordPlayTime(this, getPackageName(), String.valueOf
                (playTime), getResources
                ().getString(R.string
                .app_name), actName, 1);
        // The same duration is also sent as app active time.
        InterfaceDataManager.unifySendAppActiveTime(playTime);
        // Appends a tab-separated record of timestamp, duration, app name and class name to the
        // log file.
        LogUtil.writeLogToFile(this, System.currentTimeMillis() + "\tonpause/上报\t" +
                playTime + "\t" + getResources().getString(R.string.app_name) + "\t\t" +
                BaseFragmentActivity.class.getSimpleName() + "\n");
    }

    @Override
    protected void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 520, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 520, null, Void.TYPE);
            return;
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 521, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 521, null, Void.TYPE);
            return;
        }
        super.onResume();
        // The check matches any class whose name contains SplashActivity. Those screens leave
        // last_task_is_game untouched; every other subclass sets it false on resume.
        if (!getClass().getName().contains("SplashActivity")) {
            SharedPrefUtil.saveBoolean(this, "last_task_is_game", false);
        }
        // Unlike the flag above, current_task_is_game is cleared on every resume, including the
        // splash screen.
        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "current_task_is_game", false);
//  隆重通知，killHandler 不是空的就删除所有消息
        try {
            // removeCallbacksAndMessages(null) drops every pending callback and message on that
            // handler, so whatever it had queued does not run once this screen resumes.
            if (LibCons.killHandler != null) {
                if (LogUtil.isLog()) {
                    LogUtil.d("AnalyticsReceiver", "隆重通知，killHandler 不是空的 " + LibCons.killHandler);
                }
                LibCons.killHandler.removeCallbacksAndMessages(null);
            } else {
                if (LogUtil.isLog()) {
                    LogUtil.d("AnalyticsReceiver", "隆重通知，killHandler 是空的");
                }
            }
            // This call is inside the same try as the killHandler work, so an exception there
            // skips onPageStart for this resume.
            TCAgent.onPageStart(this, actName);
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, BaseFragmentActivity.class.getSimpleName());
            e.printStackTrace();
        }
        // Stamped after super.onResume and the calls above, so their duration is not counted in
        // the next onPause report.
        mResumeTime = System.currentTimeMillis();
        LogUtil.writeLogToFile(this, System.currentTimeMillis() + "\tresume\t\t" +
                getResources().getString(R.string.app_name) + "\t\t" +
                BaseFragmentActivity.class.getSimpleName() + "\n");
    }

    @Override
    protected void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 519, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 519, null, Void.TYPE);
            return;
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 524, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 524, null, Void.TYPE);
            return;
        }
        super.onStop();
    }

    /**
     * Creates a cancelable spinner with the hardLoading text and shows it only if the activity is
     * not finishing. It is returned in both cases, so the caller can dismiss it.
     */
    protected ProgressDialog showSpinnerDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 523, null, ProgressDialog.class)) {
            return (ProgressDialog) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, 523, null, ProgressDialog.class);
        }
        ProgressDialog progress = new ProgressDialog(this);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(true);
        progress.setMessage(getString(R.string.hardLoading));
        if (!isFinishing()) {
            progress.show();
        }
        return progress;
    }
}
