package com.meta.xyx.viewimpl.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.personalcenter.adapter.AdapterAccountManager;
import com.meta.xyx.viewimpl.personalcenter.bean.BeanUserThirdAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's accounts: the phone number, WeChat and QQ bound to them; an unbound one is bound
 * through the login screen.
 */
public class AccountManageActivity extends BaseActivity {
    private AdapterAccountManager mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdapterAccountManager(new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mAdapter.getItem(position).isAccountBind()) {
                LoginRouter.login(this);
            }
        });
        list.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        List<BeanUserThirdAccount> accounts = new ArrayList<>();
        accounts.add(account("手机号", user == null ? null : user.getPhoneNumber(), BeanUserThirdAccount.ACCOUNT_TYPE_PHONE));
        accounts.add(account("微信", user == null ? null : user.getWechatNickName(), BeanUserThirdAccount.ACCOUNT_TYPE_WECHAT));
        accounts.add(account("QQ", user == null ? null : user.getQqNickName(), BeanUserThirdAccount.ACCOUNT_TYPE_QQ));
        mAdapter.setNewData(accounts);
    }

    private static BeanUserThirdAccount account(String typeName, String name, int type) {
        return new BeanUserThirdAccount(typeName, name, !TextUtils.isEmpty(name), null, type);
    }

    @Override
    protected String setActName() {
        return "activity:账号管理";
    }
}
