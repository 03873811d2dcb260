package com.meta.xyx.viewimpl.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.ApplyDestroyActivity;
import com.meta.xyx.viewimpl.other.ClearStorageActivity;
import com.meta.xyx.viewimpl.other.EditPersonalActivity;
import com.meta.xyx.viewimpl.other.SettingsActivity;
import com.meta.xyx.viewimpl.other.msgbox.InboxActivity;
import com.meta.xyx.viewimpl.personalcenter.router.PersonalCenterRouter;

import backend.BackendServer;
import backend.User;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The personal centre shows the signed-in user, reloads it from the server and leads to inbox, settings, account deletion, the cache (which it empties) and the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void personalCentreShowsTheUserAndLeadsOn() throws Exception {
        Accounts.startApp();
        MetaUserInfo guest = Accounts.guest();
        Activity activity = Robolectric.buildActivity(PersonalCenterActivity.class,
                PersonalCenterRouter.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView name = activity.findViewById(R.id.tv_personal_name);
        assertEquals(guest.getUserName(), name.getText().toString());

        BackendServer.store().user(guest.getUuId()).name = "新名字";
        PersonalCenterFragment fragment = (PersonalCenterFragment) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        fragment.fetchData();
        Accounts.await(() -> "新名字".equals(name.getText().toString()));

        activity.findViewById(R.id.ib_inbox).performClick();
        assertEquals(InboxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // the bound buttons take one click per looper turn
        activity.findViewById(R.id.ib_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // ButterKnife's debounce is one flag for all views: let it open again
        RecyclerView rows = activity.findViewById(R.id.recycler_personal);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        assertEquals(ApplyDestroyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(2).performClick();
        Intent clear = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClearStorageActivity.class.getName(), clear.getComponent().getClassName());
        Files.write(new File(activity.getCacheDir(), "old").toPath(), new byte[2048]);
        ClearStorageActivity storage = Robolectric.buildActivity(ClearStorageActivity.class, clear).setup().get();
        assertEquals(View.GONE, storage.findViewById(R.id.tv_not_data).getVisibility());
        storage.findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, storage.findViewById(R.id.tv_not_data).getVisibility());
    }

    @Test
    public void editProfileSavesOnTheServer() throws Exception {
        Accounts.startApp();
        MetaUserInfo guest = Accounts.guest();
        Activity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.tv_personal_name).performClick();
        Intent edit = shadowOf(centre).getNextStartedActivity();
        EditPersonalActivity page = Robolectric.buildActivity(EditPersonalActivity.class, edit).setup().get();
        ((EditText) page.findViewById(R.id.edit_nick)).setText("小明");
        ((EditText) page.findViewById(R.id.personal_sign_et)).setText("你好");
        assertEquals("2/30", ((TextView) page.findViewById(R.id.personal_sign_count)).getText().toString());
        page.findViewById(R.id.edit_girl_tv).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.save_tv).performClick();
        Accounts.await(page::isFinishing);
        User saved = BackendServer.store().user(guest.getUuId());
        assertEquals("小明", saved.name);
        assertEquals("你好", saved.signature);
        assertEquals(2, saved.gender);
        assertEquals("小明", MetaUserUtil.getCurrentUser().getUserName());
    }
}
