/*
 * Base for a view that floats over other content through WindowManager. It moves itself by
 * rewriting the x and y of its WindowManager.LayoutParams and pushing them with updateViewLayout.
 * Touch events go from onTouchEvent to down, move and up handlers. A drag moves the params, clamps
 * y to a band of the screen, and switches to a half-width edge state once x passes a side limit. A
 * release within the touch slop counts as a click, and any other release snaps x to the nearer
 * side. Subclasses supply the child views and the look of the default, left-edge and right-edge
 * states, and initialize must run before show, touches or position queries.
 */
package com.meta.xyx.floatview.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.floatview.util.FloatViewAnimation;
import com.meta.xyx.floatview.util.FloatViewUtil;
import com.meta.xyx.mod.WindowViewManager;

public abstract class FloatBaseView extends FrameLayout {
    /**
     * Read by the PatchProxy.isSupport check at the top of each method. When that check succeeds,
     * the call is handed to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Full side length of the floating image in pixels, set in initData. Half of it is both the
     * width used in edge state and the overshoot past mRect that triggers that state.
     */
    protected int imageSize;

    /**
     * Gates edge switching in computerEdge and autoEdge. The constructor seeds it from canEdge(),
     * and setCanEdgeAction changes it later.
     */
    protected boolean isCanEdgeAction = true;

    /**
     * 是否贴在边缘
     */
    protected boolean isEdgeShow;

    private boolean isAddWindow; // 是否Add进View，通过onAttachedToWindow onDetachedFromWindow控制

    private WindowManager mWindowManager;

    protected WindowManager.LayoutParams mLayoutParams;

    /**
     * Raw screen coordinates of ACTION_DOWN, compared on ACTION_UP against the touch slop to tell
     * a click from a drag.
     */
    private float downX, downY;

    /**
     * Raw coordinates from which each move delta is measured. viewMoveEvent stops advancing them
     * on an axis while the view sits at or outside mRect on that axis.
     */
    private float lastEventX, lastEventY;

    protected int scaledTouchSlop; // 距离小于此值认为你点击

    /**
     * Range for the params' x and y, which is the window's top-left corner. x runs from 0 to
     * screen width minus imageSize, and y from one tenth to nine tenths of screen height minus
     * imageSize.
     */
    protected Rect mRect;

    /**
     * Task posted by autoEdge that switches to edge state on the nearer side after a delay.
     */
    private Runnable autoEdgeRunnable;

    /**
     * Receives click and move callbacks; may be null.
     */
    private onFloatAction mFloatAction;

