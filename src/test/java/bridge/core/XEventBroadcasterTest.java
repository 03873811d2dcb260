package bridge.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.youji.YoujiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The events that the core raises while a streamed game loads reach the home's listeners. */
@RunWith(RobolectricTestRunner.class)
public class XEventBroadcasterTest {

    @Test
    public void aStreamedLoadsEventsReachTheHome() throws Exception {
        Accounts.startApp();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(app)).setup();

        // A slow load (30 KB/s) is counted; the load's end clears the count.
        XEventBroadcaster.broadcast("ON_STREAMING_BLOCKING", new Intent().putExtra("KPS", 30f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SharedPrefUtil.getInt(app, "loading_network_speed_fifty", 0));
        XEventBroadcaster.broadcast("ON_STREAMING_APK_COMPLETE", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SharedPrefUtil.getInt(app, "loading_network_speed_fifty", 0));
    }
}
