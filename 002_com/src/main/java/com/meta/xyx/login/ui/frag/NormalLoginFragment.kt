/*
 * A login screen that offers phone, QQ and WeChat sign-in, plus an optional skip. The entry type
 * is stored in the fragment arguments by newInstance and read back in preInit. That type then
 * picks the message text, decides whether skipping is allowed and tags every analytics event.
 * Button clicks start inherited login flows, and their outcomes come back through loginViewModel
 * LiveData observers. Those observers hide the loading overlay, show error hints or close the
 * host. WeChat results arrive separately as EventBus events, so the fragment is subscribed only
 * between onViewCreated and onDestroyView.
 */
package com.meta.xyx.login.ui.frag

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.meta.xyx.R
import com.meta.xyx.login.ui.base.BaseLoginFragment
import com.meta.xyx.provider.event.WechatLoginStatusEvent
import com.meta.xyx.utils.MainThreadDelayRunnable
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.utils.gone
import com.meta.xyx.utils.invisible
import com.meta.xyx.utils.isNotGone
import com.meta.xyx.utils.set
import com.meta.xyx.utils.setOnAntiViolenceClickListener
import com.meta.xyx.utils.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 普通登录页面
 */
class NormalLoginFragment : BaseLoginFragment() {
    private val clNormalPhoneLogin: View get() = find(R.id.clNormalPhoneLogin)
    private val rlNormalLoginQQ: View get() = find(R.id.rlNormalLoginQQ)
    private val rlNormalLoginWeChat: View get() = find(R.id.rlNormalLoginWeChat)
    private val tvNormalLoginSkip: View get() = find(R.id.tvNormalLoginSkip)
    private val tvNormalLoginMsg: TextView get() = find(R.id.tvNormalLoginMsg)
    private val tvNormalLoginHint: TextView get() = find(R.id.tvNormalLoginHint)
    private val flNormalLoginLoading: View get() = find(R.id.flNormalLoginLoading)
    /**
     * Each getter above calls this again on every access; nothing is cached, and each one depends
     * on the fragment currently having a view.
     */
    private fun <T : View> find(id: Int): T = view?.findViewById<T>(id) as T


