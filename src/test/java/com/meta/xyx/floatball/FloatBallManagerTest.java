package com.meta.xyx.floatball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.view.CampaignCountDownTextView;

import backend.BackendServer;
import backend.User;

import core.meta.metaapp.clvoc.client.MetaCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * The ball over a game in an open campaign counts down (the campaign's five minutes); a tap then takes its red
 * packet (kept for the app to show) and the countdown starts again, so the next packet comes one countdown later.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBallManagerTest {

    @Test
    public void redPacketsArePaidOneCountdownApart() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        MetaCore.get().getPluginActivityDelegate().afterApplicationCreate("com.example.eliminate", "com.example.eliminate", RuntimeEnvironment.getApplication());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown(game, FloatBallGuide.class).findViewById(R.id.floating_menu_guide_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(game, FloatingMenu.class).findViewById(R.id.btn_continue).performClick();
        FloatBall ball = shown(game, FloatBall.class);
        for (int packets = 1; packets <= 2; packets++) {
            Accounts.await(() -> counting(ball));
            int seconds = 0;
            while (counting(ball) && seconds++ < 400) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertTrue(seconds > 290); // about the campaign's five minutes, not at once
            tap(ball);
            int paid = packets;
            Accounts.await(() -> user.redPackets.size() == paid);
        }
        Context app = RuntimeEnvironment.getApplication();
        Accounts.await(() -> user.gold + user.cash == SharedPrefUtil.getInt(app, "need_reveive_gold", 0) + SharedPrefUtil.getInt(app, "need_reveive_cash", 0));
    }

    /** Whether the ball shows the campaign's countdown. */
    private static boolean counting(ViewGroup ball) {
        for (int i = 0; i < ball.getChildCount(); i++) {
            if (ball.getChildAt(i) instanceof CampaignCountDownTextView && ball.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** A finger down and up on the ball without moving. */
    private static void tap(View ball) {
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static <T extends View> T shown(Activity activity, Class<T> type) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
