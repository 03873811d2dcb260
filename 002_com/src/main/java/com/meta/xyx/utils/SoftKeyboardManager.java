/*
 * Detects the soft keyboard appearing and disappearing in an Activity by watching the height of
 * the window's visible area. setKeyboardListener registers a global layout listener on the decor
 * view. On each layout pass that listener compares the visible height with the height from the
 * previous pass, and it calls the KeyboardListener when the height shrinks or grows by more than a
 * fixed threshold. isNavigationBarShow and getNavigationBarHeight let the reported keyboard height
 * leave out the navigation bar.
 */
package com.meta.xyx.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 软键盘弹起和收起监听
 */
public class SoftKeyboardManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the life of this manager and used to reach the decor view, the display and the
     * resources.
     */
    Activity activity;
    /**
     * The visible height must change by more than this many pixels to count as a keyboard change,
     * so smaller layout changes are ignored.
     */
    private final int MIN_KEYBOARD_HEIGHT_PX = 150;
    /**
     * Set by setKeyboardListener and read inside the layout callback.
     */
    private View decorView;

    /**
     * 构造方法，传入Activity
     *
     * @param activity
     */
    public SoftKeyboardManager(Activity activity) {
        this.activity = activity;
    }

    private View getDecorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11230, null, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11230, null, View.class);
        }
        return activity.getWindow().getDecorView();
    }

    public void setKeyboardListener(final KeyboardListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 11231, new Class[]{KeyboardListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{listener}, this, changeQuickRedirect, false, 11231, new Class[]{KeyboardListener.class}, Void.TYPE);
        } else {
            decorView = getDecorView();
            // Each call registers a further listener on the same view tree, and each registered
            // listener reports changes on its own.
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Reused on every layout pass to receive the visible frame without allocating a
                // new Rect.
                private final Rect windowVisibleDisplayFrame = new Rect();

                // Zero until the first pass, so the first pass only records a height and never
                // reports anything.
                private int lastVisibleDecorViewHeight;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11234, null, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11234, null, Void.TYPE);
                        return;
                    }
                    decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);

                    final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                    if (lastVisibleDecorViewHeight != 0) {

                        // Example: a previous height of 1800 and a current height of 1000 give
                        // 1800 > 1000 + 150, so the keyboard is reported as shown. A drop from
                        // 1800 to 1700 stays within the threshold and reports nothing.
                        if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {

                            // Keyboard height is the part of the decor view below the visible
                            // frame, minus the navigation bar when one is showing. Example: decor
                            // height 1920, visible bottom 1000 and a bar of 120 give 800.
                            final int currentKeyboardHeight = decorView.getHeight() - windowVisibleDisplayFrame.bottom
                                    - (isNavigationBarShow(activity) ? getNavigationBarHeight(SoftKeyboardManager.this.activity) : 0);
                            listener.onKeyboardShown(currentKeyboardHeight);

                        } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {

                            // The visible height grew by more than the threshold, for example from
                            // 1000 to 1800.
                            listener.onKeyboardHidden();
                        }
                    }

                    // Stored after every pass, whether or not a change was reported, so each
                    // comparison is against the layout just before it.
                    lastVisibleDecorViewHeight = visibleDecorViewHeight;
                }
            });

        }

    }

    private boolean isNavigationBarShow(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11232, new Class[]{Activity.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 11232, new Class[]{Activity.class}, Boolean.TYPE);
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            // getRealSize exists only from API 17; below that both points get the same size, so
            // the method returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(realSize);
            } else {
                display.getSize(realSize);
            }
            // The real size includes system decorations that getSize leaves out, so a different
            // height is taken to mean a visible navigation bar.
            return realSize.y != size.y;
        }
    }

    private int getNavigationBarHeight(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11233, new Class[]{Activity.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 11233, new Class[]{Activity.class}, Integer.TYPE);
        } else {
            try {
                if (!isNavigationBarShow(activity)) {
                    return 0;
                }
                Resources resources = activity.getResources();
                // Looks up the platform's own dimension by name. If the lookup fails,
                // getIdentifier returns 0, getDimensionPixelSize then throws, and the catch turns
                // that into 0.
                int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                //获取NavigationBar的高度
                return resources.getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                return 0;
            }
        }

    }


    /**
     * 键盘变化监听器
     */
    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }


}
