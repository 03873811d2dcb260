package com.meta.xyx.component.ad.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import backend.BackendServer;

import bridge.call.MetaCore;

import com.meta.analytics.core.Analytics;
import com.meta.xyx.LibCons;
import com.meta.xyx.MyApp;
import com.meta.xyx.ads.BaseAdCallback;
import com.meta.xyx.component.ad.AdDefaultCfgBuilder;
import com.meta.xyx.component.ad.AdFactoryKt;
import com.meta.xyx.component.ad.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 2: the ad manager tries the networks it was set up with in order; each stand-in has no ad to
 * fill, the failed loads are recorded, and a show at the end reports that no ad is configured.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerImplTest {

    @Test
    public void triesEachNetworkAndReportsNoFill() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MetaCore.setContext(app);
        LibCons.init(app);
        MyApp.mContext = app;
        System.setProperty("metaapp.server", BackendServer.start(0));
        List<String> loadFails = new CopyOnWriteArrayList<>();
        Analytics.registerInterceptor(chain -> {
            if (chain.kind().equals("event_new_ad_load_fail")) {
                loadFails.add(String.valueOf(chain.params().get("channel")));
            }
        });
        AdManager ads = AdFactoryKt.getAdManager();
        ads.init(app, new AdDefaultCfgBuilder().createToutiao("tt-app", "tt-unit").createOneway("ow-app").build(), pkg -> { });
        Activity activity = Robolectric.setupActivity(Activity.class);

        ads.prepare();
        assertEquals("toutiao", AdManagerImpl.Companion.getInstance().getCurrentAdVideo().getAdChannel());
        for (int i = 0; i < 100 && loadFails.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("toutiao", "oneway"), loadFails);
        assertNull(AdManagerImpl.Companion.getInstance().getCurrentAdVideo());
        assertFalse(ads.isAdVideoReady(103));

        String[] failure = new String[1];
        ads.showAdVideo(103, activity, new BaseAdCallback() {
            @Override
            public void onVideoShowFail(String showId, String channel, String unitId, String error) {
                failure[0] = error;
            }
        });
        assertEquals("config null", failure[0]);
        BackendServer.stop();
        System.clearProperty("metaapp.server");
    }
}
