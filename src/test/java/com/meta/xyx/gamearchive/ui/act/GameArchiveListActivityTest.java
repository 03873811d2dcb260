package com.meta.xyx.gamearchive.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.gamearchive.ArchiveCoverActivity;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Job 6: a game's cloud saves are listed from the server, and one replaces the save on the phone. */
@RunWith(RobolectricTestRunner.class)
public class GameArchiveListActivityTest {

    @Test
    public void cloudSaveReplacesTheLocalOne() throws Exception {
        Accounts.startApp();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GameArchiveListActivity.class)
                .putExtra("gameName", "消除达人").putExtra("packageName", "com.example.eliminate");
        GameArchiveListActivity activity = Robolectric.buildActivity(GameArchiveListActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvGameArchiveContent);
        Accounts.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.tv_archive_download).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent cover = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArchiveCoverActivity.class.getName(), cover.getComponent().getClassName());

        ArchiveCoverActivity covering = Robolectric.buildActivity(ArchiveCoverActivity.class, cover).setup().get();
        Accounts.await(covering::isFinishing);
        File save = new File(ArchiveCoverActivity.localArchiveDir("com.example.eliminate"), "shared_prefs/save.xml");
        assertTrue(save.isFile());
    }
}
