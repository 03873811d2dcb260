/*
 * Hosts the login screen: it reads the UI type and login type that LoginRouter.login stored, then
 * swaps the matching fragment into the content container. It also forwards results with two fixed
 * request codes to the Tencent SDK. preInit must run before initView, because initView branches on
 * the fields that preInit fills.
 */
package com.meta.xyx.login.ui.act

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.login.router.LoginRouter
import com.meta.xyx.login.ui.base.BaseLoginFragment
import com.meta.xyx.login.ui.frag.InviteLoginFragment
import com.meta.xyx.login.ui.frag.NormalLoginFragment
import com.meta.xyx.login.ui.frag.WithdrawGuideLoginFragment
import com.tencent.tauth.Tencent

class CommonLoginActivity : BaseActivity() {

    private var uiType = -1
    private var loginType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_login)
        var intent = getIntent()
        preInit(intent)
        initView()
    }

    private fun preInit(intent: Intent) {
        // A missing extra falls back to the normal UI, so initView never sees the initial -1.
        uiType = intent.getIntExtra(LoginRouter.EXTRA_LOGIN_UI_TYPE, LoginRouter.LOGIN_UI_TYPE_NORMAL)
        loginType = intent.getStringExtra(LoginRouter.EXTRA_LOGIN_TYPE) ?: ""
    }

    private fun initView() {
        // The invite UI takes loginType as its action (the forced login). An unknown uiType leaves the container empty.
        when (uiType) {
            LoginRouter.LOGIN_UI_TYPE_NORMAL -> replaceFragment(NormalLoginFragment.newInstance(loginType))
            LoginRouter.LOGIN_UI_TYPE_INVITE -> replaceFragment(InviteLoginFragment.newInstance(loginType))
            LoginRouter.LOGIN_UI_TYPE_GUIDE -> replaceFragment(WithdrawGuideLoginFragment.newInstance())
        }
    }

    private fun replaceFragment(loginFragment: BaseLoginFragment) {
        // replace removes any fragment already in flCommonLoginContent, so only one login fragment
        // shows.
        supportFragmentManager.beginTransaction().replace(R.id.flCommonLoginContent, loginFragment).commit()
    }

    override fun setActName(): String {
        return "activity:重构后的登录界面"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored here.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null)
        }
    }

    override fun needShowFloatView(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // Back is swallowed only for an exact LOGIN_TYPE_INDEX_SCRATCH_FORCE, as sent by oldLogin
        // without invite data. The invite path arrives as invite_login_action_force, so it can
        // still go back.
        if (!TextUtils.equals(LoginRouter.LOGIN_TYPE_INDEX_SCRATCH_FORCE, loginType)) {
            super.onBackPressed()
        }
    }
}
