package com.meta.xyx.viewimpl.accountdestroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.viewimpl.accountdestroy.viewmodel.AccountDestroyViewModel;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Account deletion: asked for with the SMS code of the phone, then waiting, then taken back. */
@RunWith(RobolectricTestRunner.class)
public class AccountDestroyTest {

    @Test
    public void deletionNeedsTheIssuedCodeWaitsAndCanBeTakenBack() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        User account = BackendServer.store().user(user.getUuId());
        AccountDestroyViewModel viewModel = new AccountDestroyViewModel();

        viewModel.applyAccountDestroy("13800000000", "123456");
        Accounts.await(() -> viewModel.getFailedLiveData().getValue() != null);
        assertEquals("验证码错误", viewModel.getFailedLiveData().getValue().getErrMsg());
        assertEquals(0, account.destroyStatus);

        HttpApi.API().getPhoneSmsCode("13800000000").execute();
        viewModel.applyAccountDestroy("13800000000", BackendServer.store().smsCode("13800000000"));
        Accounts.await(() -> viewModel.getApplyLiveData().getValue() != null);
        assertEquals(1, account.destroyStatus);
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
}
