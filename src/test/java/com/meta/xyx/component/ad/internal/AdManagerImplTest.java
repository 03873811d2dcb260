package com.meta.xyx.component.ad.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.meta.xyx.component.ad.AdFactoryKt;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The program's start sets the ad manager up with the app's networks and has it load a reward video: it asks
 * each configured network in turn; each stand-in has no ad to fill, so a page then finds no video ready.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerImplTest {

    @Test
    public void theStartAsksEachNetworkInTurn() throws Exception {
        Accounts.startApp();
        List<String> order = List.of("tencent", "toutiao", "uniplay", "oneway", "baidu", "mintegral", "sigmob", "kuaishou", "meta");
        Accounts.await(() -> loadFails().size() >= order.size());
        // Each network once; the events reach the server from a cached pool, which keeps no order (AnalyticsCore).
        assertEquals(order.stream().sorted().collect(Collectors.toList()),
                loadFails().stream().sorted().collect(Collectors.toList()));
        assertFalse(AdFactoryKt.getAdManager().isAdVideoReady(103));
    }

    /** The networks whose reward video failed to load, as the app reported them to the server. */
    private static List<String> loadFails() {
        List<String> channels = new ArrayList<>();
        for (JsonObject event : new ArrayList<>(BackendServer.store().events())) {
            if (event.has("kind") && "event_new_ad_load_fail".equals(event.get("kind").getAsString())) {
                channels.add(event.get("channel").getAsString());
            }
        }
        return channels;
    }
}
