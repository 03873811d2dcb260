package com.meta.xyx.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The invite page counts the user's apprentices and shares the user's invite link.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitActivityTest {

    @Test
    public void countsTheApprenticesAndSharesTheInviteLink() throws Exception {
        Accounts.startApp();
        String apprentice = Accounts.guest().getUuId();
        String master = Accounts.guest().getUuId();
        BackendServer.store().user(apprentice).invitedBy = master;
        // As MainGuideController and SimpleMF open it.
        SplitActivity split = Robolectric.buildActivity(SplitActivity.class, new Intent()).setup().get();
        TextView count = split.findViewById(R.id.tv_split_my_apprentice);
        Accounts.await(() -> count.getText().length() > 0);
        assertEquals("我的徒弟 1 人", count.getText().toString());
        split.findViewById(R.id.btn_split_inviting_people).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        split.findViewById(R.id.relative_split_wechat).performClick();
        Intent chooser = shadowOf(split).getNextStartedActivity();
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link.contains("uuid=" + master) && !link.endsWith("inviteCode="));
    }
}
