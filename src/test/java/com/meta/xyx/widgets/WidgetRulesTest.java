package com.meta.xyx.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;

import com.meta.xyx.utils.view.CountDownTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void countDownTicksOncePerSecondAndStopsAtZero() {
        CountDownTextView view = new CountDownTextView(activity);
        activity.setContentView(view);
        view.setTimes(2000);
        view.start();
        assertEquals("00:02", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00", view.getText().toString());
        assertFalse(view.isRun());
    }

    @Test
    public void titleBarTakesTitleAndRightTextFromXml() {
        TitleBarLayout bar = new TitleBarLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.meta.xyx.R.attr.titleBarTitle, "详情")
                .addAttribute(com.meta.xyx.R.attr.titleBarRightText, "提交")
                .build());
        android.widget.TextView title = (android.widget.TextView) bar.getChildAt(1);
        android.widget.TextView right = (android.widget.TextView) bar.getChildAt(2);
        assertEquals("详情", title.getText().toString());
        assertEquals("提交", right.getText().toString());
        assertEquals(android.view.View.VISIBLE, right.getVisibility());
        assertEquals(android.view.View.GONE, bar.getChildAt(3).getVisibility());
    }
}
