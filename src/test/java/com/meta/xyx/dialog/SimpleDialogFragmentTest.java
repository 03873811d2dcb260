package com.meta.xyx.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.viewimpl.SplashActivity;
import com.meta.xyx.youji.YoujiActivity;
import com.meta.xyx.youngsters.ui.act.YoungstersIntroActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The youngsters-mode notice, a dialog built from its layout: a locked region's home shows it with its
 * text, and its enter button opens the mode's screen and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleDialogFragmentTest {

    @Test
    public void theHomesYoungstersNoticeShowsItsTextAndEnters() throws Exception {
        Accounts.startApp();
        JsonArray hide = new JsonArray();
        hide.add(1);
        BackendServer.store().config().add("hideModule", hide);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Accounts.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.youngsters_warn_info) + home.getString(R.string.youngsters_use_notice) + home.getString(R.string.youngsters_detail),
                ((TextView) notice.findViewById(R.id.tvDialogYoungstersWarn)).getText().toString());
        notice.findViewById(R.id.tvDialogYoungstersEnter).performClick();
        assertEquals(YoungstersIntroActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        assertFalse(notice.isShowing());
    }
}
