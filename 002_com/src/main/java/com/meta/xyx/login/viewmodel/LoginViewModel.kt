/*
 * Runs the app's guest, phone-code, QQ and WeChat sign-in and reports each outcome to observers
 * through the LiveData fields below. The QQ and phone routes, and checkLoginUserWithWeChat, build
 * a CheckLoginUserBody and hand it to checkLoginUser. That method calls the plain per-channel
 * login endpoint when the body has no uuid, and otherwise asks the server to check the login
 * against the current user's uuid. Replies that carry a user go through checkLoginSuccess, which
 * lets LoginUserCheck allow or reset the login before loginSuccess saves the user and broadcasts
 * the change. The companion holds state shared by every instance: the channel of the login in
 * progress and a flag that blocks overlapping guest requests.
 */
package com.meta.xyx.login.viewmodel

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import bridge.call.MetaCore

import com.example.eagleweb.shttplib.http.ErrorMessage
import com.meta.analytics.core.Analytics
import com.meta.xyx.Constants
import com.meta.xyx.MyApp
import com.meta.xyx.R
import com.meta.xyx.base.ActivityCollector
import com.meta.xyx.base.BaseAndroidViewModel
import com.meta.xyx.bean.BaseBean
import com.meta.xyx.bean.accountdestroy.DestroyFailedBean
import com.meta.xyx.bean.model.MetaUserInfo
import com.meta.xyx.data.SharedPrefUtil
import com.meta.xyx.home.presenter.InterfaceDataManager
import com.meta.xyx.login.bean.BeanCheckLoginUser
import com.meta.xyx.login.bean.CheckLoginUserBody
import com.meta.xyx.login.bean.VisitorLoginUserInfo
import com.meta.xyx.login.model.LoginCancelModel
import com.meta.xyx.login.model.LoginFailedModel
import com.meta.xyx.login.model.LoginSuccessModel
import com.meta.xyx.login.utils.UserInfoUtil
import com.meta.xyx.provider.event.LoginSuccessEvent
import com.meta.xyx.provider.event.UpdateUserInfoEvent
import com.meta.xyx.provider.openinstall.MetaOpenInstallUtil
import com.meta.xyx.utils.DeviceUtil
import com.meta.xyx.utils.InstallUtil
import com.meta.xyx.utils.LogUtil
import com.meta.xyx.utils.LoginUserCheck
import com.meta.xyx.utils.MetaUserUtil
import core.meta.metaapp.notice.XEvent
import com.meta.xyx.xevent.XEventClient
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.tendcloud.appcpa.TalkingDataAppCpa

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LoginViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Posted only by loginByQQ, as soon as the QQ SDK returns an openid and token and before the
     * server check has run.
     */
    val successLiveData = MutableLiveData<LoginSuccessModel>()
    val cancelLiveData = MutableLiveData<LoginCancelModel>()
    val failedLiveData = MutableLiveData<LoginFailedModel>()
    /**
     * Receives a leftDay count, either from return code 31001003 on the check path or from a
     * DestroyFailedBean whose message is "Error_Destroyed" on the direct login paths.
     */
    val accountDestroyLiveData = MutableLiveData<Int?>()
    /**
     * Posted instead of logging in when the check reply marks the user with isVisitor == 1; that
     * user is not saved.
     */
    val differentUserLiveData = MutableLiveData<MetaUserInfo>()
    /**
     * Carries the final user only after checkLoginSuccess allowed the login and loginSuccess has
     * stored it.
     */
    val successUserLiveData = MutableLiveData<MetaUserInfo>()
    /**
     * Carries currentLoginThirdType when a check-path or uuid login reaches the success step.
     */
    val analyticsLiveData = MutableLiveData<String>()
    /**
     * Set to true only when the SMS code request returns code 200; it is never set to false.
     */
    val verifyCodeLiveData = MutableLiveData<Boolean>()
    val guestLiveData = MutableLiveData<VisitorLoginUserInfo>()

    companion object {
        // Written by checkLoginUser and read in checkLoginSuccess's reset branch and by
        // analyticsLiveData. Because it lives in the companion, a later login from any instance
        // overwrites it. It stays empty until the first checkLoginUser call.
        internal var currentLoginThirdType = ""

        // True while a guest request is outstanding and cleared in both callbacks; shared across
        // all instances.
        private var startGuestLogin = false

        // Tags passed to sendHttpFailed to say which request failed.
        const val HTTP_VERIFY_CODE = "http_verify_code"

        const val HTTP_PHONE_LOGIN = "http_phone_login"
    }

    /**
     * 游客登录
     */
    fun loginGuest() {
        // Rejects the call when any user, guest included, is already logged in or a guest request
        // is still pending. The failure carries an empty channel and no message.
        if (MetaUserUtil.isLogin() || startGuestLogin) {
            failedLiveData.value = LoginFailedModel("")
            return
        }

        // Writes false to this preference before the request starts, so it stays false even if the
        // request later fails.
        SharedPrefUtil.saveBoolean(MyApp.getAppContext(), "guest_open_login_check", false)

        // Set before the asynchronous call, so a second call made before the reply is rejected by
        // the guard above.
        startGuestLogin = true

        Analytics.kind("event_register_guest").send()

        InterfaceDataManager.guestLogin(object : InterfaceDataManager.Callback<VisitorLoginUserInfo> {
            override fun success(data: VisitorLoginUserInfo?) {

                // Cleared first in both callbacks, so a null body or a network failure still lets
                // a new attempt start.
                startGuestLogin = false

                if (data != null) {
                    Analytics.kind("event_register_guest_success").send()

                    // The converted user is marked as a guest before saving. guestLiveData is
                    // posted only after loginSuccess, so by then the user is already stored.
                    val metaUserInfo = UserInfoUtil.convertUserInfo(data.getData())
                    metaUserInfo.setGuest(true)

                    loginSuccess(metaUserInfo)

                    guestLiveData.value = data
                } else {
                    // A null body counts as a failure with no message.
                    failedLiveData.value = LoginFailedModel("")
                }
            }

            override fun failed(errorMessage: ErrorMessage) {

                startGuestLogin = false

                Analytics.kind("event_register_guest_failed").send()

                LogUtil.s(errorMessage.msg)

                failedLiveData.value = LoginFailedModel("", errorMessage.msg)
            }
        })
    }

    /**
     * 获取手机登录验证码
     */
    fun getPhoneVerifyCode(phone: String?) {

        // The phone number is passed through unchecked and may be null.
        InterfaceDataManager.getPhoneSmsCode(phone, object : InterfaceDataManager.Callback<BaseBean> {
            override fun success(data: BaseBean?) {

                if (null != data) {
                    // Only return code 200 counts as sent. Any other code shows the server's
                    // return_msg. These failures pass false as the third argument, while the login
                    // failures in this class pass true.
                    if (data.getReturn_code() == 200) {//获取验证码成功

                        verifyCodeLiveData.value = true

                    } else {
                        failedLiveData.value = LoginFailedModel("phone", data.getReturn_msg(), false)
                    }
                } else {
                    failedLiveData.value = LoginFailedModel("phone", MetaCore.getContext().getString(R.string.obtain_verify_code_failed_retry), false)
                }
            }

            override fun failed(errorMessage: ErrorMessage) {

                // A transport failure only goes to sendHttpFailed; failedLiveData is not posted
                // here.
                sendHttpFailed(HTTP_VERIFY_CODE, errorMessage)
            }
        })
    }

    /**
     * 手机登录
     */
    fun loginByPhone(phone: String?, verifyCode: String?) {
        // Null arguments become empty strings, because the private check builder takes non-null
        // strings.
        checkLoginUserWithPhone(phone ?: "", verifyCode ?: "")
    }

    /**
     * QQ登录
     */
    fun loginByQQ(activity: Activity?) {

        // With a null activity nothing happens and no LiveData is posted.
        if (activity != null) {
            // A new Tencent instance is created on each call, and any still-valid session is
            // logged out before login is called.
            val tencent = Tencent.createInstance(Constants.QQ_APP_ID, MyApp.mContext.applicationContext)
            if(tencent.isSessionValid){
                tencent.logout(MetaCore.getContext())
            }
            tencent.login(activity, "get_simple_userinfo", object : IUiListener {
                override fun onComplete(response: Any?) {

                    // The response must be a JSONObject that holds both keys; anything else fails
                    // as "qq" with no message.
                    if (response != null && response is JSONObject
                        && response.has("openid") && response.has("access_token")) {

                        val openId = response.optString("openid")
                        val qqToken = response.optString("access_token")
                        // checkLoginUserWithQQ only starts asynchronous work, so the
                        // successLiveData post right after it marks SDK authorization, not a
                        // finished login. The real result arrives later through
                        // successUserLiveData, differentUserLiveData, accountDestroyLiveData or
                        // failedLiveData.
                        checkLoginUserWithQQ(qqToken, openId)
                        successLiveData.value = LoginSuccessModel("qq")
                    } else {
                        failedLiveData.value = LoginFailedModel("qq")
                    }
                }

                override fun onCancel() {
                    cancelLiveData.value = LoginCancelModel("qq")
                }

                override fun onError(e: UiError?) {
                    // A null error gives an empty message.
                    failedLiveData.value = LoginFailedModel("qq", e?.errorMessage ?: "")
                }
            })
        }
    }

    /**
     * 微信登录
     */
    fun loginByWeChat() {
        // Fails early with a fixed message when WeChat is not installed; no request is sent.
        if (!InstallUtil.isInstalledWX(MyApp.mContext)) {
            failedLiveData.value = LoginFailedModel("wechat", "您还未安装微信")
            return
        }
        // Only sends the authorization request; the resulting code is not handled here, and
        // checkLoginUserWithWeChat is what takes it.
        val wxApi = WXAPIFactory.createWXAPI(MyApp.mContext.applicationContext, Constants.WECHAT_APP_ID, true)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        wxApi.sendReq(req)
    }

    /**
     * 检测是否可以登录
     */
    private fun checkLoginUserWithPhone(phone: String, verifyCode: String) {

        // The body takes the current user's uuid only when a user exists. With no user the uuid
        // stays unset, and checkLoginUser then uses the direct phone login.
        val metaUserInfo = MetaUserUtil.getCurrentUser()

        val checkLoginUserBody = CheckLoginUserBody()

        if (metaUserInfo != null) {
            checkLoginUserBody.setUuid(metaUserInfo.getUuId())
        }

        checkLoginUserBody.setBindType("phone")

        checkLoginUserBody.setPhone(phone)

        checkLoginUserBody.setCode(verifyCode)

        checkLoginUser(checkLoginUserBody)
    }

    /**
     * 检测是否可以登录
     */
    fun checkLoginUserWithQQ(qqToken: String, openId: String) {

        val metaUserInfo = MetaUserUtil.getCurrentUser()

        val checkLoginUserBody = CheckLoginUserBody()

        if (metaUserInfo != null) {
            checkLoginUserBody.setUuid(metaUserInfo.getUuId())
        }

        checkLoginUserBody.setBindType("qq")

        checkLoginUserBody.setOpenId(openId)

        // The QQ access token goes into the code field and the openId into its own field;
        // checkLoginUser reads them back in that order for userOriginalQQLogin.
        checkLoginUserBody.setCode(qqToken)

        checkLoginUser(checkLoginUserBody)
    }

    /**
     * 检测是否可以登录
     */
    fun checkLoginUserWithWeChat(weChatCode: String?) {

        val metaUserInfo = MetaUserUtil.getCurrentUser()

        val checkLoginUserBody = CheckLoginUserBody()

        if (metaUserInfo != null) {
            checkLoginUserBody.setUuid(metaUserInfo.getUuId())
        }

        checkLoginUserBody.setBindType("wechat")

        // The WeChat code may be null and is passed on as it is.
        checkLoginUserBody.setCode(weChatCode)

        checkLoginUser(checkLoginUserBody)
    }

    /**
     * 检测是否可以登录
     */
    private fun checkLoginUser(checkLoginUserBody: CheckLoginUserBody) {

        // Returns silently when a non-guest user is logged in, so no LiveData is posted and the
        // caller gets no reply. A guest may continue.
        if (MetaUserUtil.isLogin() && !MetaUserUtil.isGuestLogin()) {
            return
        }

        // Recorded before branching, so the reset branch in checkLoginSuccess and the analytics
        // post can tag this channel.
        currentLoginThirdType = checkLoginUserBody.getBindType()

        // Example: on a fresh install with no current user the uuid is unset, so bind type "qq"
        // calls userOriginalQQLogin(access token, openId). A bind type other than the three below
        // matches no branch, and nothing happens.
        if (TextUtils.isEmpty(checkLoginUserBody.getUuid())) {

            when (checkLoginUserBody.getBindType()) {
                "qq" -> {
                    userOriginalQQLogin(checkLoginUserBody.getCode(), checkLoginUserBody.getOpenId())
                }
                "wechat" -> {
                    userOriginalWeChatLogin(checkLoginUserBody.getCode())
                }
                "phone" -> {
                    userOriginalPhoneLogin(checkLoginUserBody.getPhone(), checkLoginUserBody.getCode())
                }
            }
        } else {

            InterfaceDataManager.checkLoginUser(checkLoginUserBody, object : InterfaceDataManager.Callback<BeanCheckLoginUser> {
                override fun success(data: BeanCheckLoginUser?) {

                    if (null != data) {

                        when (data.getReturn_code()) {

                            200 -> {

                                val metaUserInfo = UserInfoUtil.convertUserInfo(data.getData().getUser())

                                // isVisitor == 1 sends the user to differentUserLiveData without
                                // saving it. Any other value posts the channel for analytics and
                                // then runs the user check.
                                if (data.getData().getIsVisitor() == 1) {
                                    differentUserLiveData.value = metaUserInfo
                                } else {

                                    analyticsLiveData.value = currentLoginThirdType

                                    checkLoginSuccess(metaUserInfo) { user ->
                                        loginSuccess(user)

                                        // This posts a second conversion of the same reply user,
                                        // not the user object handed to the lambda.
                                        successUserLiveData.value = UserInfoUtil.convertUserInfo(data.getData().user)
                                    }
                                }

                            }
                            31001003 -> {

                                // The server's leftDay goes to observers; nothing is saved.
                                accountDestroyLiveData.value = data.getData().getLeftDay()
                            }
                            else -> {
                                // Any other return code shows the server's return_msg, tagged with
                                // the body's channel.
                                failedLiveData.value = LoginFailedModel(checkLoginUserBody.getBindType(), data.getReturn_msg(), true)
                            }
                        }

                    } else {

                        failedLiveData.value = LoginFailedModel(checkLoginUserBody.getBindType(),
                                MetaCore.getContext().getString(R.string.login_failed), true)
                    }
                }

                override fun failed(errorMessage: ErrorMessage) {

                    // A transport failure shows the generic login_failed text.
                    failedLiveData.value = LoginFailedModel(checkLoginUserBody.getBindType(),
                            MetaCore.getContext().getString(R.string.login_failed), true)
                }
            })
        }
    }

    /**
     * 登录成功后的统一处理
     */
    internal fun loginSuccess(newMetaUserInfo: MetaUserInfo) {

        // The user is saved first, so listeners of the broadcasts below that read MetaUserUtil
        // already see the new user.
        MetaUserUtil.saveCurrentUser(newMetaUserInfo)

        MetaOpenInstallUtil.afterLogin()

        //统计
        TalkingDataAppCpa.onLogin(DeviceUtil.getANDROID_ID())

        // The broadcast carries "true", the new uuid and the session id.
        XEventClient.broadcast(XEvent.Type.UPDATE_USER_LOGIN_INFO::class.java, XEvent.Type.UPDATE_USER_LOGIN_INFO.getIntent("true", newMetaUserInfo.getUuId(), newMetaUserInfo.getSessionId()))

        // Two separate EventBus events are posted, one for login success and one for the user-info
        // update.
        EventBus.getDefault().post(LoginSuccessEvent())

        EventBus.getDefault().post(UpdateUserInfoEvent())
    }

    /**
     * 手机登录
     */
    private fun userOriginalPhoneLogin(phone: String, verifyCode: String) {

        // When no current user exists, a blank MetaUserInfo is sent in its place.
        var metaUserInfo = MetaUserUtil.getCurrentUser()

        if (metaUserInfo == null) {
            metaUserInfo = MetaUserInfo()
        }

        Analytics.kind("event_login_original_phone").send()

        InterfaceDataManager.loginByPhone(metaUserInfo, phone, verifyCode, object : InterfaceDataManager.Callback<MetaUserInfo> {
            override fun success(data: MetaUserInfo?) {

                if (data == null) {
                    failedLiveData.value = LoginFailedModel("phone", MetaCore.getContext().getString(R.string.login_failed), true)
                } else {

                    checkLoginSuccess(data) { user ->

                        Analytics.kind("event_login_original_phone_success").send()

                        loginSuccess(user)

                        successUserLiveData.value = user
                    }
                }
            }

            override fun failed(errorMessage: ErrorMessage) {

                Analytics.kind("event_login_original_phone_failed").send()

                // For "Error_Destroyed", leftDay is posted only when the error is a
                // DestroyFailedBean; otherwise nothing reaches observers.
                if (TextUtils.equals("Error_Destroyed", errorMessage.msg)) {

                    if (errorMessage is DestroyFailedBean) {

                        accountDestroyLiveData.value = errorMessage.leftDay
                    }

                } else {

                    // Unlike the QQ and WeChat paths, a phone failure also goes to sendHttpFailed
                    // before the generic failure is posted.
                    sendHttpFailed(HTTP_PHONE_LOGIN, errorMessage)
                    failedLiveData.value = LoginFailedModel("phone", MetaCore.getContext().getString(R.string.login_failed), true)
                }
            }
        })
    }

    /**
     * QQ登录
     */
    private fun userOriginalQQLogin(qqToken: String, openId: String) {

        // Reached only when the check body had no uuid; the result is handled in the same way as
        // the phone route.
        Analytics.kind("event_login_original_qq").send()

        InterfaceDataManager.loginByQQ(qqToken, openId, object : InterfaceDataManager.Callback<MetaUserInfo> {
            override fun success(data: MetaUserInfo?) {

                if (data == null) {
                    failedLiveData.value = LoginFailedModel("qq", MetaCore.getContext().getString(R.string.login_failed), true)
                } else {

                    checkLoginSuccess(data) { user ->

                        Analytics.kind("event_login_original_qq_success").send()

                        loginSuccess(user)

                        successUserLiveData.value = user
                    }
                }
            }

            override fun failed(errorMessage: ErrorMessage) {

                Analytics.kind("event_login_original_qq_failed").send()

                if (TextUtils.equals("Error_Destroyed", errorMessage.msg)) {

                    if (errorMessage is DestroyFailedBean) {

                        accountDestroyLiveData.value = errorMessage.leftDay
                    }

                } else {
                    failedLiveData.value = LoginFailedModel("qq", MetaCore.getContext().getString(R.string.login_failed), true)
                }
            }
        })
    }

    /**
     * 微信登录
     */
    private fun userOriginalWeChatLogin(code: String) {

        // The result is handled in the same way as the QQ route, under the "wechat" channel tag.
        Analytics.kind("event_login_original_wechat").send()

        InterfaceDataManager.loginByWX(code, object : InterfaceDataManager.Callback<MetaUserInfo> {
            override fun success(data: MetaUserInfo?) {

                if (data == null) {
                    failedLiveData.value = LoginFailedModel("wechat", MetaCore.getContext().getString(R.string.login_failed), true)
                } else {
                    checkLoginSuccess(data) { user ->

                        Analytics.kind("event_login_original_wechat_success").send()

                        loginSuccess(user)

                        successUserLiveData.value = user
                    }
                }
            }

            override fun failed(errorMessage: ErrorMessage) {

                Analytics.kind("event_login_original_wechat_failed").send()

                if (TextUtils.equals("Error_Destroyed", errorMessage.msg)) {

                    if (errorMessage is DestroyFailedBean) {

                        accountDestroyLiveData.value = errorMessage.leftDay
                    }

                } else {
                    failedLiveData.value = LoginFailedModel("wechat", MetaCore.getContext().getString(R.string.login_failed), true)
                }
            }
        })
    }

    /**
     * 检测是否可以登录
     */
    internal fun checkLoginSuccess(metaUserInfo: MetaUserInfo, callback: (MetaUserInfo) -> Unit) {
        // LoginUserCheck decides between the two outcomes using the current activity. allowLogin
        // hands the same user to the callback. resetLogin posts a failure tagged with
        // currentLoginThirdType, and the callback never runs.
        LoginUserCheck.checkSameAsWithLast(ActivityCollector.getInstance().currentActivity(), metaUserInfo, object : LoginUserCheck.onCheckLoginAction {
            override fun allowLogin() {
                callback(metaUserInfo)
            }

            override fun resetLogin() {
                failedLiveData.value = LoginFailedModel(currentLoginThirdType, MetaCore.getContext().getString(R.string.login_failed), true)
            }
        })
    }

    /**
     * Logs in with the given uuid. Unlike loginGuest it does not mark the user as a guest or check
     * the startGuestLogin flag, and the analytics post reuses whatever channel
     * currentLoginThirdType last held.
     */
    fun loginUseUuid(uuid: String?) {
        InterfaceDataManager.loginUseGuestUuid(uuid, object : InterfaceDataManager.Callback<VisitorLoginUserInfo> {
            override fun success(data: VisitorLoginUserInfo?) {

                if (data == null) {
                    failedLiveData.value = LoginFailedModel("", MetaCore.getContext().getString(R.string.login_failed), true)
                } else {
                    val metaUserInfo = UserInfoUtil.convertUserInfo(data.getData())

                    checkLoginSuccess(metaUserInfo) { user ->

                        analyticsLiveData.value = currentLoginThirdType

                        loginSuccess(user)

                        successUserLiveData.value = user
                    }
                }
            }

            override fun failed(errorMessage: ErrorMessage) {
                failedLiveData.value = LoginFailedModel("", MetaCore.getContext().getString(R.string.login_failed), true)
            }
        })
    }
}
