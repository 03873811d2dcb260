package com.meta.xyx.floatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.youji.YoujiActivity;

import core.meta.metaapp.clvoc.client.MetaCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The delegates DelegateManager registers put the floating ball over a game's screen; the first time
 * its guide shows, a tap opens the menu, and "continue" closes it; a press that the system cancels opens nothing, a tap on
 * the ball opens it again, and "back home" goes to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    @Test
    public void ballGuideAndMenuOverAGame() throws Exception {
        Accounts.startApp();
        MetaCore.get().getPluginActivityDelegate().afterApplicationCreate("com.example.eliminate", "com.example.eliminate", RuntimeEnvironment.getApplication());

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FloatBallGuide guide = shown(game, FloatBallGuide.class);

        guide.findViewById(R.id.floating_menu_guide_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FloatingMenu menu = shown(game, FloatingMenu.class);
        assertTrue(menu.isAttachedToWindow());

        menu.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isAttachedToWindow());

        View ball = shown(game, FloatBall.class);
        // A press that the system cancels is no tap: no menu opens.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews().stream().anyMatch(FloatingMenu.class::isInstance));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shown(game, FloatingMenu.class).findViewById(R.id.btn_back_home).performClick();
        assertEquals(YoujiActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static <T extends View> T shown(Activity activity, Class<T> type) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (View view : views) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + views);
    }
}
