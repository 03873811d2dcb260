package core.meta.metaapp.testing;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep as a device has it for the threads beside the main one: they sleep. Robolectric only moves its
 * clock on, so a background loop that waits with it (the core's cleaner, its download polls) spins instead. The main
 * thread keeps Robolectric's clock.
 */
@Implements(SystemClock.class)
public class ShadowBackgroundSleep extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long end = System.nanoTime() + millis * 1_000_000L;
        boolean interrupted = false;
        for (long left = millis; left > 0; left = (end - System.nanoTime()) / 1_000_000L) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Resetter
    public static synchronized void reset() {
        ShadowPausedSystemClock.reset();
    }
}
