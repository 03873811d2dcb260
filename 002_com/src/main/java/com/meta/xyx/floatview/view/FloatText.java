/*
 * Shows a speech-bubble window beside the floating image, holding a FitTextView inside a
 * FrameLayout and added to the WindowManager with its own params. Callers set pending text and the
 * image's side and y through setText and setShowData, then show picks a random line when no text
 * is pending, places the window next to the image, and adds or updates it. Each text change
 * restarts a 3-second timer that plays a close animation and removes the window. initialize must
 * precede show, since it creates the child view, the params and the random text pool.
 */
package com.meta.xyx.floatview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.floatview.util.FloatViewAnimation;
import com.meta.xyx.floatview.util.FloatViewUtil;
import com.meta.xyx.widgets.fittext.FitTextView;

public class FloatText extends FrameLayout {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;

    private int imageSize;

    private TextView floatText;
    private LayoutParams textLayoutParams;

    private boolean isAddWindow;

    private boolean imageIsLeft;
    private int imageY;

    private String showText;
    private String[] randomTextArray;

    /**
     * Bound to the looper of the thread that constructs the view; the delayed close is posted
     * here.
     */
    private Handler mHandler = new Handler(message -> {
        if (message.getCallback() != null) {
            message.getCallback().run();
        }
        return false;
    });

    public FloatText(Context context) {
        super(context);
    }

    public FloatText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize(WindowManager wm) {
        this.mWindowManager = wm;
        initView();
        initData();
    }

    private void initView() {
        floatText = new FitTextView(getContext());
        // CENTER_VERTICAL and LEFT use separate bits, so adding them equals OR-ing them.
        floatText.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        floatText.setMaxLines(2);
        floatText.setTextSize(16);
        floatText.setTextColor(Color.WHITE);
        textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(floatText, textLayoutParams);
    }

    private void initData() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        imageSize = FloatViewUtil.getImageSize(dm);
        // Width is screen width minus image size and height equals image size, so the bubble fills
        // the space beside the image at the image's height.
        mLayoutParams = getTextLayoutParams(w - imageSize, imageSize);
        // Pool of lines used when show finds no pending text.
        randomTextArray = getContext().getResources().getStringArray(R.array.girl_float_ball_guide_random_text);
    }

    public void setText(String text) {
        showText = text;
    }

    public void setShowData(boolean imageIsLeft, int imageY) {
        // y is copied straight to the window; x is chosen in computerLayoutParams.
        this.imageIsLeft = imageIsLeft;
        this.imageY = imageY;
    }

    public void show() {
        // Text and close timer are set before the window checks below.
        changeText();
        if (mLayoutParams == null || mWindowManager == null) {
            return;
        }
        computerLayoutParams();
        if (!isAddWindow) {
            addView();
        } else {
            updateView();
        }
        changeTextBg();
    }

    private void changeText() {
        boolean isEmpty = TextUtils.isEmpty(showText);
        if (isEmpty) {
            // Index from 0 to length - 1; showText is emptied afterwards, so a later show without
            // setText picks a random line again.
            int index = (int) (Math.random() * randomTextArray.length);
            showText = randomTextArray[index];
        }
        setViewText(showText);
        showText = "";
    }

    private void setViewText(String text) {
        if (floatText != null) {
            floatText.setText(text);
        }
        // Clearing every pending message first keeps a single close timer, so each new text gives
        // the bubble another 3 seconds.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> delayClose(), 3000);
    }

    private void addView() {
        if (mWindowManager == null || mLayoutParams == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isAttachedToWindow()) {
            // Removes an attached instance before adding so addView gets a detached view.
            mWindowManager.removeView(this);
        }
        mWindowManager.addView(this, mLayoutParams);
        FloatViewAnimation.clickAnim(this);
        isAddWindow = true;
    }

    private void updateView() {
        if (mWindowManager == null || mLayoutParams == null) {
            return;
        }
        mWindowManager.updateViewLayout(this, mLayoutParams);
        FloatViewAnimation.clickAnim(this);
    }

    private void computerLayoutParams() {
        if (mLayoutParams != null) {
            if (imageIsLeft) {
                // With screen 1080 and imageSize 200, a left image puts the bubble at 200..1080
                // and a right image at 0..880, ending where the image starts.
                mLayoutParams.x = imageSize;
            } else {
                mLayoutParams.x = 0;
            }
            mLayoutParams.y = imageY;
        }
    }

    private void delayClose() {
        // closeView runs as the animation's completion callback.
        FloatViewAnimation.closeAnim(this, () -> closeView());
    }

    public void closeView() {
        // isAddWindow is cleared only after removal; below KitKat isAttachedToWindow is
        // unavailable, so removal is unconditional.
        if (!isAddWindow || mWindowManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isAttachedToWindow()) {
                mWindowManager.removeViewImmediate(this);
            }
        } else {
            mWindowManager.removeViewImmediate(this);
        }
        isAddWindow = false;
    }

    private void changeTextBg() {
        if (floatText != null && textLayoutParams != null) {
            // Background and text gravity follow the side so the bubble's text sits toward the
            // image.
            if (imageIsLeft) {
                floatText.setBackgroundResource(R.drawable.gril_speak_left_bg);
                textLayoutParams.gravity = Gravity.CENTER_VERTICAL + Gravity.LEFT;
            } else {
                floatText.setBackgroundResource(R.drawable.gril_speak_right_bg);
                textLayoutParams.gravity = Gravity.CENTER_VERTICAL + Gravity.RIGHT;
            }
        }
    }

    private WindowManager.LayoutParams getTextLayoutParams(int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Non-positive sizes fall back to WRAP_CONTENT.
        params.width = width <= 0 ? LayoutParams.WRAP_CONTENT : width;
        params.height = height <= 0 ? LayoutParams.WRAP_CONTENT : height;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // Not focusable and not touch-modal, so touches outside the bubble reach the windows
        // behind it.
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        return params;
    }
}
