package com.meta.xyx.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.promotion.bean.ChallengeInvitationBean;
import com.meta.xyx.split.SplitActivity;
import com.meta.xyx.utils.ToastUtil;

/**
 * The invitation challenge of the 1.6.40 promotion: the users who invited most friends, and the way
 * to invite.
 */
public class ChallengeInvitationPromotionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_invitation_promotion);
        findViewById(R.id.iv_invitation_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_invitation_invite).setOnClickListener(v -> startActivity(new Intent(this, SplitActivity.class)));
        TextView leaders = findViewById(R.id.tv_invitation_leaders);
        HttpRequest.create(HttpApi.API().promotionChallenge()).call(new OnRequestCallback<ChallengeInvitationBean>() {
            @Override
            public void onSuccess(ChallengeInvitationBean bean) {
                StringBuilder text = new StringBuilder();
                if (bean.getData() != null) {
                    for (ChallengeInvitationBean.DataBean leader : bean.getData()) {
                        text.append(leader.getRank()).append(". ").append(leader.getNickName()).append("  邀请").append(leader.getInviteCount()).append("人\n");
                    }
                }
                leaders.setText(text.length() == 0 ? "快来成为第一个邀请好友的人" : text.toString().trim());
            }

            @Override
            public void onFailed(HttpBaseException e) {
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }

    @Override
    protected String setActName() {
        return "activity:邀请挑战赛";
    }
}
