/*
 * Drives a floating ball overlay on a BaseActivity from its lifecycle and from events passed in by
 * callers. Each show, hide and event path is gated on both the activity's needShowFloatView() and
 * floatMainSwitch. onStart seeds the shared window layout params, onResume shows the ball unless
 * the played-games dialog is visible, onPause saves the ball's position and takes it down, and
 * onDestroy releases the ball, the dialog and the activity. A click on the ball opens a GamePlayed
 * dialog, and an auto-back dismissal of that dialog shows the ball again. Completed downloads are
 * kept in shared preferences as a package-name list, and a non-empty list turns on the ball's red
 * dot.
 */
package com.meta.xyx.base.observer;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.floatview.FloatViewAction;
import com.meta.xyx.floatview.event.FloatViewEvent;
import com.meta.xyx.floatview.util.FloatViewUtil;
import com.meta.xyx.floatview.view.FloatView;
import com.meta.xyx.provider.playedgame.GamePlayed;

import java.util.ArrayList;
import java.util.List;

public class BaseFloatObserver implements LifecycleObserver, FloatView.onFloatViewListener, GamePlayed.OnDismissListener {
    /**
     * Patch hook read by PatchProxy; when it holds a patch for a method, the patched code runs and
     * the body below it returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseActivity mBaseActivity;
    private FloatView mFloatView;
    private GamePlayed mGamePlayed;
    /**
     * Window params shared with FloatViewUtil: read back when the ball is shown and written back
     * on close and on click, so the ball keeps its position across pauses.
     */
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Working copy of the persisted download list; it is reloaded from preferences before each
     * use, so preferences remain the source of truth.
     */
    private List<String> downLoadHistory;
    /**
     * Setting this does not hide a ball that is already visible; it only affects the later
     * lifecycle and event checks.
     */
    private boolean floatMainSwitch = true;//是否展示BallFloatView,默认展示

