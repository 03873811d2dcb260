package com.meta.xyx.split;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.split.bean.SplitApprenticeReward;
import com.meta.xyx.split.bean.SplitResponseResult;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.view.webview.MetaWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The multi-level invite page: the user's apprentices and what they brought in, the invite page,
 * and the share bar that sends the user's invite link.
 */
public class SplitActivity extends BaseActivity {
    @BindView(R.id.tv_include_toolbar_title)
    TextView tv_title;
    @BindView(R.id.tv_include_toolbar_menu)
    TextView tv_menu;
    @BindView(R.id.btn_split_inviting_people)
    Button btn_split_inviting_people;
    @BindView(R.id.tv_split_my_apprentice)
    TextView tv_split_my_apprentice;
    @BindView(R.id.swipe_split_content)
    SwipeRefreshLayout swipe_split_content;
    @BindView(R.id.web_view_split)
    MetaWebView web_view_split;
    @BindView(R.id.split_progressbar)
    FrameLayout split_progressbar;
    @BindView(R.id.lin_share_bottom)
    LinearLayout lin_share_bottom;
    @BindView(R.id.frame_split_content)
    FrameLayout frame_split_content;
    @BindView(R.id.tv_split_apprentice_reward)
    TextView tv_split_apprentice_reward;
    private Unbinder unbinder;
    private String mInviteCode = "";
    private String mShareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split);
        unbinder = ButterKnife.bind(this);
        tv_title.setText("邀请好友");
        tv_menu.setText("规则");
        swipe_split_content.setOnRefreshListener(this::loadReward);
        web_view_split.loadUrl(Constants.BASE_WEB_URL + "split/#/");
        loadReward();
    }

    @Override
    protected String setActName() {
        return "activity:收徒页面";
    }

    private void loadReward() {
        HttpRequest.create(HttpApi.API().getSplitApprenticeReward()).call(new OnRequestCallback<SplitApprenticeReward>() {
            @Override
            public void onSuccess(SplitApprenticeReward reward) {
                if (swipe_split_content == null) {
                    return;
                }
                swipe_split_content.setRefreshing(false);
                split_progressbar.setVisibility(View.GONE);
                if (reward.getReturn_code() != 200) {
                    ToastUtil.showToast(reward.getReturn_msg());
                    return;
                }
                mInviteCode = reward.getInviteCode();
                tv_split_my_apprentice.setText("我的徒弟 " + reward.getApprenticeNum() + " 人");
                tv_split_apprentice_reward.setText("徒弟贡献 " + reward.getTotalContribute() + " 金币");
            }

            @Override
            public void onFailed(HttpBaseException e) {
                if (swipe_split_content == null) {
                    return;
                }
                swipe_split_content.setRefreshing(false);
                split_progressbar.setVisibility(View.GONE);
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }

    /** The page's copy button: the invite code goes to the clipboard. */
    public void copyRedPacketCode(String code) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", code));
        ToastUtil.showToast("复制成功");
    }

    /** The page's share button: the share bar opens for the link the page gives. */
    public void webShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
        lin_share_bottom.setVisibility(View.VISIBLE);
    }

    /** Reminds an idle apprentice to come back and play. */
    public void wakeUp(String prenticeId) {
        Map<String, String> map = new HashMap<>();
        map.put("prenticeId", prenticeId);
        HttpRequest.create(HttpApi.API().splitWakeup(map)).call(new OnRequestCallback<SplitResponseResult>() {
            @Override
            public void onSuccess(SplitResponseResult result) {
                ToastUtil.showToast(result.getReturn_code() == 200 ? "已提醒徒弟" : result.getReturn_msg());
            }

            @Override
            public void onFailed(HttpBaseException e) {
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }

    private void share(String channel) {
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        String url = mShareUrl != null ? mShareUrl : String.format(Constants.SPLIT_SHARE_INVITE_URL, channel, "split", user == null ? "" : user.getUuId(), mInviteCode);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, "邀请好友"));
        lin_share_bottom.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_include_toolbar_menu, R.id.btn_split_inviting_people, R.id.iv_include_toolbar_back, R.id.relative_split_my_apprentice,
            R.id.relative_split_wechat, R.id.relative_split_qq, R.id.relative_split_qrcode, R.id.relative_split_timeline, R.id.relative_split_qqzone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_include_toolbar_menu:
                startActivity(new Intent(this, SplitWebPageActivity.class).putExtra("web_page_title", "规则")
                        .putExtra("web_page_url", Constants.BASE_WEB_URL + "split/#/rule"));
                break;
            case R.id.btn_split_inviting_people:
                lin_share_bottom.setVisibility(lin_share_bottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_include_toolbar_back:
                finish();
                break;
            case R.id.relative_split_my_apprentice:
                loadReward();
                break;
            case R.id.relative_split_wechat:
                share("wxFriend");
                break;
            case R.id.relative_split_timeline:
                share("wxGroup");
                break;
            case R.id.relative_split_qq:
                share("qqGroup");
                break;
            case R.id.relative_split_qqzone:
                share("qqZone");
                break;
            case R.id.relative_split_qrcode:
                share("qrcode");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
