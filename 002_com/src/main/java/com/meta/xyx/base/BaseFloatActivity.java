/*
 * Shows a floating ball over an activity while it is in the foreground and updates it from events.
 * onStart prepares layout params sized from the screen, and onResume creates or shows the ball
 * again unless the played-games dialog is open. onPause closes the ball and stores its params in
 * FloatViewUtil, where the next onFloatShow reads them. Subscriber methods change the ball's
 * image, text, click type and edge behaviour, and record finished downloads in shared preferences;
 * that record decides the red dot. A tap on the game view opens the played-games dialog, and
 * closing the dialog can bring the ball back.
 */
package com.meta.xyx.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.floatview.FloatViewAction;
import com.meta.xyx.floatview.event.FloatViewClickEvent;
import com.meta.xyx.floatview.event.FloatViewEvent;
import com.meta.xyx.floatview.util.FloatViewUtil;
import com.meta.xyx.floatview.view.FloatView;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.provider.playedgame.GamePlayed;
import com.meta.xyx.utils.LockLocationUtil;
import com.meta.xyx.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFloatActivity extends BaseFragmentActivity implements FloatView.onFloatViewListener, GamePlayed.OnDismissListener {
    /**
     * Created lazily in onFloatShow and cleared only in onDestroy, so one instance is reused
     * across pause and resume.
     */
    private FloatView mFloatView;
    /**
     * When false, the lifecycle callbacks and onFloatEvent skip all float handling;
     * onEventDownLoad and onViewClick do not check it.
     */
    protected boolean floatMainSwitch = true;
    /**
     * Params last read from FloatViewUtil; they are written back on pause and on a game-view tap.
     */
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Played-games dialog, created on the first game-view tap and reused after that; onStop
     * releases it.
     */
    private GamePlayed mGamePlayed;
    /**
     * Destroyed flag used below API 17, where isDestroyed is not available; onDestroy sets it.
     */
    private boolean isDestroy;
    /**
     * Package names read from the download-history preference; in onFloatShow, whether the list is
     * empty decides the red dot.
     */
    private List<String> downLoadHistory;

    public boolean needShowFloatView() {
        return !LockLocationUtil.isHideGameLib();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needShowFloatView()) {
            if (floatMainSwitch) {
                // Gives FloatViewUtil params derived from the current display before onResume
                // reads them.
                initWindowLayoutParams(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needShowFloatView()) {
            if (floatMainSwitch) {
                // The ball is not shown while the dialog is showing; onDismiss shows it again.
                if (mGamePlayed == null || !mGamePlayed.isShowing()) {
                    onFloatShow();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (needShowFloatView()) {
            if (floatMainSwitch) {
                // Pending FloatViewAction events are cancelled before the ball is closed and its
                // params are stored.
                FloatViewAction.getInstance().cancelEvent();
                onFloatClose();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (needShowFloatView()) {
            if (floatMainSwitch) {
            }
        }
        // Runs on every stop, whatever the switch says, and keeps the dialog instance for reuse.
        if (mGamePlayed != null) {
            mGamePlayed.onRelease();
        }
    }

    private void initWindowLayoutParams(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // One size is passed for both width and height; the last two arguments are the full width
        // and half the height, for example 1080 and 960 on a 1080x1920 display.
        int size = FloatViewUtil.getImageSize(dm);
        FloatViewUtil.initImageLayoutParams(size, size, dm.widthPixels, dm.heightPixels / 2);
    }

    private void onFloatShow() {
        mLayoutParams = FloatViewUtil.getImageLayoutParams();
        // Computes params when none are stored, so mLayoutParams is filled before the view is
        // built with it.
        if (mLayoutParams == null) {
            initWindowLayoutParams(this);
            mLayoutParams = FloatViewUtil.getImageLayoutParams();
        }
        // The view is built once and only shown again on later resumes; the listener sends taps
        // back to onViewClick.
        if (mFloatView == null) {
            mFloatView = new FloatView(this, getWindowManager(), mLayoutParams);
            mFloatView.setOnFloatViewListener(this);
        }
        mFloatView.showImage();
        mFloatView.updateLayoutParams(mLayoutParams);
        //获取本地的下载记录
        downLoadHistory = SharedPrefUtil.getStringList(this, "key_float_view_download_history", new ArrayList<>());
        // Any recorded download shows the red dot; an empty or null list hides it.
        if (downLoadHistory != null && downLoadHistory.size() > 0) {
            mFloatView.showGameRedDot();
        } else {
            mFloatView.hintGameRedDot();
        }
    }

    private void onFloatClose() {
        if (mFloatView != null) {
            mFloatView.destroy();
        }
        // Stores the current params so the next onFloatShow, possibly in another subclass, starts
        // from them.
        FloatViewUtil.saveImageLayoutParams(mLayoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatEvent(FloatViewEvent event) {
        if (!floatMainSwitch || !needShowFloatView()) {
            return;
        }
        // Type 0 targets the ball image and type 1 the game text; other types are ignored.
        switch (event.getFloatType()) {
            case 0:
                // The flag is saved before the action runs, because saveFloatFlag needs the ball
                // showing and action 11 can close it.
                saveFloatFlag(event);
                onFloatImageEvent(event);
                break;
            case 1:
                onFloatGameEvent(event);
                break;
        }
    }

    private void onFloatGameEvent(FloatViewEvent event) {
        // Only action 12 is handled; it enables showing text, shows the text once, then turns the
        // flag off again right away.
        if (event.getActionType() == 12) {
            if (!TextUtils.isEmpty(event.getText()) && mFloatView != null) {
                mFloatView.setOpenShowText(true);
                mFloatView.setFloatText(event.getText());
                mFloatView.showText();
                mFloatView.setOpenShowText(false);
            }
        }
    }

    private void onFloatImageEvent(FloatViewEvent event) {
        // Actions 10 and 11 show and hide the ball, 13 sets the click type from the event type, 14
        // reposts the event as a click, and 15 applies the edge setting; any other action only
        // reaches setFloatView.
        switch (event.getActionType()) {
            case 10:
                if (mFloatView != null && !mFloatView.isShowFloat()) {
                    mFloatView.showImage();
                }
                break;
            case 11:
                if (mFloatView != null && mFloatView.isShowFloat()) {
                    mFloatView.closeImage();
                    mFloatView.closeText();
                }
                break;
            case 13:
                if (mFloatView != null) {
                    mFloatView.setClickType(event.getEventType());
                }
                break;
            case 14:
                floatAutoEvent(event);
                break;
            case 15:
                floatSpecialEvent(event);
                break;
        }
        // Runs after every action, so text and image changes apply to the ball as the action left
        // it; after action 11 the ball is closed and they are skipped.
        setFloatView(event);
    }

    private void setFloatView(FloatViewEvent event) {
        if (mFloatView != null && mFloatView.isShowFloat()) {
            // Literal text wins over a text resource id; 0 means no resource, so an event with
            // neither leaves the text unchanged.
            if (!TextUtils.isEmpty(event.getText())) {
                mFloatView.setFloatText(event.getText());
                mFloatView.showText();
            } else if (event.getTextResId() != 0) {
                mFloatView.setFloatText(getString(event.getTextResId()));
                mFloatView.showText();
            }
            if (event.getImageResId() != 0) {
                mFloatView.changeImage(event.getImageResId());
            }
        }
    }

    //处理需要特殊出来的
    private void floatSpecialEvent(FloatViewEvent event) {
        // Event types other than these two are ignored.
        switch (event.getEventType()) {
            case 1001:
                if (mFloatView != null) {
                    mFloatView.setFloatImageEdgeAction(false);
                }
                break;
            case 1002:
                if (mFloatView != null) {
                    mFloatView.setFloatImageEdgeAction(true);
                }
                break;
        }
    }

    //处理需要可点击能够执行的
    private void floatAutoEvent(FloatViewEvent event) {
        // Turns the event type into the click type of a FloatViewClickEvent and posts that event
        // on the default bus.
        EventBus.getDefault().post(new FloatViewClickEvent.Builder().clickType(event.getEventType()).build());
    }

    public void saveFloatFlag(FloatViewEvent event) {
        // A flag of 0 or less means none; each known flag writes false to one preference key, and
        // only while the ball is showing. Unknown flags are ignored.
        if (event.getEventFlag() > 0 && mFloatView != null && mFloatView.isShowFloat()) {
            switch (event.getEventFlag()) {
                case 10000:
                    SharedPrefUtil.saveBoolean(this, "is_float_ball_guide_first", false);
                    break;
                case 10001:
                    SharedPrefUtil.saveBoolean(this, "key_float_ball_guide_youji", false);
                    break;
                case 10002:
                    SharedPrefUtil.saveBoolean(this, "key_float_ball_guide_task", false);
                    break;
                case 10003:
                    SharedPrefUtil.saveBoolean(this, "is_float_ball_guide_open_detail", false);
                    break;
                case 10004:
                    SharedPrefUtil.saveBoolean(this, "key_float_ball_guide_detail_not_download", false);
                    break;
                case 10005:
                    SharedPrefUtil.saveBoolean(this, "key_float_ball_guide_detail_downloading_back", false);
                    break;
            }
        }
    }

    @Override
    public void onViewClick(int clickType) {
        // Only game-view taps are handled, and the current params are saved when the dialog opens.
        if (clickType == FloatView.VIEW_TYPE_GAME) {
            showPlayedGameDialog();
            FloatViewUtil.saveImageLayoutParams(mLayoutParams);
            AnalyticsHelper.analyticsCountEvent("event_float_game_view_click");
        }
    }

    private void showPlayedGameDialog() {
        if (mGamePlayed == null) {
            // Created once and reused; this activity receives its dismissal.
            mGamePlayed = new GamePlayed(this);
            mGamePlayed.setOnDismissListener(this);
        }
        mGamePlayed.showDialog();
    }

    @Override
    public void onDismiss(boolean needShow) {
        // When needShow is false the ball stays hidden; when true it is rebuilt through
        // onFloatShow and then revealed with an animation.
        if (needShow) {
            onFloatShow();
            if (mFloatView != null) {
                mFloatView.hideToShowWithAnim();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownLoad(OnPkgProgressEvent event) {
        // Progress is forwarded to the dialog only while it is open.
        if (mGamePlayed != null && mGamePlayed.isShowing()) {
            mGamePlayed.onEventDownLoad(event);
        }
        // Each successful download shows the red dot and adds its package to the stored history; a
        // package that is already there is not added again, so names stay unique.
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
            if (mFloatView != null) {
                mFloatView.showGameRedDot();
            }
            //增加记录
            String pkgName = event.getPkgName();
            // Reloads from preferences rather than using the cached field, which stays null until
            // onFloatShow has run.
            downLoadHistory = SharedPrefUtil.getStringList(this, "key_float_view_download_history", new ArrayList<>());
            if (!downLoadHistory.contains(pkgName)) {
                downLoadHistory.add(pkgName);
                SharedPrefUtil.saveStringList(this, "key_float_view_download_history", downLoadHistory);
            }
        }
    }

    public boolean isDestroy() {
        // From API 17 on, the platform flag is used; below that, the field that onDestroy sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        }
        return isDestroy;
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.getInstance().removeActivity(this);
        // Set before super.onDestroy, so the pre-17 check already reports true during teardown.
        isDestroy = true;
        super.onDestroy();
        if (mFloatView != null) {
            // The view is fully released only here; onFloatClose on pause only calls destroy.
            mFloatView.onRelease();
            mFloatView = null;
        }
    }
}
