package com.meta.xyx.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Withdraw from the wallet: pick an amount and Alipay, confirm with the SMS code; the server refuses
 * an amount above the balance, and an accepted one opens the accepted page and leaves the balance. WeChat is asked
 * to authorize the account a WeChat withdraw goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {
    private static final String PHONE = "13900000000";

    @Test
    public void withdrawThroughTheScreens() throws Exception {
        Accounts.startApp();
        MetaUserInfo guest = Accounts.guest();
        User user = BackendServer.store().user(guest.getUuId());
        user.cash = 500;
        // As ActivityRouter.routerToWithDrawPage opens it.
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class,
                new Intent().putExtra("cash_type", "CASH")).setup().get();
        RecyclerView options = withdraw.findViewById(R.id.recycler_money_withdraw_option);
        Accounts.await(() -> options.getAdapter().getItemCount() == 4);

        assertEquals("余额不足", confirm(withdraw, options, 3));
        assertEquals(500, user.cash);
        assertEquals(".wallet.WithDrawAcceptActivity", confirm(withdraw, options, 1));
        assertEquals(400, user.cash);
    }

    @Test
    public void weChatIsAskedToAuthorizeTheWithdrawAccount() throws Exception {
        Accounts.startApp();
        BackendServer.store().user(Accounts.guest().getUuId()).cash = 500;
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class,
                new Intent().putExtra("cash_type", "CASH")).setup().get();
        RecyclerView options = withdraw.findViewById(R.id.recycler_money_withdraw_option);
        Accounts.await(() -> options.getAdapter().getItemCount() == 4);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        withdraw.findViewById(R.id.lin_withdraw_type_wx).performClick();
        WithDrawEditUserActivity edit = Robolectric.buildActivity(WithDrawEditUserActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.relative_withdraw_authorize).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // WeChat is not on this device, so it hands over no code to bind.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the option, confirms it on the next page and returns the toast, or the page opened. */
    private String confirm(WithDrawActivity withdraw, RecyclerView options, int option) throws InterruptedException {
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
        withdraw.findViewById(R.id.lin_withdraw_type_ali).performClick();
        WithDrawEditUserActivity edit = Robolectric.buildActivity(WithDrawEditUserActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_withdraw_input_real_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_withdraw_input_real_phone)).setText(PHONE);
        ShadowToast.reset();
        edit.findViewById(R.id.tv_withdraw_verify_code).performClick();
        Accounts.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) edit.findViewById(R.id.et_withdraw_sms_code)).setText(BackendServer.store().smsCode(PHONE));
        ShadowToast.reset();
        edit.findViewById(R.id.tv_withdraw_action).performClick();
        Accounts.await(() -> ShadowToast.getTextOfLatestToast() != null || edit.isFinishing());
        return edit.isFinishing() ? shadowOf(edit).getNextStartedActivity().getComponent().getShortClassName() : ShadowToast.getTextOfLatestToast();
    }
}
