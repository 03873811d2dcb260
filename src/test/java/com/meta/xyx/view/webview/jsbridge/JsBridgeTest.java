package com.meta.xyx.view.webview.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.toggle.ToggleControlActivity;
import com.meta.xyx.view.webview.MetaWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a page asks the bridge for the signed-in user and opens a screen of the app by its class name. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void pageReadsTheUserAndOpensAScreen() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        JsBridge<Activity> bridge = new JsBridge<>(page, new MetaWebView(page));

        assertEquals(user.getUuId(), new JSONObject(bridge.getUserInfo()).getString("uuid"));

        bridge.campaignWebToOtherActivity(ToggleControlActivity.class.getName());
        assertEquals(ToggleControlActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
