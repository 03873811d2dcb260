package core.meta.metaapp.mpg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A game's battle scores reach the MpgCallback: MpgAgent listens to the game's score broadcasts
 * and passes real-time changes and the game-over score on, with the resumed activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MpgAgentTest {

    @Test
    public void scoreBroadcastsReachTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> got = new ArrayList<>();
        MpgCallback callback = new MpgCallback() {
            @Override
            public void applicationOnCreate(Application application) {
                got.add("created");
            }

            @Override
            public void sendRealTimeScore(Activity activity, long score, long startTime, long endTime) {
                got.add("score " + score + (activity != null));
            }

            @Override
            public void sendGameOverScore(Activity activity, long score, long startTime, long endTime) {
                got.add("over " + score);
            }

            @Override
            public void onResume(Activity activity) {
                got.add("resume");
            }

            @Override
            public void onPause(Activity activity) {
                got.add("pause");
            }
        };
        MpgAgent.getInstance().initPluginMpg(app, true, callback, 1000);
        MpgAgent.getInstance().setOnActivity(Robolectric.buildActivity(Activity.class).get(), 6);
        score(app, app.getPackageName(), 0, "10");
        score(app, app.getPackageName(), 0, "10");
        score(app, "other.game", 0, "11");
        score(app, app.getPackageName(), 1, "25");
        assertEquals("[created, resume, score 10true, over 25]", got.toString());
    }

    private static void score(Application app, String gameId, int type, String value) {
        app.sendBroadcast(new Intent(MpgReceiver.MPG_BATTLE_BROADCAST_PROTECT).putExtra("mpg_game_id", gameId)
                .putExtra("mpg_battle_type", type).putExtra("mpg_battle_value", value));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
