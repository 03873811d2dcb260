package com.meta.xyx.login;

import static com.meta.xyx.login.LoginTest.tap;
import static com.meta.xyx.login.LoginTest.text;
import static com.meta.xyx.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.login.ui.act.CommonLoginActivity;
import com.meta.xyx.login.ui.act.NewPhoneLoginActivity;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.ApplyDestroyActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.DestroyConfirmActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.DestroyVerifyActivity;
import com.meta.xyx.viewimpl.other.msgbox.InboxActivity;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;
import backend.User;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Signed out, the home's "me" tab leads to the phone login: a wrong SMS code is refused, the issued one
 * signs in, and right away the inbox, the tasks and account deletion answer for the new account.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginFromTheHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wrongCodeIsRefusedAndTheNewAccountIsServedAtOnce() throws Exception {
        Accounts.startApp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(app)).setup().get();
        home.findViewById(R.id.lin_home_tab_me).performClick();
        assertEquals(app.getString(R.string.personal_click_login), text(home, R.id.tv_personal_name));
        home.findViewById(R.id.tv_personal_name).performClick();
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, started(home, CommonLoginActivity.class)).setup().get();
        login.findViewById(R.id.clNormalPhoneLogin).performClick();
        NewPhoneLoginActivity phone = Robolectric.buildActivity(NewPhoneLoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(phone, R.id.et_phone_login_phone, "15012345678");
        tap(phone, R.id.btn_phone_login_get_code);
        Accounts.await(() -> BackendServer.store().smsCode("15012345678") != null);
        type(phone, R.id.et_phone_login_verify_code, "000000");
        tap(phone, R.id.btn_phone_login);
        Accounts.await(() -> app.getString(R.string.login_failed).equals(text(phone, R.id.tv_phone_login_error_hint)));
        assertNull(MetaUserUtil.getCurrentUser());

        type(phone, R.id.et_phone_login_verify_code, BackendServer.store().smsCode("15012345678"));
        tap(phone, R.id.btn_phone_login);
        Accounts.await(phone::isFinishing);
        User account = BackendServer.store().user(MetaUserUtil.getCurrentUser().getUuId());
        assertEquals("15012345678", account.phone);

        home.findViewById(R.id.ib_inbox).performClick();
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, started(home, InboxActivity.class)).setup().get();
        RecyclerView mails = inbox.findViewById(R.id.rv_msg_box);
        Accounts.await(() -> laidOut(mails).getChildCount() == 1);

        ShadowLooper.idleMainLooper(); // the bound views take one click per looper turn
        laidOut(home.findViewById(R.id.recycler_personal)).getChildAt(0).performClick();
        ApplyDestroyActivity apply = Robolectric.buildActivity(ApplyDestroyActivity.class, started(home, ApplyDestroyActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        apply.findViewById(R.id.mstv_apply_destroy_btn).performClick();
        DestroyConfirmActivity confirm = Robolectric.buildActivity(DestroyConfirmActivity.class, shadowOf(apply).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.mstv_destroy_confirm_next).performClick();
        DestroyVerifyActivity verify = Robolectric.buildActivity(DestroyVerifyActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        verify.findViewById(R.id.tv_destroy_verify_get_code).performClick();
        Accounts.await(() -> BackendServer.store().smsCode("15012345678") != null);
        type(verify, R.id.et_destroy_verify_code, BackendServer.store().smsCode("15012345678"));
        verify.findViewById(R.id.mstv_destroy_verify_confirm).performClick();
        Accounts.await(() -> account.destroyStatus == 1);

        home.findViewById(R.id.rl_home_parent_tab_task).performClick();
        RecyclerView missions = home.findViewById(R.id.rv_task_list);
        Accounts.await(() -> missions.getAdapter() != null && missions.getAdapter().getItemCount() > 0);
    }

    /** The next screen of that class that the activity started (others it started on the way are passed). */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && !screen.getName().equals(next.getComponent().getClassName())) {
        }
        return next;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
