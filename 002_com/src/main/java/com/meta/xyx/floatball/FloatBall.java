package com.meta.xyx.floatball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meta.xyx.floatball.util.FloatBallCfg;
import com.meta.xyx.floatball.util.FloatBallUtil;
import com.meta.xyx.floatball.util.ICarrier;
import com.meta.xyx.floatball.util.ScrollRunner;
import com.meta.xyx.utils.GlideApp;

/**
 * The in-game floating ball: it can be dragged, slides to the nearer screen edge when let go, and
 * after three quiet seconds half hides behind that edge. A tap goes to its
 * {@link FloatBallManager}.
 */
@SuppressLint("ViewConstructor")
public class FloatBall extends FrameLayout implements ICarrier {
    private static final long SLEEP_DELAY = 3000;

    private final FloatBallManager mManager;
    private final FloatBallCfg mCfg;
    private final ImageView mImage;
    private final ScrollRunner mRunner;
    private final int mTouchSlop;
    private final Runnable mSleepRunnable = this::sleep;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private boolean mAdded;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mMoved;

    public FloatBall(Context context, FloatBallManager manager, FloatBallCfg cfg) {
        super(context);
        mManager = manager;
        mCfg = cfg;
        mImage = new ImageView(context);
        mImage.setImageDrawable(cfg.mIcon);
        addView(mImage, new LayoutParams(cfg.mSize, cfg.mSize));
        mRunner = new ScrollRunner(this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void useBackgroundDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    /** An animated picture over the ball, from an address; null takes it away. */
    public void useBackgroundImage(String url) {
        if (url == null) {
            mImage.setImageDrawable(mCfg.mIcon);
        } else {
            GlideApp.with(getContext()).load(url).placeholder(mCfg.mIcon).into(mImage);
        }
    }

    public void attachToWindow(WindowManager windowManager) {
        if (mAdded) {
            return;
        }
        mWindowManager = windowManager;
        if (mLayoutParams == null) {
            mLayoutParams = FloatBallUtil.getLayoutParams();
            mLayoutParams.width = mCfg.mSize;
            mLayoutParams.height = mCfg.mSize;
            String gravity = mCfg.mGravity.name();
            mLayoutParams.x = gravity.startsWith("LEFT") ? 0 : mManager.mScreenWidth - mCfg.mSize;
            mLayoutParams.y = gravity.endsWith("TOP") ? 0 : gravity.endsWith("CENTER")
                    ? (mManager.mScreenHeight - mCfg.mSize) / 2 : mManager.mScreenHeight - mCfg.mSize;
        }
        windowManager.addView(this, mLayoutParams);
        mAdded = true;
        savePosition();
        postSleepRunnable();
    }

    public void detachFromWindow(WindowManager windowManager) {
        removeCallbacks(mSleepRunnable);
        removeCallbacks(mRunner);
        if (mAdded) {
            mAdded = false;
            windowManager.removeViewImmediate(this);
        }
    }

    /** Half hides the ball at its edge after a while without a touch. */
    public void postSleepRunnable() {
        removeCallbacks(mSleepRunnable);
        postDelayed(mSleepRunnable, SLEEP_DELAY);
    }

    private void sleep() {
        if (mAdded) {
            mLayoutParams.x = isLeft() ? -mCfg.mSize / 2 : mManager.mScreenWidth - mCfg.mSize / 2;
            update();
        }
    }

    private boolean isLeft() {
        return mLayoutParams.x + mCfg.mSize / 2 < mManager.mScreenWidth / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mSleepRunnable);
                removeCallbacks(mRunner);
                mDownX = mLastX = event.getRawX();
                mDownY = mLastY = event.getRawY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mMoved |= Math.abs(event.getRawX() - mDownX) > mTouchSlop || Math.abs(event.getRawY() - mDownY) > mTouchSlop;
                if (mMoved) {
                    mLayoutParams.x += (int) (event.getRawX() - mLastX);
                    mLayoutParams.y += (int) (event.getRawY() - mLastY);
                    update();
                }
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMoved) {
                    int edge = isLeft() ? 0 : mManager.mScreenWidth - mCfg.mSize;
                    mRunner.start(mLayoutParams.x, mLayoutParams.y, edge - mLayoutParams.x, 0);
                } else {
                    mLayoutParams.x = Math.max(0, Math.min(mLayoutParams.x, mManager.mScreenWidth - mCfg.mSize));
                    update();
                    postSleepRunnable();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        mManager.onFloatBallClick();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void onMove(int lastX, int lastY, int curX, int curY) {
        mLayoutParams.x = curX;
        mLayoutParams.y = curY;
        update();
    }

    @Override
    public void onDone() {
        postSleepRunnable();
    }

    private void update() {
        if (mAdded) {
            mWindowManager.updateViewLayout(this, mLayoutParams);
            savePosition();
        }
    }

    private void savePosition() {
        mManager.floatballX = mLayoutParams.x;
        mManager.floatballY = mLayoutParams.y;
    }
}
