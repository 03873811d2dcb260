package com.meta.xyx.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/** Counts a number down to 0 over a duration, then tells its {@link CompleteAnimator}. */
public class NumberAnimTextView extends AppCompatTextView {
    private long mDuration = 1000;
    private CompleteAnimator mCompleteAnimator;
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setOnCompleteListener(CompleteAnimator completeAnimator) {
        mCompleteAnimator = completeAnimator;
    }

    /** Shows {@code number} and starts counting it down. */
    public void setCountDownNum(String number) {
        int from = Integer.parseInt(number.trim());
        if (mAnimator != null) mAnimator.cancel();
        setText(String.valueOf(from));
        mAnimator = ValueAnimator.ofInt(from, 0).setDuration(mDuration);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && mCompleteAnimator != null) mCompleteAnimator.onComplete();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public interface CompleteAnimator {
        void onComplete();
    }
}