    public BaseFloatObserver(BaseActivity activity) {
        mBaseActivity = activity;
        // Registering here means constructing the observer is enough to receive lifecycle
        // callbacks.
        mBaseActivity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (585 + 4), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (585 + 4), null, Void.TYPE);
            return;
        }
        // Only computes default layout params and stores them in FloatViewUtil; the FloatView
        // itself is created later, in onFloatShow.
        if (mBaseActivity.needShowFloatView() && floatMainSwitch) {
            initWindowLayoutParams(mBaseActivity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (586 + 4), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (586 + 4), null, Void.TYPE);
            return;
        }
        // A null dialog means it was never opened or was released in onDestroy, so the ball shows;
        // a showing dialog suppresses the ball.
        boolean show = mBaseActivity.needShowFloatView() && floatMainSwitch && (mGamePlayed == null || !mGamePlayed.isShowing());
        if (show) {
            onFloatShow();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (587 + 4), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (587 + 4), null, Void.TYPE);
            return;
        }
        if (!(mBaseActivity.needShowFloatView() && floatMainSwitch)) return;
        // Pending float actions are cancelled before the ball is destroyed and its position is
        // saved.
        FloatViewAction.getInstance().cancelEvent();
        onFloatClose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (588 + 4), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (588 + 4), null, Void.TYPE);
            return;
        }
        if (mGamePlayed != null) {
            // Releases the dialog but keeps the instance and its listener, so showPlayedGameDialog
            // reuses the same object after a restart.
            mGamePlayed.onRelease();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (589 + 4), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (589 + 4), null, Void.TYPE);
            return;
        }
        // Clearing the listener before dropping the dialog keeps a late dismissal from calling
        // back into this released observer.
        if (mGamePlayed != null) {
            mGamePlayed.onRelease();
            mGamePlayed.setOnDismissListener(null);
            mGamePlayed = null;
        }
        if (mFloatView != null) {
            mFloatView.onRelease();
            mFloatView = null;
        }
        mBaseActivity.getLifecycle().removeObserver(this);
        mBaseActivity = null;
    }

    @Override
    public void onViewClick(int viewType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(viewType)}, this, changeQuickRedirect, false, (590 + 4), new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(viewType)}, this, changeQuickRedirect, false, (590 + 4), new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Ignores clicks that arrive after onDestroy has nulled the activity.
        if (mBaseActivity == null) return;

        // Only VIEW_TYPE_GAME is handled; any other view type does nothing.
        switch (viewType) {
            case FloatView.VIEW_TYPE_GAME:
                showPlayedGameDialog();
                // Saving the params when the dialog opens lets the next onFloatShow put the ball
                // back at its current position.
                FloatViewUtil.saveImageLayoutParams(mLayoutParams);
                Analytics.kind("event_float_game_view_click")
                        .send();
                break;
        }
    }

    @Override
    public void onDismiss(boolean isAutoBack) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(isAutoBack)}, this, changeQuickRedirect, false, (591 + 4), new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isAutoBack)}, this, changeQuickRedirect, false, (591 + 4), new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Only an auto-back dismissal brings the ball back, with an animation; any other dismissal
        // leaves the ball as it is.
        if (isAutoBack) {
            onFloatShow();
            if (mFloatView != null) {
                mFloatView.hideToShowWithAnim();
            }
        }
    }

    public void onFloatEvent(FloatViewEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, (592 + 4), new Class[]{FloatViewEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, (592 + 4), new Class[]{FloatViewEvent.class}, Void.TYPE);
            return;
        }
        if (!(floatMainSwitch && mBaseActivity.needShowFloatView())) {
            return;
        }
        // Type 0 carries guide flags and type 1 carries game actions; any other type is ignored.
        switch (event.getFloatType()) {
            case 0:
                saveFloatFlag(event);
                break;
            case 1://game
                onFloatGameEvent(event);
                break;
            default:
                break;
        }
    }

    /**
     * 监听下载事件，下载完成时显示红点并记录包名
     */
    public void onEventDownLoad(OnPkgProgressEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, (593 + 4), new Class[]{OnPkgProgressEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, (593 + 4), new Class[]{OnPkgProgressEvent.class}, Void.TYPE);
            return;
        }
        // An open dialog also receives the progress event so it can update its own list.
        if (mGamePlayed != null && mGamePlayed.isShowing()) {
            mGamePlayed.onEventDownLoad(event);
        }
        // Only SUCCESS is handled, and each package is stored at most once: two SUCCESS events for
        // the same package set the red dot twice but store the name once.
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
            if (mFloatView != null) {
                mFloatView.showGameRedDot();
            }
            String pkgName = event.getPkgName();
            // Reloads the persisted list before the duplicate check, so the stale copy in the
            // field never decides.
            downLoadHistory = SharedPrefUtil
                    .getStringList(mBaseActivity, "key_float_view_download_history", new ArrayList<>());
            if (downLoadHistory.contains(pkgName)) {
                return;
            }
            downLoadHistory.add(pkgName);
            SharedPrefUtil.saveStringList(mBaseActivity, "key_float_view_download_history", downLoadHistory);
            return;
        }
    }

    private void initWindowLayoutParams(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, (594 + 4), new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, (594 + 4), new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The ball size comes from the display metrics; the width and half the height are passed
        // as the other two arguments, e.g. a 1080x1920 screen gives 1080 and 960.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int imageSize = FloatViewUtil.getImageSize(dm);
        // 初始化窗口布局
        FloatViewUtil.initImageLayoutParams(imageSize, imageSize, dm.widthPixels, dm.heightPixels / 2);
    }

    public void onFloatShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (595 + 4), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (595 + 4), null, Void.TYPE);
            return;
        }
        try {
            // Prefers params saved by an earlier close or click, so the ball reappears where it
            // was left; defaults are computed only when none are stored.
            mLayoutParams = FloatViewUtil.getImageLayoutParams();
            if (mLayoutParams == null) {
                initWindowLayoutParams(mBaseActivity);
                mLayoutParams = FloatViewUtil.getImageLayoutParams();
            }
            // The FloatView is built once; onFloatClose calls destroy() on it but keeps the
            // instance, so later shows call showImage on the same object.
            if (mFloatView == null) {
                mFloatView = new FloatView(mBaseActivity, mBaseActivity.getWindowManager(), mLayoutParams);
                mFloatView.setOnFloatViewListener(this);
            }
            mFloatView.showImage();
            mFloatView.updateLayoutParams(mLayoutParams);
            // The red dot follows the persisted list: any recorded download shows it, and an empty
            // or missing list hides it.
            downLoadHistory = SharedPrefUtil.getStringList(mBaseActivity, "key_float_view_download_history", new ArrayList<>());
            if (downLoadHistory != null && downLoadHistory.size() > 0) {
                mFloatView.showGameRedDot();
            } else {
                mFloatView.hintGameRedDot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFloatClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (596 + 4), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (596 + 4), null, Void.TYPE);
            return;
        }
        if (mFloatView != null) {
            mFloatView.destroy();
        }
        // This save also runs when no ball exists and stores whatever mLayoutParams holds, which
        // is null before the first show.
        FloatViewUtil.saveImageLayoutParams(mLayoutParams);
    }

    private void onFloatGameEvent(FloatViewEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, (597 + 4), new Class[]{FloatViewEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, (597 + 4), new Class[]{FloatViewEvent.class}, Void.TYPE);
            return;
        }
        // Action 12 shows text; it is skipped when the text is empty or no ball exists, and every
        // other action type is ignored.
        if (event.getActionType() == 12) {
            // handle show text
            if (TextUtils.isEmpty(event.getText()) || mFloatView == null) return;
            // The open-show-text flag is turned on only around this showText call and turned off
            // right after it.
            mFloatView.setOpenShowText(true);
            mFloatView.setFloatText(event.getText());
            mFloatView.showText();
            mFloatView.setOpenShowText(false);
        }
    }

    private void saveFloatFlag(FloatViewEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, (598 + 4), new Class[]{FloatViewEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, (598 + 4), new Class[]{FloatViewEvent.class}, Void.TYPE);
            return;
        }
        // A flag of zero or less, or a ball that is missing or not shown, leaves preferences
        // unchanged; each flag from 10000 to 10005 clears one guide key, and any other positive
        // flag does nothing.
        if (0 >= event.getEventFlag() || mFloatView == null || !mFloatView.isShowFloat()) {
            return;
        }
        switch (event.getEventFlag()) {
            case 10000:
                SharedPrefUtil.saveBoolean(mBaseActivity, "is_float_ball_guide_first", false);
                break;
            case 10001:
                SharedPrefUtil.saveBoolean(mBaseActivity, "key_float_ball_guide_youji", false);
                break;
            case 10002:
                SharedPrefUtil.saveBoolean(mBaseActivity, "key_float_ball_guide_task", false);
                break;
            case 10003:
                SharedPrefUtil.saveBoolean(mBaseActivity, "is_float_ball_guide_open_detail", false);
                break;
            case 10004:
                SharedPrefUtil.saveBoolean(mBaseActivity, "key_float_ball_guide_detail_not_download", false);
                break;
            case 10005:
                SharedPrefUtil.saveBoolean(mBaseActivity, "key_float_ball_guide_detail_downloading_back", false);
                break;
        }
    }

    public boolean isFloatMainSwitch() {
        return floatMainSwitch;
    }

    public void setFloatMainSwitch(boolean floatMainSwitch) {
        this.floatMainSwitch = floatMainSwitch;
    }

    private void showPlayedGameDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, (599 + 4), null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, (599 + 4), null, Void.TYPE);
            return;
        }
        // The dialog is created lazily and then reused, with this observer as its dismiss
        // listener.
        if (mGamePlayed == null) {
            mGamePlayed = new GamePlayed(mBaseActivity);
            mGamePlayed.setOnDismissListener(this);
        }
        mGamePlayed.showDialog();
    }
}
