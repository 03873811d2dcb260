/*
 * Shows a progress bar with a spinning thumb that follows the edge of the fill. setProgress posts
 * the work to the view's queue, so it runs on the UI thread after layout, when measured widths are
 * known. updateImgLocation scales the percent to the bar's 0–100000 range. It then either jumps
 * straight to the value or animates toward it over 600 ms. updateUI sets the bar and moves the
 * thumb container so that its centre sits on the fill edge. currentProcess holds the last drawn
 * value; both the jump path and the animator keep it current, so a new animation starts where the
 * last one stopped.
 */
package com.meta.xyx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.nineoldandroids.animation.ValueAnimator;

public class PublicProgressBar extends RelativeLayout {
    @BindView(R.id.progress)
    ProgressBar            mProgress;
    @BindView(R.id.iv_thumb)
    ImageView              mIvThumb;
    @BindView(R.id.rl_p)
    RelativeLayout         mRlP;
    private   float        mPreviewLeftMargin = 0.0f;
    private   int          mLeftMargin;
    private   float        currentProcess;
    private   ValueAnimator mValueAnimator;
    private   float        targetPosition;

    public PublicProgressBar(Context context) {
        this(context, null);
    }

    public PublicProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PublicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        inflate(getContext(), R.layout.view_public_progress_bar, this);
        ButterKnife.bind(this);
        // Turns 3600 degrees, ten full turns, around the view's centre in 9000 ms, which is one
        // turn every 900 ms at a steady speed, repeated forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(9000);

        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        mIvThumb.setAnimation(rotateAnimation);
        // Percent times 1000 maps onto this max, so 100 % becomes 100000 and fractional percents
        // such as 42.5 (42500) still move the bar.
        mProgress.setMax(100000);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void updateImgLocation(float progress) {
        float v = progress * 1000;
        // A value of zero, above 99 %, or below the current animated value jumps there without
        // animation. It also sets the next animation's start to that value.
        if (v == 0.0f || v > 99000 || currentProcess > v) {
            if (mValueAnimator != null) {
                mValueAnimator.cancel();
            }
            currentProcess = v;
            updateUI(v);
        } else {
            targetPosition = v;
            // A running animation is cancelled, and a new one starts from the last drawn value
            // toward the new target.
            if (mValueAnimator != null) {
                mValueAnimator.cancel();
            }
            startAnim(targetPosition);
        }

    }

    private void startAnim(float targetPosition) {
        // Starts from currentProcess, the last frame that was drawn, so cancelling mid-way and
        // retargeting does not snap back.
        mValueAnimator = ValueAnimator.ofFloat(currentProcess, targetPosition);
        mValueAnimator.setDuration(600);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                currentProcess = animatedValue;
                updateUI(animatedValue);


            }
        });
        mValueAnimator.start();
    }

    private void updateUI(float v) {
        mProgress.setProgress((int) v);
        // The value is read back from the bar, which keeps it within 0..max.
        int progress = mProgress.getProgress();
        int max = mProgress.getMax();
        int left = mProgress.getLeft();
        int paddingLeft = ((ViewGroup) mProgress.getParent()).getPaddingLeft();
        // Example: progress 50000 of 100000 on a bar 600 px wide gives a fill width of 300; with a
        // 40 px thumb container the left margin becomes padding + 300 − 20, which centres it on
        // the edge.
        float width = (float) progress / (float) max * (float) mProgress.getMeasuredWidth();
        int measuredWidth = mRlP.getMeasuredWidth();
        // Fresh params on every call, so only leftMargin places the container; no rules from the
        // layout file are kept.
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLeftMargin = paddingLeft + ((int) width - measuredWidth / 2);
        if (mPreviewLeftMargin == 0.0f) {
            mPreviewLeftMargin = left;
        }
        params.leftMargin = mLeftMargin;
        mPreviewLeftMargin = mLeftMargin;
        mRlP.setLayoutParams(params);
    }

    /**
     * 设置百分比
     *
     * @param percent                百分比
     */
    public void setProgress(float percent) {
        // Runs after the current layout pass, so getMeasuredWidth returns real sizes rather than 0
        // while the view is first being inflated.
        post(() -> updateImgLocation(percent));
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
