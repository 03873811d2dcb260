/*
 * Receives the results of withdrawal, SMS-code and phone-login requests; each request has success
 * and failure methods, failures carry an ErrorMessage and login success carries the returned
 * MetaUserInfo.
 */
package com.meta.xyx.campaign.view.viewimpl;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaUserInfo;

public interface SmallAmountWithdrawDataCallback {
    /** 取现请求成功 */
    void withdrawSuccess();

    void withdrawPhoneIsBinding();

    /** 取现请求失败  */
    void withdrawFailed(ErrorMessage message);

    /** 获取短信验证码成功 */
    void getSmsCodeSuccess();

    /** 获取短信验证码失败 */
    void getSmsCodeFailed(ErrorMessage message);

    /** 切换手机号成功 */
    void changeAccountSuccess(MetaUserInfo info);

    /** 切换手机号失败 */
    void changeAccountFailed(ErrorMessage message);
}
