package com.meta.xyx.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.race.view.AchievementDialogActivity;
import com.meta.xyx.utils.Constants;

import backend.BackendServer;
import backend.User;

import core.meta.metaapp.mpg.MpgAgent;
import core.meta.metaapp.mpg.MpgReceiver;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-game race panel hears the game's score through the battle broadcast and uploads the
 * final score when the game is over; the achievement dialog shows the way to the next target.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceGameFloatManagerTest {

    @Test
    public void uploadsTheScoreWhenTheGameIsOver() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        RaceGameFloatManager race = new RaceGameFloatManager();
        MpgAgent.getInstance().initPluginMpg(RuntimeEnvironment.getApplication(), true, race, 0);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MpgAgent.getInstance().setOnActivity(game, 6);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        game.sendBroadcast(new Intent(MpgReceiver.MPG_BATTLE_BROADCAST_PROTECT)
                .putExtra("mpg_game_id", pkg).putExtra("mpg_battle_type", 1).putExtra("mpg_battle_value", "150"));
        Accounts.await(() -> "分数上传成功".equals(ShadowToast.getTextOfLatestToast()));
        LocalDate day = LocalDate.now();
        assertEquals(Long.valueOf(150), user.scores.get(day.get(IsoFields.WEEK_BASED_YEAR) * 100L + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + ":" + pkg));
        assertFalse(RaceGameFloatManager.mIsInGame);
    }

    @Test
    public void achievementDialogShowsTheNextTargetFromTheServer() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        LocalDate day = LocalDate.now();
        user.scores.put(day.get(IsoFields.WEEK_BASED_YEAR) * 100L + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + ":com.example.racing", 150L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AchievementDialogActivity.class)
                .putExtra("game_name", "com.example.racing").putExtra(Constants.CURRENT_SCORE, 150L);
        AchievementDialogActivity dialog = Robolectric.buildActivity(AchievementDialogActivity.class, intent).setup().get();
        TextView progress = dialog.findViewById(R.id.tv_game_percent);
        Accounts.await(() -> "150/500".equals(progress.getText().toString()));
    }
}
