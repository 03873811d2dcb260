package com.meta.xyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens on a phone of 360 by 740 dp, walked by touch from the start: the consent and its permission dialog,
 * each tab of the home, a category of the library and a game in it, the search and the sign-in from the home's bars.
 * On each screen, every control and text is more than 0 px, lies on the screen (or in a list or page that scrolls to
 * it), and a touch at a control's centre reaches that control.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlOnTheWayInIsThereToTouch() throws Exception {
        Activity home = StartProgram.startToTheHome(control -> {
            // The consent and the permission dialog, each checked before its touch.
            View root = control.getRootView();
            check(name(control), root, root);
            touch(control);
        });
        check("home", home);
        int[] tabs = {R.id.lin_home_tab_lucky, R.id.lin_home_tab_library, R.id.lin_home_tab_battle2,
                R.id.lin_home_tab_task, R.id.lin_home_tab_me};
        View bar = home.findViewById(R.id.home_tab);
        for (int tab : tabs) {
            // The bar's own tab: the library page holds a hidden copy of the bar with the same ids.
            touch(bar.findViewById(tab));
            check(home.getResources().getResourceEntryName(tab), home);
        }
        touch(bar.findViewById(R.id.lin_home_tab_library));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // What the tabs started is not this walk's way in.
        }
        touch(row(home.findViewById(R.id.viewpager)));
        Activity category = StartProgram.open(StartProgram.next(home));
        check("category", category);
        touch(row(category.getWindow().getDecorView()));
        check("game detail", StartProgram.open(StartProgram.next(category)));
        touch(home.findViewById(R.id.include_toolbar).findViewById(R.id.include_iv_main_bar_search));
        check("search", StartProgram.open(StartProgram.next(home)));
        touch(home.findViewById(R.id.view_login_next_view));
        check("sign-in", StartProgram.open(StartProgram.next(home)));
        assertEquals("", String.join("\n", faults));
    }

    /** Touches the view at its centre, as a finger would, through the window's own dispatch. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Frames drawn for a second, so that a page scrolled to by the touch settles.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getRootView().getWidth(), view.getRootView().getHeight(),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.getRootView().draw(canvas);
        }
    }

    /** The first clickable row with an app's name on the shown page, waiting up to five seconds for it. */
    private static View row(View root) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 100 && row == null; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            row = findRow(root);
        }
        return row;
    }

    private static View findRow(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.hasOnClickListeners() && view.findViewById(R.id.item_app_name) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void check(String screen, Activity activity) throws InterruptedException {
        assertNotNull(screen, activity);
        for (int i = 0; i < 20; i++) {
            // The server's answers, which fill the screen.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View root = activity.getWindow().getDecorView();
        check(screen, root, root);
    }

    private void check(String screen, View root, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View scroller = scroller(view);
        boolean scrolls = scroller != null;
        boolean onScreen = at[0] >= 0 && at[1] >= 0 && at[0] < root.getWidth() && at[1] < root.getHeight();
        if (scrolls && !onScreen) {
            return;
        }
        boolean control = view.hasOnClickListeners();
        if (control || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = screen + ": " + name(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!scrolls && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth()
                    || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(name + " lies off the screen at " + at[0] + "," + at[1]);
            } else if (control) {
                // Another view of the same list or page takes the touch (a list's rows scroll out from under a bar).
                View got = receiver(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                if (got != null && !within(got, view) && (scroller == null || within(got, scroller))) {
                    faults.add(name + " is covered by " + name(got));
                }
            }
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // A group that the code collapses to 0 px hides what it holds.
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, root, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The nearest list, page or scroll view that holds the view, if any. */
    private static View scroller(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            String name = parent.getClass().getName();
            if (parent instanceof AbsListView || name.contains("RecyclerView") || name.contains("ViewPager")
                    || name.contains("ScrollView")) {
                return (View) parent;
            }
        }
        return null;
    }

    private static boolean within(View got, View control) {
        for (View view = got; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == control) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at (x, y) goes to, as each ViewGroup hands a touch to its top child there. */
    private static View receiver(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth()
                || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View got = receiver(((ViewGroup) view).getChildAt(i), x, y);
                if (got != null) {
                    return got;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return (view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId())) + text;
    }
}
