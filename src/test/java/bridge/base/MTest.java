package bridge.base;

import static org.junit.Assert.fail;

import android.app.Application;

import bridge.call.Kkbb;
import bridge.call.MetaCore;
import bridge.exception.LibLoadNotComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How a bridge call fails: before the core is loaded, and when the far side throws. */
@RunWith(RobolectricTestRunner.class)
public class MTest {

    @Test
    public void callsFailUntilLoadedThenWithTheFarSidesOwnException() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        try {
            MetaCore.isAppInstalled("com.example.game");
            fail();
        } catch (LibLoadNotComplete expected) {
        }
        MetaCore.startup(app);
        try {
            Kkbb.Init(app);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
