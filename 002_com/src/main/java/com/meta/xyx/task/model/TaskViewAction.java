/*
 * Tracks the most recently resumed activity through application lifecycle callbacks and uses it to
 * host task dialogs raised by EventBus events. registerApp must run first: it registers the
 * callbacks, subscribes to the default EventBus and creates the dialog helper, and without it no
 * event arrives and no activity is tracked. A reward event opens a reward dialog at once on the
 * main thread. A completion event either claims the notification-task reward directly or opens a
 * completion dialog 500 ms later, and waits for the ad-install view to be dismissed first if that
 * view has been shown. The shared currentActivity is cleared only when that same instance is
 * destroyed, so a dialog can open on an activity that is paused or stopped.
 */
package com.meta.xyx.task.model;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.component.ad.AdFactoryKt;
import com.meta.xyx.dao.TaskCompleteEvent;
import com.meta.xyx.dao.bean.TaskNewMissionInfo;
import com.meta.xyx.outinstall.AdInstallBackToAppView;
import com.meta.xyx.outinstall.AdInstallTimeManager;
import com.meta.xyx.task.model.event.TaskReceiveRewardEvent;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NotifyCheckUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskViewAction implements Application.ActivityLifecycleCallbacks {

    /**
     * Redirect slot consulted by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in registerApp; while it is still null, both event handlers skip their dialogs.
     */
    private TaskDialogHelper mTaskDialogHelper;
    /**
     * Last resumed activity, shared by the lifecycle callbacks and both event handlers.
     */
    private Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

        if (currentActivity != null) {
            currentActivity = null;
        }
        // Each resume overwrites the reference, e.g. A resumed then B resumed leaves B, and later
        // dialogs open on B.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // When PatchProxy reports a patch for this method, the patched version runs and the body
        // below is skipped; the same check opens every method here.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 9844,
                new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false,
                    9844, new Class[]{Activity.class}, Void.TYPE);
            return;
        }


        // Matching is by instance. Only destroying the tracked activity itself clears the
        // reference.
        if (currentActivity != null) {
            // If B replaced A and A is destroyed afterwards, currentActivity stays B.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }

    public void registerApp(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, 9843,
                new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{application}, this, changeQuickRedirect,
                    false, 9843, new Class[]{Application.class}, Void.TYPE);
            return;
        }


        // These callbacks are what fill currentActivity; an activity already resumed before this
        // call is not seen until it resumes again.
        application.registerActivityLifecycleCallbacks(this);
        // EventBus rejects registering the same subscriber twice, so repeated calls must skip this
        // step.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Repeated calls keep the same helper rather than replacing it.
        if (mTaskDialogHelper == null) {
            mTaskDialogHelper = new TaskDialogHelper();
        }
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which opening a dialog needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskReceiveRewardEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 9845,
                new Class[]{TaskReceiveRewardEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false,
                    9845, new Class[]{TaskReceiveRewardEvent.class}, Void.TYPE);
            return;
        }


        if (LogUtil.isLog()) {
            LogUtil.s("HXX-TAG---任务奖励领取弹窗：mTaskDialogHelper != null" + (mTaskDialogHelper !=
                    null));
            LogUtil.s("HXX-TAG---任务奖励领取弹窗：currentActivity != null" + (currentActivity != null));
        }

        TaskNewMissionInfo.DataBean info = event.getData().getInfo();// 任务数据
        // Any null drops the event silently, e.g. a reward event before any activity has resumed
        // shows nothing.
        if (mTaskDialogHelper != null && currentActivity != null && info != null) {
            // Ad readiness for slot 102 is read at the moment the dialog opens, and the mission id
            // is passed as a string.
            mTaskDialogHelper.showTaskReceiveRewardDialog(currentActivity,
                    AdFactoryKt.getAdManager().isAdVideoReady(102),
                    String.valueOf(info.getMisssionId()),
                    info.getMissionType2(),
                    info.getDropValue(),
                    info.getDropType2());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskCompleteEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 9846,
                new Class[]{TaskCompleteEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false,
                    9846, new Class[]{TaskCompleteEvent.class}, Void.TYPE);
            return;
        }


        if (LogUtil.isLog()) {
            LogUtil.s("HXX-TAG---完成任务弹窗：mTaskDialogHelper != null" + (mTaskDialogHelper !=
                    null));
            LogUtil.s("HXX-TAG---完成任务弹窗：currentActivity != null" + (currentActivity != null));
        }
        // Once the ad-install view has been shown, the completion view waits for that view's
        // dismiss listener instead of showing now.
        if (AdInstallTimeManager.hasShowOpenApkView) {
            AdInstallBackToAppView.getInstance().setDismissListener(() -> {
                if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false,
                        9849, new Class[]{TaskCompleteEvent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect,
                            false, 9849, new Class[]{TaskCompleteEvent.class}, Void.TYPE);
                    return;
                }


                showCompleteView(event);
            });
        } else {
            showCompleteView(event);
        }
    }

    private void showCompleteView(TaskCompleteEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 9847,
                new Class[]{TaskCompleteEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false,
                    9847, new Class[]{TaskCompleteEvent.class}, Void.TYPE);
            return;
        }


        int mid = event.getMissionId();
        TaskMissionType.MissionId missionId = TaskMissionType.get(mid);
        // The notification-permission task never shows a dialog: it either returns when
        // auto-completion is on or claims the reward directly.
        if (missionId == TaskMissionType.MissionId.open_notify) {
            if (NotifyCheckUtil.isAutoCompleteNotifyTask()) {
                return;
            }
            // 对于首次开启通知栏权限的奖励，直接领取好了，不予提示
            TaskModel.getInstance().receiveTaskReward(mid);
            return;
        }
        // With no activity at this moment nothing is scheduled, even if one resumes within the
        // delay.
        if (currentActivity != null) {
            // The Handler binds to the calling thread's looper, which is the main looper when
            // reached from the MAIN-mode handler.
            new Handler().postDelayed(() -> {
                if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false,
                        9848, new Class[]{TaskCompleteEvent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect,
                            false, 9848, new Class[]{TaskCompleteEvent.class}, Void.TYPE);
                    return;
                }


                // Both fields are read again after 500 ms, so the dialog opens on whatever
                // activity is current then, or not at all if it was destroyed meanwhile.
                if (mTaskDialogHelper != null && currentActivity != null) {
                    mTaskDialogHelper.showTaskCompleteDialog(currentActivity, event.getTaskTitle());
                }
            }, 500);
        }
    }
}
