/*
 * Starts WeChat sign-in through the WeChat open SDK and finishes it by exchanging the returned
 * auth code with the backend. The outcome goes to a QQLoginImpl listener with the tag "wx".
 * wxLogin only sends the authorization request, and the resulting code must be passed into
 * loginFromNet separately. The listener must be set before loginFromNet's callbacks run. isBinding
 * is stored but not read by the code shown.
 */
package com.meta.xyx.tengxun;

import android.app.Activity;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.InstallUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLoginManager {

    IWXAPI wxapi;
    private QQLoginImpl mWXLogin;
    private Activity mActivity;
    private boolean isBinding;

    public void setWXLoginListener (QQLoginImpl wxLogin){
        mWXLogin = wxLogin;
    }

    public WxLoginManager(Activity mActivity, boolean isBinding) {
        this.mActivity = mActivity;
        this.isBinding = isBinding;
        // The API is created with signature checking on and then registered under the same app id
        // before any request is sent.
        wxapi = WXAPIFactory.createWXAPI(MyApp.mContext.getApplicationContext(), "YOUR_WX_APP_ID", true);
        wxapi.registerApp("YOUR_WX_APP_ID");
    }

    public void wxLogin() {
        // Without WeChat installed, a toast is shown and no request is sent.
        if(InstallUtil.isInstalledWX(mActivity)){
            if (wxapi != null) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // WeChat returns the state value unchanged with the auth response.
                req.state = "wechat_sdk_demo_test";
                wxapi.sendReq(req);
            }
        }else{
            ToastUtil.showToast("您还未安装微信");
        }
    }

    public void loginFromNet(String code) {
        // A null or empty code does nothing, and no listener call is made.
        if (!TextUtils.isEmpty(code)){
            InterfaceDataManager.loginByWX(code, new InterfaceDataManager.Callback<MetaUserInfo>() {
                @Override
                public void success(MetaUserInfo data) {
                    if (data != null){
                        /*先获取data 之后根据Type切换操作*/
                        if (data.getReturnType().equals("SUCCESS")){
                            SharedPrefUtil.saveString(mActivity, "WX_NAME", data.getUserName());
                            AnalyticsHelper.recordEvent("com.meta.xyx", "wechat_login_status", 1);
                            // An empty string is passed as the token, unlike the QQ path which
                            // passes its access token.
                            mWXLogin.onComplete(data, "", "wx");
                        }else{
                            AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", "后台可能返回数据格式错误");
                            mWXLogin.onError();
                        }

                    }else {
                            /*可能返回为空*/
                        AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", "后台可能返回数据格式错误");
                        // A null result is reported as an error here, whereas the QQ path stays
                        // silent on null.
                        mWXLogin.onError();

                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {

                    // Every request failure is recorded under one event name and reported as an
                    // error.
                    AnalyticsHelper.recordForceLoginEvent("force_login_wechat_cancel_or_other_failed");
                    mWXLogin.onError();

                }
            });
        }
    }

}
