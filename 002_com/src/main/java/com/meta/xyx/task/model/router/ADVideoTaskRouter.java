/*
 * Starts the ad-video task: routerActivity plays the ad in slot 103 on the given activity when it
 * is ready and returns true, otherwise returns false, with a toast only when the video is not
 * ready. The ad-video mission is recorded only when the video closes, and that step waits for the
 * ad-install view to be dismissed if it has been shown. Show failures surface the SDK message as a
 * toast.
 */
package com.meta.xyx.task.model.router;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.ads.BaseAdCallback;
import com.meta.xyx.component.ad.AdFactoryKt;
import com.meta.xyx.dao.TaskDoMission;
import com.meta.xyx.outinstall.AdInstallBackToAppView;
import com.meta.xyx.outinstall.AdInstallTimeManager;
import com.meta.xyx.utils.ToastUtil;

public class ADVideoTaskRouter extends TaskRouterCall {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    protected boolean routerActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 9850,
                new Class[]{Context.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this,
                    changeQuickRedirect, false, 9850, new Class[]{Context.class}, boolean.class);
        }


        // showAdVideo needs an Activity host, so other contexts are refused without any message.
        if (!(context instanceof Activity)) {
            return false;
        }
        // Readiness is checked first; when not ready the user is told the video is still loading
        // and to try later.
        if (AdFactoryKt.getAdManager().isAdVideoReady(103)) {
            startAdVideoActivity(context);
            return true;
        } else {
            ToastUtil.show(context, "视频正在加载中，请稍后再试");
            return false;
        }
    }

    private void startAdVideoActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 9851,
                new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false,
                    9851, new Class[]{Context.class}, Void.TYPE);
            return;
        }


        if (context instanceof Activity) {
            AdFactoryKt.getAdManager().showAdVideo(103, (Activity) context, new BaseAdCallback() {
                // This instance field shadows the outer static one, so the PatchProxy checks
                // inside these callbacks consult it instead.
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVideoShow(String type, String codeID, String callback) {
                    if (PatchProxy.isSupport(new Object[]{type, codeID, callback}, this, changeQuickRedirect, false, 9852, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{type, codeID, callback}, this, changeQuickRedirect, false, 9852, new Class[]{String.class, String.class, String.class}, Void.TYPE);
                        return;
                    }


                    super.onVideoShow(type, codeID, callback);
                }

                @Override
                public void onVideoShowFail(String callback, String type, String code, String message) {
                    if (PatchProxy.isSupport(new Object[]{callback, type, code, message}, this, changeQuickRedirect, false, 9853, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{callback, type, code, message}, this, changeQuickRedirect, false, 9853, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE);
                        return;
                    }


                    super.onVideoShowFail(callback, type, code, message);
                    // The failure message from the ad SDK is shown as is, and no mission is
                    // recorded.
                    ToastUtil.show(context, message);
                }

                @Override
                public void onVideoClose(String type, String codeID, String callback) {
                    if (PatchProxy.isSupport(new Object[]{type, codeID, callback}, this, changeQuickRedirect, false, 9854, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{type, codeID, callback}, this, changeQuickRedirect, false, 9854, new Class[]{String.class, String.class, String.class}, Void.TYPE);
                        return;
                    }


                    super.onVideoClose(type, codeID, callback);
                    // Credit comes only from closing, not from showing or clicking; with the
                    // install view shown it waits for the dismiss listener and is never given if
                    // that listener does not fire.
                    if (!AdInstallTimeManager.hasShowOpenApkView) {
                        TaskDoMission.getInstance().doAdVideoMission();
                    } else {
                        AdInstallBackToAppView.getInstance().setDismissListener(() -> {
                            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect,
                                    true, 9856, null, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[0], null,
                                        changeQuickRedirect, true, 9856, null, Void.TYPE);
                                return;
                            }


                            TaskDoMission.getInstance().doAdVideoMission();
                        });
                    }
                }


                @Override
                public void onVideoClick(String type, String codeID, String callback) {
                    if (PatchProxy.isSupport(new Object[]{type, codeID, callback}, this, changeQuickRedirect, false, 9855, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{type, codeID, callback}, this, changeQuickRedirect, false, 9855, new Class[]{String.class, String.class, String.class}, Void.TYPE);
                        return;
                    }


                    super.onVideoClick(type, codeID, callback);
                }
            });
        }
    }
}
