/*
 * Callback interface that BigAmountWithdrawViewManager uses to report the result of a withdrawal,
 * an SMS code request, or a phone account switch; each request ends in its success method or its
 * failure method.
 */
package com.meta.xyx.campaign.view.viewimpl;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaUserInfo;

public interface BigAmountWithdrawDataCallback {
    /**
     * 提现成功
     */
    void withdrawSuccess();

    /**
     * 提现失败
     */
    void withdrawFailed(ErrorMessage errorMessage);

    /**
     * 提现失败,手机号被绑定
     */
    void withdrawPhoneIsBinding();

    /**
     * 获取短信验证码成功
     */
    void getSmsCodeSuccess();

    /**
     * 请求短信验证码失败
     */
    void getSmsCodeFailed(ErrorMessage errorMessage);

    /**
     * 切换账号成功
     */
    void changeAccountSuccess(MetaUserInfo metaUserInfo);

    /**
     * 切换账号失败
     */
    void changeAccountFailed(ErrorMessage errorMessage);
}
