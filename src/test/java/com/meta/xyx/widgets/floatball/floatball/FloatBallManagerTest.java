package com.meta.xyx.widgets.floatball.floatball;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.meta.xyx.widgets.floatball.floatball.floatball.FloatBallCfg;
import com.meta.xyx.widgets.floatball.floatball.menu.FloatMenuCfg;
import com.meta.xyx.widgets.floatball.floatball.menu.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatBallManagerTest {

    @Test
    public void ballTapOpensTheMenuWhoseItemsAct() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] actions = {0};
        FloatBallManager manager = new FloatBallManager(activity.getWindowManager(), activity,
                new FloatBallCfg(100, new ColorDrawable(), FloatBallCfg.Gravity.LEFT_CENTER), new FloatMenuCfg(200, 50));
        manager.addMenuItem(new MenuItem(new ColorDrawable()) {
            @Override
            public void action() {
                actions[0]++;
            }
        }).buildMenu();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        int before = windows.getViews().size();

        manager.show();
        manager.getFloatBall().performClick();
        assertEquals(before + 2, windows.getViews().size());
        ViewGroup menu = (ViewGroup) windows.getViews().get(windows.getViews().size() - 1);
        menu.getChildAt(0).performClick();
        assertEquals(1, actions[0]);

        manager.hide();
        assertEquals(before, windows.getViews().size());
    }
}
