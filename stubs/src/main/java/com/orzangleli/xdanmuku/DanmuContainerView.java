// Stand-in for XDanmuku (com.orzangleli.xdanmuku), which no registry serves: bullet comments that enter at
// the right edge, each at its show time on the timeline that onProgress advances, and move left in lanes.
package com.orzangleli.xdanmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class DanmuContainerView extends ViewGroup {
    /** Lane bands for setGravity, combined with |. */
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_BOTTOM = 4;
    public static final int GRAVITY_FULL = 7;

    private XAdapter adapter;
    private int speed = 3;
    private int gravity = GRAVITY_FULL;
    private final List<Model> pending = new ArrayList<>();
    private final SparseArray<Deque<View>> recycled = new SparseArray<>();
    /** The last view put into each lane. */
    private final SparseArray<View> laneTails = new SparseArray<>();

    public DanmuContainerView(Context context) {
        super(context);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(XAdapter adapter) {
        this.adapter = adapter;
    }

    /** Pixels moved per onProgress call. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void addDanmuIntoCachePool(List<Model> models) {
        pending.addAll(models);
        pending.sort((a, b) -> Long.compare(a.getShowTime(), b.getShowTime()));
    }

    /** Moves the shown items, drops those that left, and lets in the due ones that find a free lane. */
    @SuppressWarnings("unchecked")
    public void onProgress(int progress) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.setTranslationX(child.getTranslationX() - speed);
            if (child.getTranslationX() + child.getWidth() < 0) {
                removeViewAt(i);
                Model model = (Model) child.getTag();
                queue(model.getType()).push(child);
            }
        }
        while (adapter != null && !pending.isEmpty() && pending.get(0).getShowTime() <= progress) {
            Model model = pending.get(0);
            Deque<View> queue = queue(model.getType());
            View view = adapter.getView(model, queue.isEmpty() ? null : queue.pop());
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = Math.max(1, view.getMeasuredHeight());
            int lane = freeLane(height);
            if (lane < 0) {
                queue.push(view);
                return;
            }
            pending.remove(0);
            view.setTag(model);
            view.layout(0, lane * height, view.getMeasuredWidth(), (lane + 1) * height);
            view.setTranslationX(getWidth());
            addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
            laneTails.put(lane, view);
            invalidate();
        }
    }

    private Deque<View> queue(int type) {
        Deque<View> queue = recycled.get(type);
        if (queue == null) {
            queue = new ArrayDeque<>();
            recycled.put(type, queue);
        }
        return queue;
    }

    /** A lane of the allowed bands whose last item has fully entered, or -1. */
    private int freeLane(int laneHeight) {
        int lanes = Math.max(1, getHeight() / laneHeight);
        for (int lane = 0; lane < lanes; lane++) {
            if ((gravity & (1 << (lane * 3 / lanes))) == 0) {
                continue;
            }
            View tail = laneTails.get(lane);
            if (tail == null || tail.getParent() != this || tail.getTranslationX() + tail.getWidth() < getWidth()) {
                return lane;
            }
        }
        return -1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed when they enter and then only move.
    }
}
