/*
 * Opens the login screens through explicit intents flagged FLAG_ACTIVITY_NEW_TASK, so any Context
 * can start them, including a non-activity one. login writes the UI type and login type under keys
 * that CommonLoginActivity reads back. startPhoneLogin and startLoginChoose target their own
 * activities. oldLogin chooses the UI type from whether OpenInstall invite data exists, then
 * delegates to login. A null context starts nothing, though analytics events may still be sent.
 */
package com.meta.xyx.login.router

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.meta.analytics.core.Analytics
import com.meta.xyx.bean.model.MetaUserInfo
import com.meta.xyx.login.ui.act.CommonLoginActivity
import com.meta.xyx.login.ui.act.LoginChooseUserActivity
import com.meta.xyx.login.ui.act.NewPhoneLoginActivity
import com.meta.xyx.provider.openinstall.MetaOpenInstallUtil

object LoginRouter {

    const val LOGIN_TYPE_INTERMODAL = "login_type_intermodal" // 夸模块登录
    const val LOGIN_TYPE_RETRY = "login_type_retry" // 重试
    const val LOGIN_TYPE_INDEX_TEA_ROOM = "login_type_index_tea_room" // 首页茶话会
    const val LOGIN_TYPE_WITHDRAW = "login_type_withdraw" // 提现界面来源
    const val LOGIN_TYPE_INDEX_SCRATCH_FORCE = "login_type_index_scratch_force" //首页刮刮乐强制跳转登录界面
    const val LOGIN_TYPE_EDIT_USER = "login_type_edit_user" //编辑用户界面
    const val LOGIN_TYPE_DESTROY = "login_type_destroy" //销毁界面下来的

    const val EXTRA_LOGIN_INVITE_ACTION = "extra_login_invite_action"
    const val EXTRA_LOGIN_UI_TYPE = "extra_login_ui_type"
    /**
     * CommonLoginActivity.initView maps values 1 to 3 to the normal, invite and withdraw-guide
     * fragments.
     */
    const val LOGIN_UI_TYPE_NORMAL = 1        //普通登录

    //标准邀请登录界面
    const val LOGIN_UI_TYPE_INVITE = 2
    const val LOGIN_UI_TYPE_GUIDE = 3         //提现引导登录
    const val EXTRA_LOGIN_TYPE = "extra_login_type"

    const val EXTRA_PHONE_LOGIN_LOGIN_TYPE = "extra_phone_login_login_type"//手机号登录login type

    const val EXTRA_CHOOSE_LOGIN_LOGIN_TYPE = "extra_choose_login_login_type"//选择登录login type

    const val EXTRA_CHOOSE_LOGIN_GUEST = "extra_choose_login_guest"
    const val EXTRA_CHOOSE_LOGIN_USER = "extra_choose_login_user"

    @Retention(AnnotationRetention.RUNTIME)
    annotation class LoginType

    /**
     * 统一入口跳转登录界面
     *
     * @param loginUiType 登录入口界面类型
     * @param loginType   登录类型
     */
    @JvmOverloads
    fun login(context: Context?, @LoginType loginUiType: Int = LOGIN_UI_TYPE_NORMAL, loginType: String? = "") {

        if (context != null) {
            // A null loginType is stored as an empty string.
            context.startActivity(Intent(context, CommonLoginActivity::class.java)
                    .putExtra(EXTRA_LOGIN_UI_TYPE, loginUiType)
                    .putExtra(EXTRA_LOGIN_TYPE, loginType ?: "")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun startPhoneLogin(context: Context?, loginType: String?) {
        if (context != null) {
            context.startActivity(Intent(context, NewPhoneLoginActivity::class.java)
                    .putExtra(EXTRA_PHONE_LOGIN_LOGIN_TYPE, loginType)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun startLoginChoose(context: Context?, guest: MetaUserInfo?, user: MetaUserInfo?) {
        startLoginChoose(context, guest, user, "default")
    }

    fun startLoginChoose(context: Context?, guest: MetaUserInfo?, user: MetaUserInfo?, loginType: String?) {
        // This is sent before the null check, so the event is recorded even when no activity
        // starts.
        Analytics.kind("event_new_guest_login_choose_user").send()
        if (context != null) {
            context.startActivity(Intent(context, LoginChooseUserActivity::class.java)
                    .putExtra(EXTRA_CHOOSE_LOGIN_GUEST, guest as Parcelable?)
                    .putExtra(EXTRA_CHOOSE_LOGIN_USER, user as Parcelable?)
                    .putExtra(EXTRA_CHOOSE_LOGIN_LOGIN_TYPE, loginType)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * 统一入口跳转登录界面
     */
    @JvmOverloads
    fun oldLogin(context: Context?, loginType: String? = "") {
        if (!MetaOpenInstallUtil.hasOpenInstallInviteData()) {
            Analytics.kind("event_new_guest_login_show").send()
            // Without invite data, the caller's loginType reaches the normal UI unchanged.
            login(context, LOGIN_UI_TYPE_NORMAL, loginType)
        } else {
            // With invite data, LOGIN_TYPE_INDEX_SCRATCH_FORCE becomes login(context, 2,
            // "invite_login_action_force"). Any other type is dropped for the empty default.
            if (LOGIN_TYPE_INDEX_SCRATCH_FORCE == loginType) {
                login(context, LOGIN_UI_TYPE_INVITE, "invite_login_action_force")
            } else {
                login(context, LOGIN_UI_TYPE_INVITE)
            }
        }
    }
}
