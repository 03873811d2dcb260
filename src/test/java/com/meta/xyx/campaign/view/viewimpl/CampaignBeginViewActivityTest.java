package com.meta.xyx.campaign.view.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The campaign page shows the user's campaign gold and the time left from the server; its rules link opens the rules page and
 * its list link the bonus list with the user's numbers. A signed-out user is sent home.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignBeginViewActivityTest {

    @Test
    public void campaignPageOpensRulesAndBonusList() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        user.gold = 120;
        CampaignBeginViewActivity campaign = Robolectric.buildActivity(CampaignBeginViewActivity.class).setup().get();
        TextView gold = campaign.findViewById(R.id.tv_gold_coin_number);
        Accounts.await(() -> "120".equals(gold.getText().toString()));
        // The 48-hour campaign counts down from its length; a signed-in user is not asked to sign in.
        assertTrue(((TextView) campaign.findViewById(R.id.tv_campaign_time_length)).getText().toString().startsWith("47:59:"));
        assertFalse(((TextView) campaign.findViewById(R.id.tv_campaign_describe)).getText().toString().contains("登录"));

        campaign.findViewById(R.id.tv_campaign_raiders).performClick();
        Intent rules = shadowOf(campaign).getNextStartedActivity();
        assertEquals(CampaignRadiesActivity.class.getName(), rules.getComponent().getClassName());
        Robolectric.buildActivity(CampaignRadiesActivity.class, rules).setup();

        campaign.findViewById(R.id.tv_campaign_list).performClick();
        Intent list = shadowOf(campaign).getNextStartedActivity();
        CampaignBonusListViewActivity bonus = Robolectric.buildActivity(CampaignBonusListViewActivity.class, list).setup().get();
        assertEquals("120", list.getStringExtra("gold"));
        Accounts.await(() -> ((TextView) bonus.findViewById(R.id.tv_bonus_list_mine)).getText().toString().contains("120金币"));
    }

    @Test
    public void signedOutUserIsSentHome() throws Exception {
        Accounts.startApp();
        CampaignBeginViewActivity campaign = Robolectric.buildActivity(CampaignBeginViewActivity.class).setup().get();
        assertEquals("可能您需要登录一下才能参与活动哦", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeRouter.getHomeIntent(campaign, null).getComponent(), shadowOf(campaign).getNextStartedActivity().getComponent());
    }
}
