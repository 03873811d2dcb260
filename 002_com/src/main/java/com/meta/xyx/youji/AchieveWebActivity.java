package com.meta.xyx.youji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.share.NewShareActivity;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.js.JsHelper;
import com.meta.xyx.youji.bean.AchieveDialogBean;

/**
 * The user's achievements (the marquee's and the home header's "圆梦"): their web page, the dialog of the one the page
 * hands over (status 1 takes its reward, 2 is done) and the share panel the page asks for.
 */
public class AchieveWebActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve_web);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JsHelper(this), "Android");
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        String query = user == null ? "" : "?uuid=" + user.getUuId() + "&sessionId=" + user.getSessionId();
        mWebView.loadUrl(Constants.BASE_WEB_URL + "hong/#/achievement" + query);
    }

    /** The page's achievement, as JSON of {@link AchieveDialogBean}. */
    public void showAchieveDialog(String achieveMsg) {
        AchieveDialogBean bean = new Gson().fromJson(achieveMsg, AchieveDialogBean.class);
        runOnUiThread(() -> {
            int status = bean.getAchievement_status();
            new AlertDialog.Builder(this)
                    .setTitle(bean.getAchievement_name())
                    .setMessage(bean.getAchievement_context() + "\n" + bean.getNowTime() + "/" + bean.getTotalTime())
                    .setPositiveButton(status == 1 ? "领取" : status == 2 ? "已完成" : "去挑战", (dialog, which) -> {
                        MetaUserInfo user = MetaUserUtil.getCurrentUser();
                        if (status == 1 && user != null) {
                            InterfaceDataManager.getAchieveDialogReward(user.getUuId(), String.valueOf(bean.getAchievementId()));
                        }
                    })
                    .show();
        });
    }

    /** The share panel for the user's page. */
    public void achieveShare() {
        startActivity(new Intent(this, NewShareActivity.class));
    }

    @Override
    protected String setActName() {
        return "AchieveWebActivity";
    }
}
