package com.meta.xyx.utils.js.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.meta.xyx.login.Accounts;
import com.meta.xyx.view.webview.MetaWebView;
import com.meta.xyx.view.webview.jsbridge.JsBridge;
import com.meta.xyx.viewimpl.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's jump goes through the bridge's callback, registered by the app, to the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeImplTest {

    @Test
    public void pageJumpsToAWebPage() throws Exception {
        Accounts.startApp();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        JsBridge<Activity> bridge = new JsBridge<>(page, new MetaWebView(page));

        assertTrue(bridge.activeJump("web", "http://example.com/event"));
        assertEquals(WebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
