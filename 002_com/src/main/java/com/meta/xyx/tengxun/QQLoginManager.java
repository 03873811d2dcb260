/*
 * Drives QQ sign-in through the Tencent SDK and reports the outcome to a QQLoginImpl listener.
 * checkQQLogin starts the SDK login, loginListener receives the response, and initOpenidAndToken
 * pulls out the token and openid. In login mode that pair is sent to the backend through
 * loginFromNet. In binding mode a MetaUserInfo is built locally on the UI thread with no backend
 * call. The listener must be set through setQQLoginListener before login starts, because the
 * completion paths call it directly.
 */
package com.meta.xyx.tengxun;

import android.app.Activity;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginManager {
    private Tencent mTencent;
    private Activity mContext;
    QQLoginImpl mQQLogin;
    /**
     * Chooses between the backend login path and the local binding path in initOpenidAndToken.
     */
    private boolean isBinding;

    public QQLoginManager(Activity mContext, boolean isBinding) {
        this.mContext = mContext;
        try {
            this.isBinding = isBinding;
            // If createInstance throws, mTencent stays null and checkQQLogin does nothing.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApp.mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkQQLogin() {
        if (mTencent != null) {
            // A still-valid session is logged out first, so every call goes through a fresh
            // authorization.
            if (mTencent.isSessionValid()) {
                mTencent.logout(mContext);
            }
            mTencent.login(mContext, "get_simple_userinfo", loginListener);
        }
    }

    public IUiListener loginListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            // The SDK response is expected to be a JSONObject holding access_token and openid.
            JSONObject value = (JSONObject) response;
            if (LogUtil.isLog()) {
                LogUtil.d("PLJ", "========value===" + value.toString());
            }
            initOpenidAndToken(value);
        }

        @Override
        public void onError(UiError error) {
            // Errors reach the listener only when one is set, and otherwise they are dropped.
            if (mQQLogin != null){
                if (LogUtil.isLog()){
                    LogUtil.d("PLJ", "========value===" + error.errorDetail);
                }
                mQQLogin.onError();
            }
        }

        @Override
        public void onCancel() {
            if (LogUtil.isLog()) {
                LogUtil.d("PLJ", "========onCancel===");
            }
            if (mQQLogin != null){
                mQQLogin.onCancel();
            }
        }
    };

    public void initOpenidAndToken(final JSONObject jsonObject) {
        try {
            final String token = jsonObject.getString("access_token");
            final String openId = jsonObject.getString("openid");
            // An empty token or openid ends the flow here with no listener call.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openId)) {
                if (!isBinding) {

                    loginFromNet(token, openId);
                } else {
                    // The binding result is built and delivered on the activity's UI thread.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String nickname = null;
                            try {
                                // The nickname is optional. If it is missing, QQ_NAME is not saved
                                // and the user name stays null.
                                nickname = jsonObject.getString("nickname");
                                SharedPrefUtil.saveString(mContext, "QQ_NAME", nickname);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            MetaUserInfo cuurrenUser = new MetaUserInfo();
                            cuurrenUser.setQqOpenId(openId);
                            cuurrenUser.setQqToken(token);
                            cuurrenUser.setUserName(nickname);
                            // The user object carries the token, and the token is also passed
                            // separately with the "qq" tag.
                            mQQLogin.onComplete(cuurrenUser, token, "qq");
                        }
                    });

                }
            }
        } catch (Exception e) {
            // 返回数据不完整时忽略
        }
    }


    public void loginFromNet(final String token, final String openId) {
        InterfaceDataManager.loginByQQ(token, openId, new InterfaceDataManager.Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo data) {
                // A null result ends the flow without calling the listener.
                if (data != null) {
                    // The event name depends on isForceLoginGuestLogin. It is recorded before
                    // returnType is checked, so server-side rejections are counted here too.
                    if (!MetaUserUtil.isForceLoginGuestLogin()) {
                        AnalyticsHelper.recordForceLoginEvent("force_login_qq_success");
                    } else {
                        AnalyticsHelper.recordForceLoginEvent("not_first_force_login_qq_success");
                    }
                    // Only a returnType of "SUCCESS" counts as a login. Any other value is
                    // recorded with the server's message and reported as an error.
                    if (data.getReturnType().equals("SUCCESS")) {
                        SharedPrefUtil.saveString(mContext, "QQ_NAME", data.getUserName());
                        AnalyticsHelper.recordEvent("com.meta.xyx", "qq_login_status", 1);
                        mQQLogin.onComplete(data, token, "qq");
                    } else {
                        /*判断后台返回success，然后再根据returnType判断登录情况*/
                        AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", data.getReturnMsg());
                        mQQLogin.onError();
                    }
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {

                // A transport or parse failure is recorded with a fixed description instead of the
                // server message.
                AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", "后台可能返回数据格式错误");
                mQQLogin.onError();
            }
        });
    }

    public void setQQLoginListener(QQLoginImpl qqLogin) {
        mQQLogin = qqLogin;
    }

}
