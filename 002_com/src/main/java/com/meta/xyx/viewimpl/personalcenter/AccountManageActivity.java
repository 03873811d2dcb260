package com.meta.xyx.viewimpl.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.personalcenter.adapter.AdapterAccountManager;
import com.meta.xyx.viewimpl.personalcenter.bean.BeanUserThirdAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts bound to the signed-in user (phone, QQ, WeChat, Alipay). An unbound phone row leads to
 * binding a phone, an unbound QQ or WeChat row to the third-party sign-in.
 */
public class AccountManageActivity extends BaseActivity {
    private AdapterAccountManager adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.account_manager_title);
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_account_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterAccountManager(new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> onAccountClicked(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setNewData(accounts(MetaUserUtil.getCurrentUser()));
    }

    private List<BeanUserThirdAccount> accounts(MetaUserInfo user) {
        List<BeanUserThirdAccount> list = new ArrayList<>();
        if (user == null) {
            return list;
        }
        list.add(new BeanUserThirdAccount(getString(R.string.account_manager_phone), user.getPhoneNumber(), user.isBindPhone(), null, BeanUserThirdAccount.ACCOUNT_TYPE_PHONE));
        list.add(new BeanUserThirdAccount(getString(R.string.account_manager_qq), getString(R.string.account_manager_bound), user.isBindQQ(), null, BeanUserThirdAccount.ACCOUNT_TYPE_QQ));
        list.add(new BeanUserThirdAccount(getString(R.string.account_manager_wechat), getString(R.string.account_manager_bound), user.isBindWinxin(), getString(R.string.account_manager_wechat_hint), BeanUserThirdAccount.ACCOUNT_TYPE_WECHAT));
        list.add(new BeanUserThirdAccount(getString(R.string.account_manager_alipay), getString(R.string.account_manager_bound), user.isBindAlipay(), null, BeanUserThirdAccount.ACCOUNT_TYPE_ALIPAY));
        return list;
    }

    private void onAccountClicked(BeanUserThirdAccount account) {
        if (account == null || account.isAccountBind()) {
            return;
        }
        switch (account.getType()) {
            case BeanUserThirdAccount.ACCOUNT_TYPE_PHONE:
                ActivityRouter.startBindPhoneActivity(this);
                break;
            case BeanUserThirdAccount.ACCOUNT_TYPE_QQ:
            case BeanUserThirdAccount.ACCOUNT_TYPE_WECHAT:
                ActivityRouter.startThreeLogin(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected String setActName() {
        return "Activity：账号管理";
    }
}
