package com.meta.xyx.viewimpl.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.js.JsHelper;
import com.meta.xyx.wallet.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's web page screen, opened as the task screen opens its feedback page (有奖反馈): the page of the app's own
 * web host calls the app under "Android", a site it links to does not; the page opens screens of the app alone.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void theBridgeStaysWithTheAppsOwnPages() throws Exception {
        Accounts.startApp();
        WebviewActivity page = feedbackPage();
        WebView web = page.findViewById(R.id.webview);
        assertNotNull(shadowOf(web).getJavascriptInterface("Android"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/article");
        assertEquals("https://news.example/article", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("Android"));
    }

    @Test
    public void thePageOpensScreensOfTheAppAlone() throws Exception {
        Accounts.startApp();
        WebviewActivity page = feedbackPage();
        JsHelper js = (JsHelper) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("Android");

        js.campaignWebToOtherActivity(WithDrawActivity.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WithDrawActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        js.campaignWebToOtherActivity("com.meta.android.bobtail.player.RewardVideoActivity");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    private static WebviewActivity feedbackPage() {
        return Robolectric.buildActivity(WebviewActivity.class, WebviewActivity.newIntent(RuntimeEnvironment.getApplication(),
                "有奖反馈", Constants.BASE_WEB_URL + "/hong/#/haveprize")).setup().get();
    }
}
