package com.meta.xyx.utils.delegate.ComponentBranches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.meta.xyx.login.Accounts;
import com.meta.xyx.screenshot.ScreenShotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A screenshot taken in a game opens the screenshot screen, which asks for the screen capture. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotListenerDelegateTest {

    @Test
    public void screenshotInGameOpensTheScreenshotScreen() throws Exception {
        Accounts.startApp();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        new ScreenshotListenerDelegate().onActivity(game, 6);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots");
        Uri shot = game.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        game.getContentResolver().notifyChange(shot, null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), opened.getComponent().getClassName());
        ScreenShotActivity screen = Robolectric.buildActivity(ScreenShotActivity.class, opened).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ScreenShotActivity.REQUEST_MEDIA_PROJECTION, capture.requestCode);
    }

    @Test
    public void decliningTheCaptureClosesTheScreenshotScreen() throws Exception {
        Accounts.startApp();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        new ScreenshotListenerDelegate().onActivity(game, 6);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_2.png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots");
        Uri shot = game.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        game.getContentResolver().notifyChange(shot, null);
        shadowOf(Looper.getMainLooper()).idle();

        ScreenShotActivity screen = Robolectric.buildActivity(ScreenShotActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
    }
}
