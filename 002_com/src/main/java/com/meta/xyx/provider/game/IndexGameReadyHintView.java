/*
 * Shows a banner with a game's name and icon that slides in from the left. It is attached to a
 * host ViewGroup given through setParentView. The constructor inflates the layout and works out
 * the screen width and layout params. show() fills in the game from setData, adds this view to the
 * parent and animates it in, while close() detaches it at once. firstCloseAndShow slides the
 * banner out, swaps in the current game info while it is off-screen, and slides it back. Clicks
 * either slide the banner away or detach it and pass the game to the onGameReadyListener, and
 * every click logs how long the banner was up, measured from showTime.
 */
package com.meta.xyx.provider.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.utils.DisplayUtil;

public class IndexGameReadyHintView extends FrameLayout {

    /**
     * Public static hook checked by every PatchProxy guard in this class; when
     * PatchProxy.isSupport answers true, the call is dispatched through PatchProxy and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflated layout and the only view that is animated; the outer FrameLayout is what gets added
     * to or removed from mParentView.
     */
    private View rootView;
    /**
     * Built once in initData as MATCH_PARENT wide and viewHeight() tall, and used every time the
     * banner is attached.
     */
    private ViewGroup.LayoutParams mLayoutParams;
    private ViewGroup mParentView;
    /**
     * Cached pixel height; 0 means the dimension has not been read yet.
     */
    private int viewHeight;
    /**
     * Full screen width in pixels, used as the slide distance; stays 0 if DisplayUtil returns
     * null, and then every slide moves by zero pixels.
     */
    private int screenWidth;
    private ImageView iv_index_bottom_game_icon;
    private TextView tv_index_bottom_game_name;
    /**
     * Millisecond timestamp of the current showing; set to 0 after a click.
     */
    private long showTime;

    private onGameReadyListener mOnGameReadyListener;
    private MetaAppInfo mMetaAppInfo;

    /**
     * Inflation runs before the screen size and layout params are computed, and neither step needs
     * the parent view, so setParentView can come any time before show().
     */
    public IndexGameReadyHintView(Activity context) {
        super(context);
        initView();
        initData();
    }