    /**
     * 计算屏幕边缘
     */
    private void computerEdge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3546, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3546, null, Void.TYPE);
            return;
        }
        // Right side uses a single threshold half an image past mRect.right. Example: a 1080-wide
        // screen with imageSize 150 gives right 930 and centerX 465, so x reaching 1005 shows the
        // right edge and x below 1005 restores the default.
        if (isCanEdgeAction) {
            // 右边
            if (mLayoutParams.x > mRect.centerX()) {
                if (mLayoutParams.x >= mRect.right + imageSize / 2 && !isEdgeShow) {
                    showRightEdge(); // 显示右边缘
                }

                if (mLayoutParams.x < mRect.right + imageSize / 2 && isEdgeShow) {
                    showDefault(); // 显示默认
                }
            }

            // 左边
            if (mLayoutParams.x < mRect.centerX()) {
                if (mLayoutParams.x <= mRect.left - imageSize / 2 && !isEdgeShow) {
                    showLeftEdge(); // 显示左边缘
                }

                if (mLayoutParams.x > mRect.left - imageSize / 2 && isEdgeShow) {
                    showDefault(); // 显示默认
                }
            }
        }

        // 上边
        if (mLayoutParams.y <= mRect.top) {
            mLayoutParams.y = mRect.top;
        }

        // 下边
        if (mLayoutParams.y >= mRect.bottom) {
            mLayoutParams.y = mRect.bottom;
        }
    }

    // 初始化数据
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3530, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3530, null, Void.TYPE);
            return;
        }
        // Screen size is read only here, so a new size or orientation takes effect only when
        // initialize runs again.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        imageSize = FloatViewUtil.getImageSize(displayMetrics);

        // Example: a 1080x1920 screen with imageSize 150 gives Rect(0, 192, 930, 1578). Right and
        // bottom are reduced by imageSize so the image fits at the limits.
        mRect = new Rect(0, heightPixels / 10, widthPixels - imageSize, heightPixels * 9 / 10 - imageSize);

        // Picks the side from x at the moment it runs, not when it was posted.
        autoEdgeRunnable = () -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3550, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3550, null, Void.TYPE);
                return;
            }
            if (isLeft()) {
                showLeftEdge();
            } else {
                showRightEdge();
            }
        };
    }

    // 是否拖出边缘
    private boolean isXEdge() {
        // Comparisons are inclusive, so a view resting exactly on a limit counts as out, which
        // holds lastEventX in viewMoveEvent.
        return mLayoutParams.x >= mRect.right || mLayoutParams.x <= mRect.left;
    }

    // 是否拖出边缘
    private boolean isYEdge() {
        return mLayoutParams.y <= mRect.top || mLayoutParams.y >= mRect.bottom;
    }

    /**
     * 复原到边缘
     */
    private void scrollToEdge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3543, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3543, null, Void.TYPE);
            return;
        }
        // The side comes from comparing x with centerX. The edge state chosen during the drag is
        // kept: a view in edge state snaps to the half-image offset, and a normal view snaps to
        // the plain limit.
        if (mLayoutParams.x < mRect.centerX()) {
            if (isEdgeShow) {
                mLayoutParams.x = mRect.left - imageSize / 2;
            } else {
                mLayoutParams.x = mRect.left;
            }
        } else {
            if (isEdgeShow) {
                mLayoutParams.x = mRect.right + imageSize / 2;
            } else {
                mLayoutParams.x = mRect.right;
            }
        }

        updateView();
    }

    /**
     * 显示默认
     */
    private void showDefault() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3547, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3547, null, Void.TYPE);
            return;
        }
        // Restores full width before placing x at the plain limit. isLeft counts x equal to
        // centerX as left.
        isEdgeShow = false;
        mLayoutParams.width = imageSize;

        if (isLeft()) {
            mLayoutParams.x = mRect.left;
        } else {
            mLayoutParams.x = mRect.right;
        }

        showDefaultView();
        updateView();
    }

    /**
     * The three show*View hooks change the child content for each state. Each is called just
     * before the matching updateView.
     */
    protected abstract void showRightEdgeView();

    protected abstract void showLeftEdgeView();

    protected abstract void showDefaultView();

    /**
     * addChild and canEdge are called from the superclass constructor, before subclass field
     * initializers have run, so they must not rely on them. initView runs later, from initialize.
     */
    protected abstract void addChild();

    protected abstract boolean canEdge();

    protected abstract void initView();

    /**
     * 显示左边缘
     */
    private void showLeftEdge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3549, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3549, null, Void.TYPE);
            return;
        }
        isEdgeShow = true;
        // Puts x half an image left of mRect.left and halves the width; with imageSize 150 that is
        // x -75 and width 75.
        mLayoutParams.x = mRect.left - imageSize / 2;
        mLayoutParams.width = imageSize / 2;
        showLeftEdgeView();
        updateView();
    }

    /**
     * 显示右边缘
     */
    private void showRightEdge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3548, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3548, null, Void.TYPE);
            return;
        }
        isEdgeShow = true;

        // Same on the right; with the 1080-wide example, x becomes 930 + 75 = 1005 and the width
        // becomes 75.
        mLayoutParams.x = mRect.right + imageSize / 2;
        mLayoutParams.width = imageSize / 2;
        showRightEdgeView();
        updateView();
    }

    /**
     * 按下的事件
     *
     * @param event 事件
     */
    private void viewDownEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event},this,changeQuickRedirect,false,3541,new Class[]{MotionEvent.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{event},this,changeQuickRedirect,false,3541,new Class[]{MotionEvent.class},Void.TYPE);
            return;
        }
        // The click origin and the move baseline both start at the down point.
        downX = event.getRawX();
        downY = event.getRawY();

        lastEventX = event.getRawX();
        lastEventY = event.getRawY();

    }

    /**
     * 移动的事件
     *
     * @param event 事件
     */
    private void viewMoveEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event},this,changeQuickRedirect,false,3544,new Class[]{MotionEvent.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{event},this,changeQuickRedirect,false,3544,new Class[]{MotionEvent.class},Void.TYPE);
            return;
        }
        // Moves are ignored until initialize has set the manager and params and the view is
        // attached.
        if (mWindowManager != null && mLayoutParams != null && isAddWindow) {
            // Each delta is truncated to int. For example, raw x moving from 500.0 to 512.7 adds
            // 12, and the 0.7 is dropped because the baseline then becomes 512.7.
            int xMove = (int) (event.getRawX() - lastEventX);
            int yMove = (int) (event.getRawY() - lastEventY);

            mLayoutParams.x += xMove;
            mLayoutParams.y += yMove;

            // computerEdge may clamp y or switch state, which pushes its own update, before this
            // updateView pushes the final position.
            computerEdge();
            updateView();

            // 回调移动事件
            if (mFloatAction != null) {
                mFloatAction.onMove();
            }

            // While x is at or past a side limit the baseline stays put. Each later event then
            // adds the whole distance from that older point again.
            if (!isXEdge()) {
                lastEventX = event.getRawX();
            }

            // Same for y, where computerEdge clamps the value back to the band.
            if (!isYEdge()) {
                lastEventY = event.getRawY();
            }
        }
    }



    /**
     * 触摸结束后的事件
     *
     * @param event 事件
     */
    private void viewUpEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event},this,changeQuickRedirect,false,3542,new Class[]{MotionEvent.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{event},this,changeQuickRedirect,false,3542,new Class[]{MotionEvent.class},Void.TYPE);
            return;
        }
        // 点击事件
        if (Math.abs(event.getRawX() - downX) < scaledTouchSlop && Math.abs(event.getRawY() - downY) < scaledTouchSlop) {

            // A click leaves edge state and restores full width without changing x. The listener
            // is called before the subclass onClick.
            isEdgeShow = false;
            mLayoutParams.width = imageSize;
            updateView();

            // 回调点击事件
            if (mFloatAction != null) {
                mFloatAction.onClick();
            }

            onClick();
        } else { // 移动事件
            // Any larger movement snaps to the nearer side.
            scrollToEdge();
        }
    }

    /**
     * 触发自动贴边事件
     */
    public void autoEdge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3537, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3537, null, Void.TYPE);
            return;
        }
        // Does nothing while edge switching is disabled.
        if (!isCanEdgeAction)
            return;
        // Each call restarts the 5000 ms timer, so repeated calls postpone the switch. Nothing is
        // posted while the view is already in edge state.
        removeCallbacks(autoEdgeRunnable);
        if (!isEdgeShow)
            postDelayed(autoEdgeRunnable, 5000);
    }

    /**
     * 主动关闭，从窗口移除
     */
    public void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3535, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3535, null, Void.TYPE);
            return;
        }
        // The flag is cleared first, so a second call does nothing.
        if (isAddWindow && mWindowManager != null) {
            isAddWindow = false;
            // From KITKAT on, the view is removed only if isAttachedToWindow reports true; older
            // versions remove it without that check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isAttachedToWindow()) {
                    mWindowManager.removeViewImmediate(this);
                }

            } else
                mWindowManager.removeViewImmediate(this);
        }
    }

    /**
     * Requires initialize to have set the params.
     */
    public Point getLocationPoint() {
        return new Point(mLayoutParams.x, mLayoutParams.y);
    }

    /**
     * 点击事件需要的处理
     */
    protected abstract void onClick();

    public FloatBaseView(Context context) {
        this(context, null);
    }

    /**
     * Keeps the given params object itself, and the move and edge code writes x, y and width into
     * it, so the caller's instance changes as the view moves. initData uses imageSize to build
     * mRect before initView.
     */
    public void initialize(WindowManager windowManager, WindowManager.LayoutParams lp) {
        if (PatchProxy.isSupport(new Object[]{windowManager, lp}, this, changeQuickRedirect, false, 3529, new Class[]{WindowManager.class, WindowManager.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{windowManager, lp}, this, changeQuickRedirect, false, 3529, new Class[]{WindowManager.class, WindowManager.LayoutParams.class}, Void.TYPE);
            return;
        }
        mWindowManager = windowManager;
        mLayoutParams = lp;

        initData();
        initView();
    }

    public boolean isAddWindow() {
        return isAddWindow;
    }

    public boolean isEdgeShow() {
        return isEdgeShow;
    }

    public boolean isLeft() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3539, null, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3539, null, boolean.class);
        }
        // The comparison is inclusive, so x exactly at centerX counts as left.
        return mLayoutParams.x <= mRect.centerX();
    }

    @Override
    protected void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3534, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3534, null, Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // Keeps the flag matching real attachment, including attachment done outside show.
        isAddWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3533, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3533, null, Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        isAddWindow = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 3540, new Class[]{MotionEvent.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 3540, new Class[]{MotionEvent.class}, boolean.class);
        }
        // The subclass hook sees every event first. Returning true claims the whole gesture so
        // MOVE and UP keep arriving; other actions are only passed to the hook.
        viewTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                viewDownEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                viewMoveEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                viewUpEvent(event);
                break;
        }
        return true;
    }

    // 子类可重写，接收原始触摸事件
    public void viewTouchEvent(MotionEvent event) {
    }

    /**
     * 设置是否触发边缘事件
     */
    public void setCanEdgeAction(boolean isEdgeAction) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(isEdgeAction)}, this, changeQuickRedirect, false, 3538, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isEdgeAction)}, this, changeQuickRedirect, false, 3538, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Enabling restarts the auto-edge timer. Disabling cancels any pending task and returns to
        // full width at the plain limit of the current side.
        isCanEdgeAction = isEdgeAction;
        if (isEdgeAction) {
            autoEdge();
        } else {
            removeCallbacks(autoEdgeRunnable);
            mLayoutParams.x = isLeft() ? mRect.left : mRect.right;
            showDefault();
        }
    }

    public void setOnFloatAction(onFloatAction listener) {
        mFloatAction = listener;
    }

    /**
     * 展示
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3532, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3532, null, Void.TYPE);
            return;
        }
        // The flag is set before adding and reset if adding throws, so a failed show can be tried
        // again.
        if (!isAddWindow && mWindowManager != null && mLayoutParams != null) {
            isAddWindow = true;

            // Any earlier attachment is removed first, so the view is handed to
            // WindowViewManager.showView detached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isAttachedToWindow()) {
                    mWindowManager.removeViewImmediate(this);
                }

            }
            if (getParent() != null) {
                mWindowManager.removeViewImmediate(this);
            }
            try {
                WindowViewManager.showView(mWindowManager, this, mLayoutParams);
                //显示动画
                FloatViewAnimation.showAnim(this);
            } catch (Exception e) {
                isAddWindow = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the stored params and pushes them right away; later drags write into this new
     * object.
     */
    public void updateLayoutParams(WindowManager.LayoutParams lp) {
        if (PatchProxy.isSupport(new Object[]{lp}, this, changeQuickRedirect, false, 3536, new Class[]{WindowManager.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{lp}, this, changeQuickRedirect, false, 3536, new Class[]{WindowManager.LayoutParams.class}, Void.TYPE);
            return;
        }
        mLayoutParams = lp;
        updateView();
    }

    public void updateStatue(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 3531, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{outState}, this, changeQuickRedirect, false, 3531, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Bundle.getBoolean returns false for a missing key. Edge state is restored only if
        // canEdge() allows it; otherwise showDefault picks the side from the current x, not from
        // the stored flag.
        boolean isLeft = outState.getBoolean("IMAGE_IS_LEFT");
        if (outState.getBoolean("IMAGE_IS_SHOW_EDGE") && canEdge()) {
            if (isLeft) {
                showLeftEdge();
            } else {
                showRightEdge();
            }
        } else {
            showDefault();
        }
    }

    protected void updateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3545, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3545, null, Void.TYPE);
            return;
        }
        try {
            // Pushes the params only while attached. A failure is printed and passed to
            // PublicInterfaceDataManager.sendException instead of being thrown.
            if (isAddWindow && mWindowManager != null && mLayoutParams != null) {
                mWindowManager.updateViewLayout(this, mLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PublicInterfaceDataManager.sendException(e);
        }
    }

    public FloatBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are added before canEdge() seeds isCanEdgeAction.
        addChild();

        isCanEdgeAction = canEdge();

        // System touch slop in pixels, used by viewUpEvent.
        scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * onMove fires after every handled move event, and onClick fires on a release within the slop.
     */
    public interface onFloatAction {

        void onClick();

        void onMove();
    }
}
