package com.meta.xyx.viewimpl.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.login.ForcePhoneLoginActivity;
import com.meta.xyx.login.v2.NewThreeLoginActivity;
import com.meta.xyx.utils.MetaUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account list shows what the signed-in user has bound; an unbound row leads to binding it, a bound one nowhere. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {

    @Test
    public void unboundAccountsLeadToBinding() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        user.setBindQQ(true);
        MetaUserUtil.saveCurrentUser(user);
        AccountManageActivity activity = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_account_manage);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(4, rows.getChildCount());
        TextView qq = rows.getChildAt(1).findViewById(R.id.tv_item_account_value);
        assertEquals(activity.getString(R.string.account_manager_bound), qq.getText().toString());
        rows.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        rows.getChildAt(0).performClick();
        assertEquals(ForcePhoneLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(2).performClick();
        assertEquals(NewThreeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