    /**
     * preInit overwrites this; a missing argument yields an empty type that matches no branch in
     * showHintMsg, so the default message stays.
     */
    private var loginType = "default"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once the view exists and unregistered in onDestroyView, because the event
        // handler ends up touching views.
        EventBus.getDefault().register(this)
    }

    override fun preInit() {
        // The key must match the one written by newInstance.
        loginType = arguments?.getString("extra_login_type")?: ""
    }

    override fun obtainLayoutResource(): Int {
        return R.layout.fragment_normal_login
    }

    override fun setFragmentName(): String {
        return "fragment:普通登录页"
    }

    override fun initView() {
        //根据loginType判断展示不同的提示
        showHintMsg()
        //是否显示跳过登录
        isShowSkipLogin()
        clNormalPhoneLogin.setOnAntiViolenceClickListener {
            analyticsSend("event_new_guest_login_phone", mapOf("loginType" to loginType))
            loginByPhone(loginType)
        }
        rlNormalLoginQQ.setOnAntiViolenceClickListener {
            analyticsSend("event_new_guest_login_qq", mapOf("loginType" to loginType))
            loginByQQ()
        }

        rlNormalLoginWeChat.setOnAntiViolenceClickListener {
            analyticsSend("event_new_guest_login_wechat", mapOf("loginType" to loginType))
            loginByWeChat()
        }

        tvNormalLoginSkip.setOnAntiViolenceClickListener{
            analyticsSend("event_new_guest_login_delay", mapOf("loginType" to loginType))
            finish()
        }
    }

    /**
     * 根据loginType判断展示不同提示
     */
    private fun showHintMsg() {
        // Types not listed here leave the layout's default message untouched.
        when (loginType) {
            "login_type_edit_user" -> {
                tvNormalLoginMsg.setText(R.string.login_edituser_hint_msg)
            }
            "login_type_index_tea_room" -> {
                tvNormalLoginMsg.setText(R.string.login_luck_action)
            }
            "login_type_destroy" -> {
                tvNormalLoginMsg.setText(R.string.account_destroy_login_hint)
            }
            "login_type_intermodal" -> {
                tvNormalLoginMsg.setText(R.string.login_intermodal_action)
            }
            "login_type_index_scratch_force" -> {
                //强制登录，不可跳过
                tvNormalLoginSkip.visibility = View.INVISIBLE
                tvNormalLoginMsg.setText(R.string.login_luck_action)
            }
            "login_type_withdraw" -> {
                tvNormalLoginMsg.setText(R.string.login_withdraw_hint_msg)
            }
        }
    }

    //是否显示跳过登录功能
    private fun isShowSkipLogin() {
        // The skip link is shown only to guest users on a non-forced entry. For example, a guest
        // arriving with login_type_withdraw sees it, the same guest with
        // login_type_index_scratch_force does not, and a non-guest never does.
        if (MetaUserUtil.isGuestLogin() && loginType != "login_type_index_scratch_force") {
            tvNormalLoginSkip.visible()
        } else {
            tvNormalLoginSkip.invisible()
        }
    }

    override fun initViewModel() {
        loginViewModel.successLiveData.observe(this, Observer {
            hideLoading()
        })

        loginViewModel.cancelLiveData.observe(this, Observer {
            onLoginCancel()
        })

        loginViewModel.failedLiveData.observe(this, Observer {
            hideLoading()
            // Loading is hidden before the null check, so even a null failure payload clears the
            // overlay.
            it ?: return@Observer
            showHint(it.errMsg)
            // Failures that require closing repeat the message as a toast, because the inline hint
            // would vanish along with the screen.
            if (it.needFinish) {
                toast(it.errMsg)
                finish()
            }
        })

        loginViewModel.accountDestroyLiveData.observe(this, Observer {
            it ?: return@Observer
            onLoginFailedDestroy(it)
        })

        loginViewModel.differentUserLiveData.observe(this, Observer {
            val currentUser = MetaUserUtil.getCurrentUser()
            // When the local user record is missing there is nothing to choose between, so the new
            // account's uuid is logged in directly.
            if (currentUser == null) {
                //如果当前用户数据丢失，则直接登录新账号
                loginViewModel.loginUseUuid(it?.uuId)
            } else {
                enterLoginChoose(currentUser, it, loginType)
            }
        })

        loginViewModel.successUserLiveData.observe(this, Observer {
            if (TextUtils.equals(loginType, "login_type_retry")){
                analyticsSend("event_login_invalid_choose_retry_success")
            }
            // Inside run, getString and finish resolve on the activity, so the success toast and
            // the closing happen only while the fragment is attached.
            activity?.run {
                toast(getString(R.string.login_success))
                finish()
            }
        })

        loginViewModel.analyticsLiveData.observe(this, Observer {
            // Maps the channel string to its success event; any other value is ignored.
            when (it) {
                "phone" -> {
                    analyticsSend("event_new_guest_login_phone_success", mapOf("loginType" to loginType))
                }
                "qq" -> {
                    analyticsSend("event_new_guest_login_qq_success", mapOf("loginType" to loginType))
                }
                "wechat" -> {
                    analyticsSend("event_new_guest_login_wechat_success", mapOf("loginType" to loginType))
                }
            }
        })
    }

    //取消授权
    private fun onLoginCancel() {
        hideLoading()
        toast("取消授权")
    }

    //登录失败
    private fun showHint(hint: String) {
        tvNormalLoginHint.text = hint
        tvNormalLoginHint.visible()
        // The hint hides itself after 1500 ms; the visibility check skips hiding if it is already
        // gone.
        mMainThreadDelayRunnable.post(1500L, Runnable {
            if (tvNormalLoginHint != null
                && tvNormalLoginHint.isNotGone()) {
                tvNormalLoginHint.gone()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wechatStatusEvent: WechatLoginStatusEvent) {
        // A successful WeChat authorization passes its code to the view model for the account
        // check; cancellation is handled the same way as cancelLiveData, and any other status is
        // ignored.
        if (wechatStatusEvent.isSuccess) {
            loginViewModel.checkLoginUserWithWeChat(wechatStatusEvent.code)
        } else if (wechatStatusEvent.isCancel) {
            onLoginCancel()
        }
    }

    override fun showLoading() {
        flNormalLoginLoading.visible()
    }

    override fun hideLoading() {
        flNormalLoginLoading.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Created lazily on first use and bound to this fragment, so delayed tasks can run on the main
     * thread.
     */
    private val mMainThreadDelayRunnable by lazy {
        MainThreadDelayRunnable<NormalLoginFragment>(this)
    }

    companion object {
        /**
         * The login type is written into the arguments here, where preInit reads it under the same
         * key.
         */
        fun newInstance(loginType: String) = NormalLoginFragment().apply {
            arguments = Bundle().apply { set("extra_login_type", loginType) }
        }
    }

}
