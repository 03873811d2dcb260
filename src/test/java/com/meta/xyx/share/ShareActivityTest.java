package com.meta.xyx.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.webkit.WebView;

import com.meta.xyx.R;
import com.meta.xyx.campaign.view.viewimpl.CashIncomeActivity;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.js.JsHelper;
import com.meta.xyx.viewimpl.CampaignWebActivityTest;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Web pages share through the share screen (to the system share sheet, whose choice completes the share and counts
 * 分享游戏; WeChat needs WeChat installed).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void webLinkSharedThroughTheSystemSheetCountsTheShareMission() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        // Home toolbar's wallet, its cash detail: the cash page asks the app to share a link.
        CashIncomeActivity cash = CampaignWebActivityTest.cashPage();
        JsHelper page = (JsHelper) shadowOf((WebView) cash.findViewById(R.id.wv_cash_income)).getJavascriptInterface("Android");
        page.campaignWebToShareLink("活动", "来玩", "http://127.0.0.1/icon.png", "http://127.0.0.1/campaign");
        Accounts.await(() -> shadowOf(cash).peekNextStartedActivity() != null);
        Intent link = shadowOf(cash).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), link.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, link).setup().get();
        share.findViewById(R.id.ll_wechat).performClick();
        assertEquals("好像还没有安装微信呢", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // the bound buttons take one click per looper turn

        share.findViewById(R.id.ll_sina).performClick();
        Accounts.await(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent sent = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1/campaign"));
        // The user picks an app in the sheet: the share is done.
        IntentSender chosen = sheet.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        chosen.sendIntent(share, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.weibo", "Share")), null, null);
        Accounts.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        Accounts.await(() -> user.missions.getOrDefault(6, 1) == 2); // 分享游戏 completed
    }
}
