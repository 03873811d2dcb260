package bridge.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import bridge.call.MetaCore;

import core.meta.metaapp.common.serialize.item.XCrashInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: an event that the core raises reaches a receiver of the host. */
@RunWith(RobolectricTestRunner.class)
public class XEventBroadcasterTest {

    @Test
    public void crashOfAGameProcessReachesTheHost() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        MetaCore.setContext(app);
        MetaCore.startup(app);
        List<String> processes = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                processes.add(intent.getStringExtra("CLIENT_PROCESS_NAME"));
            }
        }, new IntentFilter("ON_REMOTE_X_DEAD"));

        XCrashInfo crashes = new XCrashInfo();
        crashes.add("com.example.game:p0", new IllegalStateException("game died"));
        crashes.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(processes.contains("com.example.game:p0"));
    }
}
