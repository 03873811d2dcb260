package com.meta.xyx.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.share.bean.NewShareInfo;
import com.meta.xyx.share.control.QQShareUtil;
import com.meta.xyx.share.control.WechatShareUtil;
import com.meta.xyx.utils.MetaUserUtil;

/**
 * Share panel for WeChat, WeChat moments, QQ and the QQ zone. A web page hands what to share as
 * JSON in "share_web_data"; other places ("share_location") share the user's invite page.
 */
public class NewShareActivity extends BaseActivity {
    private NewShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_share);
        String data = getIntent().getStringExtra("share_web_data");
        shareInfo = TextUtils.isEmpty(data) ? inviteShare(getIntent().getIntExtra("share_location", 0))
                : new Gson().fromJson(data, NewShareInfo.class);
        findViewById(R.id.new_share_bg).setOnClickListener(v -> finish());
        findViewById(R.id.tv_new_share_wechat).setOnClickListener(this::share);
        findViewById(R.id.tv_new_share_moments).setOnClickListener(this::share);
        findViewById(R.id.tv_new_share_qq).setOnClickListener(this::share);
        findViewById(R.id.tv_new_share_qzone).setOnClickListener(this::share);
    }

    private NewShareInfo inviteShare(int location) {
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        NewShareInfo info = new NewShareInfo();
        info.setTitleX(getString(R.string.app_name));
        info.setContent("好玩的小游戏都在这里，快来一起玩吧");
        info.setQqTitle(info.getTitleX());
        info.setQqContent(info.getContent());
        info.setUrl(String.format(Constants.SPLIT_SHARE_INVITE_URL, "share", location,
                user == null ? "" : user.getUuId(), user == null ? "" : user.getInviteCode()));
        return info;
    }

    private void share(View view) {
        switch (view.getId()) {
            case R.id.tv_new_share_wechat:
                new WechatShareUtil(this, shareInfo).sendMessageToWX(3);
                break;
            case R.id.tv_new_share_moments:
                new WechatShareUtil(this, shareInfo).sendMessageToWX(4);
                break;
            case R.id.tv_new_share_qq:
                new QQShareUtil(this, shareInfo).setPlatFormType(1);
                break;
            default:
                new QQShareUtil(this, shareInfo).setPlatFormType(2);
                break;
        }
    }

    @Override
    protected String setActName() {
        return "activity:分享面板";
    }
}
