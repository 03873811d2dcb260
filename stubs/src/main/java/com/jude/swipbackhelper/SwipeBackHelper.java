// Stand-in for SwipeBackHelper (com.jude.swipbackhelper), which no registry serves: a drag from the left
// edge of an activity's window slides its content to the right and, past a third of the width, finishes it.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

public class SwipeBackHelper {
    private static final WeakHashMap<Activity, SwipeBackLayout> layouts = new WeakHashMap<>();

    /** Nothing to prepare before the content view exists. */
    public static void onCreate(Activity activity) {
    }

    /** Puts the window's content into a layout that follows the swipe. */
    public static void onPostCreate(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (layouts.containsKey(activity) || decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeBackLayout layout = new SwipeBackLayout(activity);
        layout.addView(content);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layouts.put(activity, layout);
    }

    public static void onDestroy(Activity activity) {
        layouts.remove(activity);
    }

    static class SwipeBackLayout extends FrameLayout {
        private final Activity activity;
        private final int touchSlop;
        private float downX;
        private boolean dragging;

        SwipeBackLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            touchSlop = ViewConfiguration.get((Context) activity).getScaledTouchSlop();
        }

        private View content() {
            return getChildAt(0);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                dragging = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && downX < getWidth() / 10f) {
                dragging = event.getX() - downX > touchSlop;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float dx = Math.max(0, event.getX() - downX);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    return downX < getWidth() / 10f;
                case MotionEvent.ACTION_MOVE:
                    dragging |= dx > touchSlop;
                    if (dragging) {
                        content().setTranslationX(dx);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging && dx > getWidth() / 3f) {
                        content().animate().translationX(getWidth()).withEndAction(activity::finish).start();
                    } else {
                        content().animate().translationX(0).start();
                    }
                    dragging = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    content().animate().translationX(0).start();
                    dragging = false;
                    break;
            }
            return true;
        }
    }
}
