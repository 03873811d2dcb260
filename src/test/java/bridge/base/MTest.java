package bridge.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import bridge.call.MetaCore;
import bridge.exception.LibLoadNotComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bridge call before the core is loaded fails with LibLoadNotComplete (the host waits on it), then reaches the core. */
@RunWith(RobolectricTestRunner.class)
public class MTest {

    @Test
    public void callsFailUntilTheCoreIsLoaded() throws Throwable {
        try {
            MetaCore.isAppInstalled("com.example.game");
            fail();
        } catch (LibLoadNotComplete expected) {
        }
        MetaCore.startup(RuntimeEnvironment.getApplication());
        assertFalse(MetaCore.isAppInstalled("com.example.game"));
    }
}
