/*
 * Shows a draggable floating image in its own WindowManager window and moves it by editing the
 * shared WindowManager.LayoutParams (x, y, width), then pushing them with updateViewLayout.
 * initialize must run first: it stores the window manager and params, derives a movement rectangle
 * from the display size, and builds the delayed runnable that docks the image to the nearer side.
 * Touch events drive movement: down records positions, move shifts the params by the raw delta and
 * clamps y, and up either counts as a click or snaps to the nearest side. Each image change
 * through setImageRes restarts a 5-second timer that, unless already docked, switches to the
 * half-width edge view.
 */
package com.meta.xyx.floatview.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.meta.xyx.R;
import com.meta.xyx.floatview.util.FloatViewAnimation;
import com.meta.xyx.floatview.util.FloatViewUtil;

public class FloatImage extends AppCompatImageView {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;

    //滑动边界
    private Rect mRect;

    //图片尺寸
    private int imageSize;

    //添加到窗口
    private boolean isAddWindow;
    //贴边显示
    private boolean isEdgeShow;

    //首次触摸位置
    private float downX, downY;

    //移动时记录位置
    private float lastEventX, lastEventY;

    /**
     * randomShow picks uniformly among these four drawables.
     */
    private int[] randomResIds = new int[]{R.drawable.girl_scene_one, R.drawable.girl_random_interactive_1,
            R.drawable.girl_random_interactive_2, R.drawable.girl_default};

    //可以贴边
    private boolean isCanEdgeAction = true;

    /**
     * Listener told after every drag step and after every tap.
     */
    public interface onFloatImageAction {
        void onImageMove();

        void onImageClick();
    }

    private onFloatImageAction mOnFloatImageAction;

    public FloatImage(Context context) {
        super(context);
    }

    public FloatImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before randomShow, changeImage, isLeft or setCanEdgeAction, which dereference
     * mLayoutParams and mRect without checks.
     */
    public void initialize(WindowManager wm, WindowManager.LayoutParams lp) {
        this.mWindowManager = wm;
        this.mLayoutParams = lp;
        initData();
        initView();
    }

