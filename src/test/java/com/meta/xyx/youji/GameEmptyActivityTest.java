package com.meta.xyx.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Job 6: the game's file chooser picks a file and sends it back to the game as a broadcast. */
@RunWith(RobolectricTestRunner.class)
public class GameEmptyActivityTest {

    @Test
    public void pickedFileGoesBackToTheGame() throws Exception {
        Accounts.startApp();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GameEmptyActivity.class)
                .putExtra("action", 1).putExtra("chooseFileType", 2);
        Activity activity = Robolectric.buildActivity(GameEmptyActivity.class, start).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/save.dat")));

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("com.meta.game.receiver.chooseFile", reply.getAction());
        Parcelable[] result = reply.getParcelableArrayExtra("result");
        assertEquals(Uri.parse("content://files/save.dat"), result[0]);
        assertTrue(activity.isFinishing());
    }
}
