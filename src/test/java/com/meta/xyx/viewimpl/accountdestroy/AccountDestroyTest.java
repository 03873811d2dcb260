package com.meta.xyx.viewimpl.accountdestroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.ApplyDestroyActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.ApplySuccessActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.DestroyConfirmActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.DestroyVerifyActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.NeedBindPhoneActivity;
import com.meta.xyx.viewimpl.accountdestroy.viewmodel.AccountDestroyViewModel;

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
 * Account deletion: after the 15 s wait the confirm and verify screens ask for it with the SMS code of
 * the bound phone (an account without a phone is sent to bind one); then it waits and can be taken back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDestroyTest {

    @Test
    public void deletionNeedsTheIssuedCodeWaitsAndCanBeTakenBack() throws Exception {
        Accounts.startApp();
        Application app = RuntimeEnvironment.getApplication();
        MetaUserInfo user = Accounts.guest();
        User account = BackendServer.store().user(user.getUuId());
        ActivityRouter.startApplyDestroyActivity(app);
        ApplyDestroyActivity apply = Robolectric.buildActivity(ApplyDestroyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertFalse(apply.findViewById(R.id.mstv_apply_destroy_btn).isEnabled());
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertTrue(apply.findViewById(R.id.mstv_apply_destroy_btn).isEnabled());
        apply.findViewById(R.id.mstv_apply_destroy_btn).performClick();
        Intent confirmIntent = shadowOf(apply).getNextStartedActivity();

        DestroyConfirmActivity noPhone = Robolectric.buildActivity(DestroyConfirmActivity.class, confirmIntent).setup().get();
        NeedBindPhoneActivity bind = Robolectric.buildActivity(NeedBindPhoneActivity.class, shadowOf(noPhone).getNextStartedActivity()).setup().get();
        bind.findViewById(R.id.mstv_destroy_confirm_next).performClick();
        assertEquals("BINDING", shadowOf(bind).getNextStartedActivity().getAction());

        user.setPhoneNumber("13800000000");
        MetaUserUtil.saveCurrentUser(user);
        DestroyConfirmActivity confirm = Robolectric.buildActivity(DestroyConfirmActivity.class, confirmIntent).setup().get();
        assertEquals("请验证绑定的手机号138****0000，验证通过后提交注销申请。", text(confirm, R.id.tv_destroy_confirm_msg));
        confirm.findViewById(R.id.mstv_destroy_confirm_next).performClick();
        DestroyVerifyActivity verify = Robolectric.buildActivity(DestroyVerifyActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        ((EditText) verify.findViewById(R.id.et_destroy_verify_code)).setText("123456");
        verify.findViewById(R.id.mstv_destroy_verify_confirm).performClick();
        Accounts.await(() -> "验证码错误".equals(text(verify, R.id.tv_destroy_verify_hint)));
        assertEquals(0, account.destroyStatus);

        verify.findViewById(R.id.tv_destroy_verify_get_code).performClick();
        Accounts.await(() -> BackendServer.store().smsCode("13800000000") != null);
        ((EditText) verify.findViewById(R.id.et_destroy_verify_code)).setText(BackendServer.store().smsCode("13800000000"));
        verify.findViewById(R.id.mstv_destroy_verify_confirm).performClick();
        Accounts.await(verify::isFinishing);
        assertEquals(1, account.destroyStatus);
        AccountDestroyViewModel viewModel = new AccountDestroyViewModel();
        viewModel.getDestroyInfo("13800000000");
        Accounts.await(() -> viewModel.getDestroyTimeLiveData().getValue() != null);
        assertEquals("14天23小时", viewModel.getDestroyTimeLiveData().getValue());

        ApplySuccessActivity applied = Robolectric.buildActivity(ApplySuccessActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        applied.findViewById(R.id.mstv_apply_success_cancel).performClick();
        Accounts.await(() -> account.destroyStatus == 0);
        viewModel.getDestroyTimeLiveData().setValue(null);
        viewModel.getDestroyInfo("13800000000");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(viewModel.getDestroyTimeLiveData().getValue());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
