package com.meta.xyx.utils.js.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meta.xyx.login.Accounts;
import com.meta.xyx.view.webview.MetaWebView;
import com.meta.xyx.view.webview.jsbridge.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's single link share goes through the bridge's helper to the system share chooser. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeHelperImplTest {

    @Test
    public void pageSharesALink() throws Exception {
        Accounts.startApp();
        JsBridge.setJsBridgeHelperCallbackClazz(JsBridgeHelperImpl.class); // MyApp does this at start
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        JsBridge<Activity> bridge = new JsBridge<>(page, new MetaWebView(page));

        bridge.singleShareLink("微信", "come and play", "http://cdn.example/icon.png", "http://example.com/invite", "link", "Invite");

        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://example.com/invite"));
    }
}
