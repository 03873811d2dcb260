package com.meta.xyx.view.webview.jsbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.view.viewimpl.GoldIncomeActivity;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.permission.proxy.fix.bridge.BridgeActivity;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.share.NewShareActivity;
import com.meta.xyx.viewimpl.WebActivity;
import com.meta.xyx.wallet.MyIncomeActivity;
import com.meta.xyx.wallet.WithDrawActivity;
import com.meta.xyx.youji.YoujiActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gold detail page (home toolbar's wallet, 金币明细) and its bridge: the page reads the signed-in user, opens a
 * screen of the app (and no other) by its class name, jumps to a web page through the app's callback and shares a
 * link through the bridge's helper to the system share sheet, or through the share panel to QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void goldPageReadsTheUserOpensScreensAndSharesALink() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(R.id.include_lin_wallet).performClick();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        income.findViewById(R.id.tv_wallet_gold_detail).performClick();
        GoldIncomeActivity gold = Robolectric.buildActivity(GoldIncomeActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
        JsBridge<?> page = (JsBridge<?>) shadowOf((WebView) gold.findViewById(R.id.wv_gold_income)).getJavascriptInterface("Android");

        assertEquals(user.getUuId(), new JSONObject(page.getUserInfo()).getString("uuid"));

        page.campaignWebToOtherActivity(WithDrawActivity.class.getName());
        assertEquals(WithDrawActivity.class.getName(), shadowOf(gold).getNextStartedActivity().getComponent().getClassName());
        page.campaignWebToOtherActivity("com.meta.android.bobtail.player.RewardVideoActivity");
        assertNull(shadowOf(gold).getNextStartedActivity());

        assertTrue(page.activeJump("web", "http://127.0.0.1/event"));
        Intent web = shadowOf(gold).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        page.singleShareLink("微信", "来玩", "http://127.0.0.1/icon.png", "http://127.0.0.1/invite", "link", "邀请");
        Intent chooser = shadowOf(gold).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/invite"));

        page.shareWebByType(1, "来玩", "快来一起玩", "http://127.0.0.1/icon.png", "http://127.0.0.1/invite", "gold", "一起玩", "", "", false, 0, 0);
        Intent panelIntent = shadowOf(gold).getNextStartedActivity();
        assertEquals(NewShareActivity.class.getName(), panelIntent.getComponent().getClassName());
        NewShareActivity panel = Robolectric.buildActivity(NewShareActivity.class, panelIntent).setup().get();
        panel.findViewById(R.id.tv_new_share_qq).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("一起玩\nhttp://127.0.0.1/invite", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The page asks for a permission the app lacks: the system is asked for that very permission. */
    @Test
    public void pageAsksForAPermission() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(R.id.include_lin_wallet).performClick();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        income.findViewById(R.id.tv_wallet_gold_detail).performClick();
        GoldIncomeActivity gold = Robolectric.buildActivity(GoldIncomeActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
        JsBridge<?> page = (JsBridge<?>) shadowOf((WebView) gold.findViewById(R.id.wv_gold_income)).getJavascriptInterface("Android");

        page.requestPermission(android.Manifest.permission.CAMERA);
        Accounts.await(() -> shadowOf(gold).peekNextStartedActivity() != null);
        Intent ask = shadowOf(gold).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), ask.getComponent().getClassName());
        assertArrayEquals(new String[]{android.Manifest.permission.CAMERA}, ask.getStringArrayExtra("KEY_PERMISSIONS"));
    }
}