    private void initData() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        imageSize = FloatViewUtil.getImageSize(dm);
        // mRect bounds the window's top-left position: x from 0 to width minus image size, so the
        // image stays on screen; y between 10% and 90% of height, minus image size. Example:
        // 1080x1920 with imageSize 200 gives Rect(0, 192, 880, 1528).
        mRect = new Rect(0, h / 10, w - imageSize, h * 9 / 10 - imageSize);
        // Side is judged by isLeft when the runnable fires, not when it was posted.
        autoEdgeRunnable = () -> {
            if (isLeft()) {
                showLeftEdge();
            } else {
                showRightEdge();
            }
        };
    }

    private void initView() {
        setImageRes(R.drawable.girl_default);
    }


    /**
     * Bundle.getBoolean yields false for missing keys, so an empty bundle leads to showDefault.
     */
    public void updateStatue(Bundle bundle) {
        boolean imageIsLeft = bundle.getBoolean("IMAGE_IS_LEFT");
        boolean isEdge = bundle.getBoolean("IMAGE_IS_SHOW_EDGE");
        if (isEdge) {
            if (imageIsLeft) {
                showLeftEdge();
            } else {
                showRightEdge();
            }
        } else {
            showDefault();
        }
    }

    /**
     * isAddWindow prevents a second add; on KitKat and later a still-attached view is removed
     * first, so addView is never called on a view that is already in a window.
     */
    public void show() {
        if (isAddWindow || mWindowManager == null || mLayoutParams == null) {
            return;
        }
        isAddWindow = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isAttachedToWindow()) {
            mWindowManager.removeViewImmediate(this);
        }
        mWindowManager.addView(this, mLayoutParams);
        FloatViewAnimation.showAnim(this);
    }

    public void close() {
        if (!isAddWindow || mWindowManager == null) {
            return;
        }
        // Cleared before removal, so updateView stops calling updateViewLayout from here on; below
        // KitKat isAttachedToWindow is unavailable, so removal is unconditional.
        isAddWindow = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isAttachedToWindow()) {
                mWindowManager.removeViewImmediate(this);
            }
        } else {
            mWindowManager.removeViewImmediate(this);
        }
    }

    /**
     * Only the params object is replaced; mRect keeps the bounds computed in initData.
     */
    public void updateLayoutParams(WindowManager.LayoutParams lp) {
        this.mLayoutParams = lp;
        updateView();
    }

    public void randomShow() {
        if (isLeft()) {
            mLayoutParams.x = mRect.left;
        } else {
            mLayoutParams.x = mRect.right;
        }
        // Math.random() times 4, truncated, gives an index from 0 to 3.
        int index = (int) (Math.random() * randomResIds.length);
        setImageRes(randomResIds[index]);
        updateView();
    }

    /**
     * 更改默认图片显示
     *
     * @param imageId 图片资源id
     */
    public void changeImage(int imageId) {
        // Clearing isEdgeShow and restoring full width means the setImageRes below rearms the
        // auto-edge timer.
        isEdgeShow = false;
        mLayoutParams.width = imageSize;
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageRes(imageId);
        updateView();
    }

    /**
     * 更改图片显示
     *
     * @param resId 图片资源id
     */
    private void setImageRes(int resId) {
        super.setImageResource(resId);
        // Every image change goes through here, which is how the dock timer is rearmed after each
        // state switch.
        if (isCanEdgeAction) {
            autoEdge();
        }
    }

    private Runnable autoEdgeRunnable;

    /**
     * 自动贴边
     */
    public void autoEdge() {
        // Removing first keeps at most one pending dock; once docked nothing is posted, so the
        // docked view stays until something clears isEdgeShow.
        removeCallbacks(autoEdgeRunnable);
        if (!isEdgeShow) {
            postDelayed(autoEdgeRunnable, 5000);
        }
    }

    public void setCanEdgeAction(boolean canEdgeAction) {
        this.isCanEdgeAction = canEdgeAction;
        if (isCanEdgeAction) {
            autoEdge();
        } else {
            // With docking off, the timer is cancelled and x snaps to the current side's inner
            // bound; showDefault then shows the full image, and its setImageRes does not rearm
            // because the flag is now false.
            removeCallbacks(autoEdgeRunnable);
            mLayoutParams.x = isLeft() ? mRect.left : mRect.right;
            showDefault();
        }
    }

    public void setOnFloatImageAction(onFloatImageAction onFloatImageAction) {
        mOnFloatImageAction = onFloatImageAction;
    }

    /**
     * 是否在左边
     */
    public boolean isLeft() {
        // A tie counts as left: with right 880, centerX is 440, so x = 440 reports left.
        return mLayoutParams.x <= mRect.centerX();
    }

    /**
     * 是否是贴边显示
     */
    public boolean isEdgeShow() {
        return isEdgeShow;
    }

    public Point getLocationPoint() {
        return new Point(mLayoutParams.x, mLayoutParams.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                viewDownEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                viewUpEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                viewMoveEvent(event);
                break;
            default:
                break;
        }
        // Returning true for every action keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    private void viewDownEvent(MotionEvent event) {
        // downX/downY serve only click detection; lastEventX/lastEventY serve incremental
        // movement.
        downX = event.getRawX();
        downY = event.getRawY();
        lastEventX = event.getRawX();
        lastEventY = event.getRawY();
    }

    private void viewUpEvent(MotionEvent event) {
        // A tap needs both raw offsets under 3 px; tapping a docked image first restores full
        // width at its current x, then fires the click.
        if (Math.abs(event.getRawX() - downX) < 3 && Math.abs(event.getRawY() - downY) < 3) {//点击事件
            isEdgeShow = false;
            mLayoutParams.width = imageSize;
            updateView();
            onClick();
        } else {//拖拽
            scrollToEdge();//靠到最近的一边
        }
    }

    private void scrollToEdge() {
        // Uses strict < while isLeft uses <=, so an x exactly at centerX snaps right here; a
        // docked image keeps its half-offset position, otherwise it lands on the inner bound.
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


    private void viewMoveEvent(MotionEvent event) {
        if (mWindowManager == null || mLayoutParams == null || !isAddWindow) {
            return;
        }
        // Delta since the last recorded raw position, truncated to whole pixels.
        int x = (int) (event.getRawX() - lastEventX);
        int y = (int) (event.getRawY() - lastEventY);
        mLayoutParams.x = mLayoutParams.x + x;
        mLayoutParams.y = mLayoutParams.y + y;
        // May dock or undock and clamps y before the layout is pushed.
        computerEdge();
        updateView();
        if (mOnFloatImageAction != null) {
            mOnFloatImageAction.onImageMove();
        }
        // The recorded raw position on each axis only advances while the window is inside the
        // bounds on that axis.
        if (!isXEdge()) {
            lastEventX = event.getRawX();
        }
        if (!isYEdge()) {
            lastEventY = event.getRawY();
        }
    }

    private void updateView() {
        // No-op until shown, so earlier state changes only modify the params.
        if (isAddWindow && mWindowManager != null && mLayoutParams != null) {
            mWindowManager.updateViewLayout(this, mLayoutParams);
        }
    }

    /**
     * 计算边界
     */
    private void computerEdge() {
        if (isCanEdgeAction) {
            if (mLayoutParams.x > mRect.centerX()) {
                // Docks once x passes right + imageSize/2 (980 for right 880, imageSize 200);
                // showRightEdge sets x exactly to that threshold, so any inward step undocks.
                if (mLayoutParams.x >= mRect.right + imageSize / 2 && !isEdgeShow) {
                    showRightEdge();
                }
                if (mLayoutParams.x < mRect.right + imageSize / 2 && isEdgeShow) {
                    showDefault();
                }
            }
            if (mLayoutParams.x < mRect.centerX()) {
                if (mLayoutParams.x <= mRect.left - imageSize / 2 && !isEdgeShow) {
                    showLeftEdge();
                }
                if (mLayoutParams.x > mRect.left - imageSize / 2 && isEdgeShow) {
                    showDefault();
                }
            }
        }
        // y is clamped to [top, bottom] whether or not docking is allowed; x is not clamped here.
        if (mLayoutParams.y <= mRect.top) {
            mLayoutParams.y = mRect.top;
        }
        if (mLayoutParams.y >= mRect.bottom) {
            mLayoutParams.y = mRect.bottom;
        }
    }

    /**
     * 默认显示
     */
    private void showDefault() {
        isEdgeShow = false;
        mLayoutParams.width = imageSize;
        // isLeft sees the current x, so a left-docked x of left - imageSize/2 snaps back to left.
        if (isLeft()) {
            mLayoutParams.x = mRect.left;
        } else {
            mLayoutParams.x = mRect.right;
        }
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageRes(R.drawable.girl_default);
        updateView();
    }

    /**
     * 右边贴边
     */
    private void showRightEdge() {
        isEdgeShow = true;
        // Window halves in width and shifts right; with right 880 and imageSize 200, x is 980 and
        // width 100, so the window ends at 1080, the screen width, with FIT_END aligning the
        // drawable to that end.
        mLayoutParams.x = mRect.right + imageSize / 2;
        mLayoutParams.width = imageSize / 2;
        setScaleType(ScaleType.FIT_END);
        setImageRes(R.drawable.girl_right_edge);
        updateView();
    }

    /**
     * 左边贴边
     */
    private void showLeftEdge() {
        isEdgeShow = true;
        // Mirror of the right edge: x becomes left - imageSize/2, e.g. -100 for imageSize 200,
        // with FIT_START alignment.
        mLayoutParams.x = mRect.left - imageSize / 2;
        mLayoutParams.width = imageSize / 2;
        setScaleType(ScaleType.FIT_START);
        setImageRes(R.drawable.girl_left_edge);
        updateView();
    }


    private boolean isXEdge() {
        // Inclusive comparisons: sitting exactly on a bound counts as at the edge.
        return mLayoutParams.x >= mRect.right || mLayoutParams.x <= mRect.left;
    }

    private boolean isYEdge() {
        return mLayoutParams.y <= mRect.top || mLayoutParams.y >= mRect.bottom;
    }

    private void onClick() {
        // The click animation plays even when no listener is set.
        FloatViewAnimation.clickAnim(this);
        if (mOnFloatImageAction != null && mLayoutParams != null) {
            mOnFloatImageAction.onImageClick();
        }
    }
}
