// Stand-in for PullRefreshLayout (com.baoyz.widget), which no registry serves: pulling its content down
// from the top shows the refresh drawable above it; let go far enough and it refreshes and tells the listener.
package com.baoyz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PullRefreshLayout extends ViewGroup {
    private final ImageView refreshView;
    private final int touchSlop;
    /** How far the content must be pulled to refresh; it rests there while refreshing. */
    private final int refreshOffset;
    private RefreshDrawable refreshDrawable;
    private OnRefreshListener listener;
    private int[] colorSchemeColors;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
        refreshView = new ImageView(context);
        refreshView.setScaleType(ImageView.ScaleType.FIT_XY);
        refreshView.setVisibility(GONE);
        addView(refreshView);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshDrawable(RefreshDrawable drawable) {
        refreshDrawable = drawable;
        refreshView.setImageDrawable(drawable);
        if (colorSchemeColors != null) {
            drawable.setColorSchemeColors(colorSchemeColors);
        }
    }

    public void setColorSchemeColors(int... colors) {
        colorSchemeColors = colors;
        if (refreshDrawable != null) {
            refreshDrawable.setColorSchemeColors(colors);
        }
    }

    public void setColor(int color) {
        setColorSchemeColors(color);
    }

    /** Shows (true) or ends (false) the refresh; the listener is told only of a refresh the user pulled. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshDrawable != null) {
            if (refreshing) {
                refreshDrawable.start();
            } else {
                refreshDrawable.stop();
            }
        }
        animateOffsetTo(refreshing ? refreshOffset : 0);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != refreshView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        refreshView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(refreshOffset, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View target = target();
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        refreshView.layout(left, top, left + refreshView.getMeasuredWidth(), top + refreshOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View target = target();
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = event.getY() - downY > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed, at most twice the refresh distance.
                setOffset((int) Math.min(Math.max(0, event.getY() - downY - touchSlop) / 2, 2 * refreshOffset));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= refreshOffset) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    animateOffsetTo(0);
                }
                break;
        }
        return true;
    }

    private void animateOffsetTo(int to) {
        ValueAnimator animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(int offset) {
        View target = target();
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (refreshDrawable != null) {
            refreshDrawable.setPercent(Math.min(1f, offset / (float) refreshOffset));
            refreshDrawable.offsetTopAndBottom(offset - this.offset);
        }
        refreshView.setVisibility(offset > 0 ? VISIBLE : GONE);
        this.offset = offset;
    }
}
