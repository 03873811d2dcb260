package com.meta.xyx.campaign.view.viewimpl;

import static org.junit.Assert.assertEquals;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.bean.ForwardInfo;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The campaign's large-amount withdraw to Alipay with the SMS code: a wrong code is refused, the code the
 * server sent takes the amount from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class BigAmountWithdrawViewManagerTest {
    private static final String PHONE = "13700000000";
    private final StringBuilder results = new StringBuilder();
    private final BigAmountWithdrawViewManager manager = new BigAmountWithdrawViewManager(new BigAmountWithdrawDataCallback() {
        @Override
        public void withdrawSuccess() {
            results.append("ok;");
        }

        @Override
        public void withdrawFailed(ErrorMessage errorMessage) {
            results.append(errorMessage.getMsg()).append(';');
        }

        @Override
        public void withdrawPhoneIsBinding() {
        }

        @Override
        public void getSmsCodeSuccess() {
            results.append("sent;");
        }

        @Override
        public void getSmsCodeFailed(ErrorMessage errorMessage) {
        }

        @Override
        public void changeAccountSuccess(MetaUserInfo metaUserInfo) {
        }

        @Override
        public void changeAccountFailed(ErrorMessage errorMessage) {
        }
    });

    @Test
    public void withdrawNeedsTheSmsCode() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        user.cash = 5000;
        withdraw("0000");
        manager.getSmsCode(PHONE);
        Accounts.await(() -> results.toString().endsWith("sent;"));
        withdraw(BackendServer.store().smsCode(PHONE));
        assertEquals("验证码错误;sent;ok;", results.toString());
        assertEquals(2000, user.cash);
    }

    private void withdraw(String code) throws InterruptedException {
        ForwardInfo info = new ForwardInfo();
        info.setType("CASH");
        info.setAmount(3000);
        info.setAccount("zhangsan@example.com");
        info.setName("张三");
        info.setPhone(PHONE);
        info.setSmsCode(code);
        int before = results.length();
        manager.walletWithdraw(info, PHONE);
        Accounts.await(() -> results.length() > before);
    }
}
