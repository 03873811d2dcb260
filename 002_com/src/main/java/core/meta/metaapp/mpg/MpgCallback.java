/*
 * Host-side hooks that MpgReceiver calls for app start, resume, pause, and for real-time and
 * game-over scores with millisecond start and end times.
 */
package core.meta.metaapp.mpg;

import android.app.Activity;
import android.app.Application;

public interface MpgCallback {
    void applicationOnCreate(Application application);

    void sendRealTimeScore(Activity activity, long score, long startTime, long endTime);

    void sendGameOverScore(Activity activity, long score, long startTime, long endTime);

    void onResume(Activity activity);

    void onPause(Activity activity);
}
