package core.meta.metaapp.clvoc.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import core.meta.metaapp.notice.XEvent;
import core.meta.metaapp.testing.Games;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older core generation's client as its host files call it (CampaignCountDownReceiver,
 * FloatBallManager, FloatAnalyticsHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHolderTest {

    @Test
    public void eventsReachTheListenersOfTheirType() {
        Games.startCore();
        Application app = RuntimeEnvironment.getApplication();
        final List<String> got = new ArrayList<>();
        XEvent.Type.UPDATE_COUNTDOWN countdown = new XEvent.Type.UPDATE_COUNTDOWN() {
            @Override
            public void onMessage(String second) {
                got.add("countdown " + second);
            }
        };
        XEvent.Type.UPDATE_USER_LOGIN_INFO login = new XEvent.Type.UPDATE_USER_LOGIN_INFO() {
            @Override
            public void onMessage(String uid, String uuid, String sessionId) {
                got.add("login " + uid + uuid + sessionId);
            }
        };
        XEvent.Type.ON_STREAMING_BLOCKING blocking = new XEvent.Type.ON_STREAMING_BLOCKING() {
            @Override
            public void onKps(float kbytePerSecond) {
                got.add("kps " + kbytePerSecond);
            }
        };
        AppHolder.get().addListener(countdown);
        AppHolder.get().addListener(login);
        AppHolder.get().addListener(blocking);

        AppHolder.get().broadcast(9, XEvent.Type.UPDATE_COUNTDOWN.getIntent("5"));
        AppHolder.get().broadcast(8, XEvent.Type.UPDATE_USER_LOGIN_INFO.getIntent("1", "u", "s"));
        app.sendBroadcast(new Intent("ON_STREAMING_BLOCKING").setPackage(app.getPackageName()).putExtra("KPS", 30f));
        shadowOf(Looper.getMainLooper()).idle();
        AppHolder.get().removeListener(countdown);
        AppHolder.get().broadcast(9, XEvent.Type.UPDATE_COUNTDOWN.getIntent("4"));
        assertEquals("[countdown 5, login 1us, kps 30.0]", got.toString());

        AppHolder.get().sendBroadcast(new Intent("com.meta.xyx.ANALYTICS_RECEIVER").putExtra("type", "open"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("open", sent.get(sent.size() - 1).getStringExtra("type"));
    }
}
