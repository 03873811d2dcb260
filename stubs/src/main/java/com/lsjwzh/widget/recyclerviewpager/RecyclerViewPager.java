// Stand-in for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager), which no registry serves: a
// RecyclerView that settles with one item centred. A drag moves on to the next item when it went past
// triggerOffset of an item; a fling moves by one item, or by more as flingFactor and its speed allow.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewPager extends RecyclerView {
    private float triggerOffset = 0.25f;
    private float flingFactor = 0.15f;
    private boolean singlePageFling;
    private int startPosition = NO_POSITION;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    public void setSinglePageFling(boolean singlePageFling) {
        this.singlePageFling = singlePageFling;
    }

    private boolean horizontal() {
        return getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
    }

    /** How far the child's centre lies past this view's centre, along the scroll direction. */
    private int centerDistance(View child) {
        return horizontal() ? (child.getLeft() + child.getRight() - getWidth()) / 2 : (child.getTop() + child.getBottom() - getHeight()) / 2;
    }

    private View centerChild() {
        View best = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (best == null || Math.abs(centerDistance(child)) < Math.abs(centerDistance(best))) {
                best = child;
            }
        }
        return best;
    }

    private void scrollToCenter(int position) {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        position = Math.max(0, Math.min(count - 1, position));
        startPosition = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder == null) {
            smoothScrollToPosition(position);
            return;
        }
        int distance = centerDistance(holder.itemView);
        if (distance != 0) {
            smoothScrollBy(horizontal() ? distance : 0, horizontal() ? 0 : distance);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        View center = centerChild();
        if (center == null) {
            return super.fling(velocityX, velocityY);
        }
        int velocity = horizontal() ? velocityX : velocityY;
        int size = Math.max(1, horizontal() ? center.getWidth() : center.getHeight());
        int pages = singlePageFling ? 1 : Math.max(1, (int) (Math.abs(velocity) * flingFactor / size));
        int from = startPosition == NO_POSITION ? getChildAdapterPosition(center) : startPosition;
        scrollToCenter(from + (velocity > 0 ? pages : -pages));
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View center = centerChild();
        if (center == null) {
            return;
        }
        int position = getChildAdapterPosition(center);
        if (state == SCROLL_STATE_DRAGGING) {
            startPosition = position;
        } else if (state == SCROLL_STATE_IDLE) {
            int target = position;
            if (position == startPosition) {
                int size = Math.max(1, horizontal() ? center.getWidth() : center.getHeight());
                float moved = -centerDistance(center) / (float) size;
                if (Math.abs(moved) > triggerOffset) {
                    target += moved > 0 ? 1 : -1;
                }
            }
            scrollToCenter(target);
        }
    }
}
