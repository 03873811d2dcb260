/*
 * Sends three kinds of network request through InterfaceDataManager: a withdrawal, an SMS code
 * request and a phone login that switches accounts. Each asynchronous result is turned into a call
 * on the SmallAmountWithdrawDataCallback given at construction. Every delivery checks that
 * callback for null, so with a null callback requests still run but report nothing. A successful
 * account switch also clears cached HTTP parameters, posts a LoginSuccessEvent and records
 * analytics before the callback hears of it.
 */
package com.meta.xyx.campaign.view.viewimpl;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.bean.ForwardInfo;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.event.LoginSuccessEvent;
import com.meta.xyx.utils.MyHttpClient;
import com.meta.xyx.wallet.bean.WalletResponseBean;

import org.greenrobot.eventbus.EventBus;

public class SmallAmountWithdrawViewManager {

    /**
     * Checked for null before every use.
     */
    private SmallAmountWithdrawDataCallback mDataCallback;

    public SmallAmountWithdrawViewManager(SmallAmountWithdrawDataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /** 申请取现 */
    public void walletWithdraw(ForwardInfo forwardInfo, String cashValue){
        InterfaceDataManager.walletWithDraw(forwardInfo, cashValue, new InterfaceDataManager.Callback<WalletResponseBean>() {
            @Override
            public void success(WalletResponseBean bean) {
                if(mDataCallback != null){
                    // A reply that reaches success is not enough: only return_code 200 counts, and
                    // any other code, such as 500, becomes withdrawFailed carrying the server's
                    // return_msg.
                    if(bean.getReturn_code() == 200){
                        mDataCallback.withdrawSuccess();
                    }else{
                        mDataCallback.withdrawFailed(ErrorMessage.create(bean.getReturn_msg()));
                    }
                }
            }

            @Override
            public void failed(ErrorMessage message) {
                if(mDataCallback != null){
                    mDataCallback.withdrawFailed(message);
                }
            }
        });
    }

    /** 获取短信验证码 */
    public void getSmsCode(String phone){
        // The returned string is not inspected; any successful reply counts as the code having
        // been sent.
        InterfaceDataManager.getPhoneSmsCode(phone, new InterfaceDataManager.Callback<String>() {
            @Override
            public void success(String result) {
                if(mDataCallback != null){
                    mDataCallback.getSmsCodeSuccess();
                }
            }

            @Override
            public void failed(ErrorMessage message) {
                if(mDataCallback != null){
                    mDataCallback.getSmsCodeFailed(message);
                }
            }
        });
    }

    /** 切换账号 */
    public void changeAccountLogin(String phoneNumber, String smsCode) {
        // The login payload uses the phone number as user name, an empty icon and login type
        // "phone".
        final MetaUserInfo metaUserInfo = new MetaUserInfo();
        metaUserInfo.setUserName(phoneNumber);
        metaUserInfo.setUserIcon("");
        metaUserInfo.setLoginType("phone");

        InterfaceDataManager.loginByPhone(metaUserInfo, smsCode, phoneNumber, new InterfaceDataManager.Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo result) {
                // A null result is recorded only in analytics; the callback is not told, so the
                // screen gets no reply.
                if (null != result) {
                    // Only a return type of exactly "SUCCESS" counts; anything else is reported as
                    // a failure using the server's message.
                    if (result.getReturnType().equals("SUCCESS")) {
                        // Cached request parameters are cleared and subscribers are notified
                        // before the screen's callback runs.
                        MyHttpClient.clearParamsCache();
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        AnalyticsHelper.recordEvent("com.meta.xyx", "phone_login_status", 1);
                        if(mDataCallback != null){
                            mDataCallback.changeAccountSuccess(result);
                        }
                    } else {
                        if(mDataCallback != null){
                            ErrorMessage message = new ErrorMessage();
                            message.setMsg(result.getReturnMsg());
                            mDataCallback.changeAccountFailed(message);
                        }
                        AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", result.getReturnMsg());
                    }
                } else {
                    AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", "后台可能返回数据格式错误-phone");
                }
            }

            @Override
            public void failed(ErrorMessage message) {
                if(mDataCallback != null){
                    mDataCallback.changeAccountFailed(message);
                }
                // The failure is recorded in analytics even when there is no callback to inform.
                AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", message.getMsg());
            }
        });

    }
}