    /**
     * Slides rootView a full screen width to the left over 700 ms with an anticipate curve. The
     * view is detached only in onAnimationEnd, so the exit stays visible until it finishes.
     */
    private void animationClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7838, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7838, null, Void.TYPE);
            return;
        }
        rootView.animate()
                .translationX(-screenWidth)
                .setInterpolator(new AnticipateInterpolator())
                .setDuration(700)
                .setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7843, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 7843, new Class[]{Animator.class}, Void.TYPE);
                            return;
                        }
                        close();
                    }
                })
                .start();
    }

    /**
     * Attaches first so the slide is drawn, then jumps rootView off-screen left so the overshoot
     * slide always starts from -screenWidth and not from wherever the last animation stopped.
     */
    private void animationShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7836, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7836, null, Void.TYPE);
            return;
        }
        showView();
        rootView.setTranslationX(-screenWidth);
        // The listener is cleared because the animator is shared; a listener left over from
        // animationClose would otherwise call close() right after this slide-in ends.
        rootView.animate()
                .translationX(0)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(700)
                .setListener(null)
                .start();

    }

    /**
     * Detaches only when a parent was supplied and the view is currently attached, so calls after
     * the first do nothing.
     */
    private void closeView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7833, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7833, null, Void.TYPE);
            return;
        }
        if (mParentView != null && getParent() != null) {
            mParentView.removeView(this);
        }
    }

    /**
     * The close icon animates the banner out. The play button and the whole row detach it at once
     * and then hand mMetaAppInfo to the listener, which gets null if setData was never called.
     */
    private void onViewClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7831, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 7831, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_index_bottom_game_close:
                AnalyticsHelper.analyticsCountEvent("event_new_index_ready_view_close");
                animationClose();
                break;
            case R.id.tv_index_bottom_game_play:
            case R.id.relative_index_bottom_game:
                AnalyticsHelper.analyticsCountEvent("event_new_index_ready_view_click");
                close();
                if (mOnGameReadyListener != null) {
                    mOnGameReadyListener.onGameReadyPlay(mMetaAppInfo);
                }
                break;
            default:
                break;
        }
        // Logs the time since showTime for any click, including the default branch, then resets
        // the clock to 0.
        AnalyticsHelper.analyticsCountEvent("event_new_index_ready_view_time", "showTime",
                String.valueOf(System.currentTimeMillis() - showTime));
        showTime = 0L;
    }

    /**
     * Does nothing without app info, which leaves the previous name and icon on screen. An empty
     * name falls back to a string resource, and an empty icon URL falls back to a fixed default
     * image that Glide loads asynchronously.
     */
    private void setGameInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7829, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7829, null, Void.TYPE);
            return;
        }
        if (mMetaAppInfo != null) {
            tv_index_bottom_game_name.setText(TextUtils.isEmpty(mMetaAppInfo.getAppName()) ? getResources().getString(R.string.index_bottom_download_game_name_hint) : mMetaAppInfo.getAppName());
            String iconUrl = TextUtils.isEmpty(mMetaAppInfo.getIconUrl()) ? "https://cdn.gamebox.example/image/logo.png" : mMetaAppInfo.getIconUrl();
            Glide.with(getContext()).load(iconUrl).into(iv_index_bottom_game_icon);
        }
    }

    private void showView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7832, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7832, null, Void.TYPE);
            return;
        }
        // The getParent() check matters because addView on a view that already has a parent throws
        // IllegalStateException.
        if (mParentView != null && getParent() == null) {
            mParentView.addView(this, mLayoutParams);
        }
    }


    /**
     * Immediate removal with no animation; animationClose also ends here.
     */
    public void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7834, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7834, null, Void.TYPE);
            return;
        }
        closeView();
    }

    /**
     * Logs how long the previous game was shown and restarts the clock. It then slides out,
     * updates the game info while off-screen, and slides back. Unlike show(), it never attaches
     * the view.
     */
    public void firstCloseAndShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7837, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7837, null, Void.TYPE);
            return;
        }
        AnalyticsHelper.analyticsCountEvent("event_new_index_ready_view_time", "showTime",
                String.valueOf(System.currentTimeMillis() - showTime));
        showTime = System.currentTimeMillis();
        rootView.animate()
                .translationX(-screenWidth)
                .setInterpolator(new AnticipateInterpolator())
                .setDuration(700)
                .setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7842, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 7842, new Class[]{Animator.class}, Void.TYPE);
                            return;
                        }
                        setGameInfo();
                        // The listener is cleared before the second slide so this onAnimationEnd
                        // does not fire again when the slide-in ends, which would loop out and in
                        // forever.
                        rootView.animate()
                                .translationX(0)
                                .setInterpolator(new OvershootInterpolator())
                                .setDuration(700)
                                .setListener(null)
                                .start();
                    }
                })
                .start();
    }

    protected void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7839, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7839, null, Void.TYPE);
            return;
        }
        // Index 0 is taken as the width; the height entry is unused here.
        int size[] = DisplayUtil.getScreenSize(getContext());
        if (size != null) {
            screenWidth = size[0];
        }
        // Layout params are built only on the first call, so a later initData keeps the original
        // size.
        if (mLayoutParams == null) {
            mLayoutParams = new ViewGroup.LayoutParams(viewWidth(), viewHeight());
        }
    }

    /**
     * The layout is inflated with no parent, so its root layout attributes are dropped and
     * replaced by MATCH_PARENT by WRAP_CONTENT, pinned to the top of this FrameLayout.
     */
    protected void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7830, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7830, null, Void.TYPE);
            return;
        }
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.wm_index_bottom_hint_view, null);
        tv_index_bottom_game_name = rootView.findViewById(R.id.tv_index_bottom_game_name);
        iv_index_bottom_game_icon = rootView.findViewById(R.id.iv_index_bottom_game_icon);
        // All three click targets go to onViewClick, which branches on the view id.
        rootView.findViewById(R.id.relative_index_bottom_game).setOnClickListener(v -> onViewClick(v));
        rootView.findViewById(R.id.tv_index_bottom_game_play).setOnClickListener(v -> onViewClick(v));
        rootView.findViewById(R.id.iv_index_bottom_game_close).setOnClickListener(v -> onViewClick(v));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        addView(rootView, params);
    }

    /**
     * True while attached to any parent, not only mParentView.
     */
    public boolean isShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7840, null, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7840, null, Boolean.TYPE);
        }
        return getParent() != null;
    }

    /**
     * Stops any running slide and clears the animator's listener, so later animations on rootView
     * do not inherit the old end action.
     */
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7828, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7828, null, Void.TYPE);
            return;
        }
        if (rootView != null) {
            rootView.animate().cancel();
            rootView.animate().setListener(null);
        }
    }

    /**
     * Only stored here; the views change on the next show() or firstCloseAndShow().
     */
    public void setData(MetaAppInfo app) {
        this.mMetaAppInfo = app;
    }

    public void setOnGameReadyListener(onGameReadyListener onGameReadyListener) {
        mOnGameReadyListener = onGameReadyListener;
    }

    public void setParentView(ViewGroup mParentView) {
        this.mParentView = mParentView;
    }

    /**
     * The start time is recorded before the info and animation so the logged duration covers the
     * whole slide-in.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7835, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7835, null, Void.TYPE);
            return;
        }
        showTime = System.currentTimeMillis();
        setGameInfo();
        animationShow();
    }

    /**
     * getDimension returns float pixels; the cast truncates them, and the result is cached in
     * viewHeight.
     */
    protected int viewHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7841, null, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7841, null, Integer.TYPE);
        }
        if (viewHeight == 0) {
            viewHeight = (int) getContext().getResources().getDimension(R.dimen.dp_60);
        }
        return viewHeight;
    }

    /**
     * Always MATCH_PARENT; it is protected, so a subclass can change the width used for
     * mLayoutParams.
     */
    protected int viewWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Receives the game shown in the banner when the user taps play or the row.
     */
    public interface onGameReadyListener {

        void onGameReadyPlay(MetaAppInfo app);
    }
}
