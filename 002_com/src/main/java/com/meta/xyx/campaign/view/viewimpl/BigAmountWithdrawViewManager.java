/*
 * Runs the withdrawal, SMS-code and phone-login requests through InterfaceDataManager, and turns
 * each asynchronous result into a single call on the BigAmountWithdrawDataCallback passed to the
 * constructor. That callback is the only state shared by all the requests. Withdrawal responses
 * are sorted by their return code. A successful login also clears MyHttpClient's parameter cache,
 * posts a LoginSuccessEvent and records analytics before it notifies the callback.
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

public class BigAmountWithdrawViewManager {
    /**
     * May be null; each callback call is guarded, so with a null callback the results are dropped.
     */
    private BigAmountWithdrawDataCallback mDataCallback;

    public BigAmountWithdrawViewManager(BigAmountWithdrawDataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * Maps the server's return_code: 200 calls withdrawSuccess, 401 calls withdrawPhoneIsBinding,
     * and any other code (for example 500) calls withdrawFailed with return_msg wrapped in an
     * ErrorMessage. Transport failures also call withdrawFailed, so that one method covers both
     * server-side and transport errors.
     */
    public void walletWithdraw(ForwardInfo forwardInfo, String phoneNum) {
        InterfaceDataManager.walletWithDraw(forwardInfo, phoneNum, new InterfaceDataManager.Callback<WalletResponseBean>() {
            @Override
            public void success(WalletResponseBean walletResponseBean) {
                if (mDataCallback != null) {
                    int returnCode = walletResponseBean.getReturn_code();
                    switch (returnCode) {
                        case 200:
                            mDataCallback.withdrawSuccess();
                            break;
                        case 401:
                            mDataCallback.withdrawPhoneIsBinding();
                            break;
                        default:
                            mDataCallback.withdrawFailed(ErrorMessage.create(walletResponseBean.getReturn_msg()));
                            break;
                    }
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (mDataCallback != null) {
                    mDataCallback.withdrawFailed(errorMessage);
                }
            }
        });
    }

    /**
     * Uses the same return-code mapping as walletWithdraw; the only difference is that it issues
     * InterfaceDataManager.withDrawNewPersonal.
     */
    public void WithdrawNewPersonal(ForwardInfo forwardInfo, String phoneNum) {
        InterfaceDataManager.withDrawNewPersonal(forwardInfo, phoneNum, new InterfaceDataManager.Callback<WalletResponseBean>() {
            @Override
            public void success(WalletResponseBean walletResponseBean) {
                if (mDataCallback != null) {
                    int returnCode = walletResponseBean.getReturn_code();
                    switch (returnCode) {
                        case 200:
                            mDataCallback.withdrawSuccess();
                            break;
                        case 401:
                            mDataCallback.withdrawPhoneIsBinding();
                            break;
                        default:
                            mDataCallback.withdrawFailed(ErrorMessage.create(walletResponseBean.getReturn_msg()));
                            break;
                    }
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (mDataCallback != null) {
                    mDataCallback.withdrawFailed(errorMessage);
                }
            }
        });
    }


    /**
     * The string returned on success is ignored; getSmsCodeSuccess only signals that the request
     * succeeded.
     */
    public void getSmsCode(String phoneNumber){
        InterfaceDataManager.getPhoneSmsCode(phoneNumber, new InterfaceDataManager.Callback<String>() {
            @Override
            public void success(String s) {
                if (mDataCallback != null){
                    mDataCallback.getSmsCodeSuccess();
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (mDataCallback != null){
                    mDataCallback.getSmsCodeFailed(errorMessage);
                }
            }
        });
    }

    /**
     * Builds the login request with the phone number as the user name, an empty icon and the login
     * type "phone", then sends it together with smsCode.
     */
    public void changeAccountLogin(String phoneNumber,String smsCode){
        MetaUserInfo metaUserInfo = new MetaUserInfo();
        metaUserInfo.setUserName(phoneNumber);
        metaUserInfo.setUserIcon("");
        metaUserInfo.setLoginType("phone");
        InterfaceDataManager.loginByPhone(metaUserInfo, smsCode, phoneNumber, new InterfaceDataManager.Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo metaUserInfo) {
                if (metaUserInfo != null) {
                    String type = metaUserInfo.getReturnType();
                    // Only an exact "SUCCESS" return type counts as a login; any other value goes
                    // to changeAccountFailed carrying the server's returnMsg.
                    if (type.equals("SUCCESS")) {
                        // The parameter cache is cleared before the event is posted, so anything
                        // reacting to LoginSuccessEvent runs after the clear; the analytics event
                        // records status value 1.
                        MyHttpClient.clearParamsCache();//清空缓存
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        AnalyticsHelper.recordEvent("com.meta.xyx", "phone_login_status", 1);
                        if (mDataCallback!= null){
                            mDataCallback.changeAccountSuccess(metaUserInfo);
                        }
                    } else {
                        if (mDataCallback!= null){
                            ErrorMessage errorMessage = new ErrorMessage();
                            errorMessage.setMsg(metaUserInfo.getReturnMsg());
                            mDataCallback.changeAccountFailed(errorMessage);
                        }
                        // A rejected login is reported both to the callback and to the force-login
                        // analytics, under the same event name used for the other failure paths.
                        AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", metaUserInfo.getReturnMsg());
                    }
                } else {
                    // A null response triggers no callback method at all; only this analytics
                    // event records it.
                    AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", "后台可能返回数据格式错误-phone");
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                // A transport failure reaches changeAccountFailed unchanged, and its message is
                // also recorded as a force-login failure.
                if (mDataCallback != null){
                    mDataCallback.changeAccountFailed(errorMessage);
                }
                AnalyticsHelper.recordForceLoginEvent("force_login_failed_from_server", errorMessage.getMsg());
            }
        });
    }
}
