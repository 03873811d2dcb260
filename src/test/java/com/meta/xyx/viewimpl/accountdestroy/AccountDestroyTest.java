package com.meta.xyx.viewimpl.accountdestroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.DestroyConfirmActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.DestroyVerifyActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.NeedBindPhoneActivity;
import com.meta.xyx.viewimpl.accountdestroy.viewmodel.AccountDestroyViewModel;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Account deletion: the confirm and verify screens ask for it with the SMS code of the bound phone, then it waits and can be taken back. */
@RunWith(RobolectricTestRunner.class)
public class AccountDestroyTest {

    @Test
    public void deletionNeedsTheIssuedCodeWaitsAndCanBeTakenBack() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        User account = BackendServer.store().user(user.getUuId());
        DestroyConfirmActivity noPhone = Robolectric.buildActivity(DestroyConfirmActivity.class).setup().get();
        assertEquals(NeedBindPhoneActivity.class.getName(), shadowOf(noPhone).getNextStartedActivity().getComponent().getClassName());

        user.setPhoneNumber("13800000000");
        MetaUserUtil.saveCurrentUser(user);
        DestroyConfirmActivity confirm = Robolectric.buildActivity(DestroyConfirmActivity.class).setup().get();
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
        assertTrue(shadowOf(verify).getNextStartedActivity().getComponent().getClassName().endsWith(".ApplySuccessActivity"));
        AccountDestroyViewModel viewModel = new AccountDestroyViewModel();
        viewModel.getDestroyInfo("13800000000");
        Accounts.await(() -> viewModel.getDestroyTimeLiveData().getValue() != null);
        assertEquals("14天23小时", viewModel.getDestroyTimeLiveData().getValue());

        viewModel.cancelAccountDestroy("13800000000");
        Accounts.await(() -> viewModel.getSuccessLiveData().getValue() != null);
        assertEquals(0, account.destroyStatus);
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
