package com.meta.xyx.promotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.split.SplitActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The invitation challenge lists who invited most and leads to the invite page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeInvitationPromotionActivityTest {

    @Test
    public void listsTheLeadersAndLeadsToTheInvitePage() throws Exception {
        Accounts.startApp();
        String apprentice = Accounts.guest().getUuId();
        String master = Accounts.guest().getUuId();
        BackendServer.store().user(apprentice).invitedBy = master;
        // As MainGuideController opens it while the promotion's toggle is on.
        ChallengeInvitationPromotionActivity page = Robolectric.buildActivity(ChallengeInvitationPromotionActivity.class, new Intent()).setup().get();
        TextView leaders = page.findViewById(R.id.tv_invitation_leaders);
        Accounts.await(() -> leaders.getText().length() > 0);
        assertEquals("1. " + BackendServer.store().user(master).name + "  邀请1人", leaders.getText().toString());
        page.findViewById(R.id.tv_invitation_invite).performClick();
        assertEquals(SplitActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
