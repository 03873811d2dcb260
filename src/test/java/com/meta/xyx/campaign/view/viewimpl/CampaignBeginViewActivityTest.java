package com.meta.xyx.campaign.view.viewimpl;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The time-limited red packet page of a signed-in user shows the server's campaign with the notice of its state.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignBeginViewActivityTest {

    @Test
    public void aSignedInUserSeesTheOpenCampaignsNotice() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        CampaignBeginViewActivity page = Robolectric.buildActivity(CampaignBeginViewActivity.class).setup().get();
        TextView notice = page.findViewById(R.id.tv_campaign_describe);
        Accounts.await(() -> notice.getText().length() > 0);
        // The server's campaign runs for two days from its start.
        assertEquals(page.getString(R.string.campaign_begin_notice), notice.getText().toString());
    }
}
