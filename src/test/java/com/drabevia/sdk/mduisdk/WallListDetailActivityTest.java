package com.drabevia.sdk.mduisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.drabevia.sdk.mduisdk.a.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad wall's detail screen shows the ad, and a sign-in task opens only on its own day. */
@RunWith(RobolectricTestRunner.class)
public class WallListDetailActivityTest {

    @Test
    public void signTaskOfAnotherDayCannotBeOpened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallListDetailActivity.class)
                .putExtra("sign", true)
                .putExtra("adData", new a("Game", "Play it", "", "12", "com.game", "2000-01-01"));
        WallListDetailActivity activity = Robolectric.buildActivity(WallListDetailActivity.class, intent).setup().get();

        assertFalse(activity.canOpen);
        assertEquals("任务时间还没到喔", activity.downloadButton.getText().toString());
        assertFalse(activity.downloadButton.isClickable());
    }
}
