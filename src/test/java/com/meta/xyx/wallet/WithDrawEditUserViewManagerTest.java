package com.meta.xyx.wallet;

import static org.junit.Assert.assertEquals;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.wallet.bean.WithDrawAccount;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A withdraw confirmed with the SMS code: the server refuses a wrong code and an amount above the
 * balance with its own message (each code serves one try), and takes an accepted one from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WithDrawEditUserViewManagerTest {
    private static final String PHONE = "13800000000";
    private final StringBuilder results = new StringBuilder();
    private final WithDrawEditUserViewManager manager = new WithDrawEditUserViewManager(new WithDrawEditUserViewManager.WithDrawCallback() {
        @Override
        public void showAliPayAdAddress(String str) {
        }

        @Override
        public void withdrawFailed(ErrorMessage errorMessage) {
            results.append(errorMessage.getMsg()).append(';');
        }

        @Override
        public void withdrawSuccess() {
            results.append("ok;");
        }

        @Override
        public void wxBindFailed(ErrorMessage errorMessage) {
        }

        @Override
        public void wxBindSuccess(WithDrawAccount withDrawAccount) {
        }
    });

    @Test
    public void withdrawIsCheckedByTheServer() throws Exception {
        Accounts.startApp();
        MetaUserInfo guest = Accounts.guest();
        User user = BackendServer.store().user(guest.getUuId());
        user.cash = 500;
        withdraw("200", "0000");
        withdraw("1000", smsCode());
        withdraw("300", smsCode());
        assertEquals("验证码错误;余额不足;ok;", results.toString());
        assertEquals(200, user.cash);
        assertEquals(1, user.withdraws.size());
    }

    private void withdraw(String fen, String code) throws InterruptedException {
        int before = results.length();
        manager.withDrawWithAliPay("张三", PHONE, fen, PHONE, code, PHONE, Integer.parseInt(fen), "");
        Accounts.await(() -> results.length() > before);
    }

    private String smsCode() throws InterruptedException {
        boolean[] sent = new boolean[1];
        manager.getSmsCode(PHONE, new InterfaceDataManager.Callback<Boolean>() {
            @Override
            public void success(Boolean data) {
                sent[0] = data;
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
            }
        });
        Accounts.await(() -> sent[0]);
        return BackendServer.store().smsCode(PHONE);
    }
}
