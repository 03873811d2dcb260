package com.meta.xyx.utils.delegate.ComponentBranches;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.meta.xyx.screenshot.ScreenShotActivity;

import fake.ComponentDelegateWrapFE;

/**
 * While a game screen is shown, a screenshot the player takes opens the app's screenshot screen,
 * from which it can be shared to the chat room.
 */
public class ScreenshotListenerDelegate extends ComponentDelegateWrapFE {
    private Activity shown;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (shown != null && isScreenshot(uri)) {
                Activity activity = shown;
                Intent intent = new Intent(activity, ScreenShotActivity.class)
                        .putExtra("appName", String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager())))
                        .putExtra("packageName", activity.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    };

    @Override
    public void onActivity(Activity activity, int event) {
        if (event == 6) {
            shown = activity;
            activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } else if (event == 7 && activity == shown) {
            shown = null;
            activity.getContentResolver().unregisterContentObserver(observer);
        }
    }

    private boolean isScreenshot(Uri uri) {
        if (uri == null) {
            return false;
        }
        try (Cursor cursor = shown.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst()
                    && String.valueOf(cursor.getString(0)).toLowerCase().contains("screenshot");
        } catch (RuntimeException e) {
            return false;
        }
    }
}
