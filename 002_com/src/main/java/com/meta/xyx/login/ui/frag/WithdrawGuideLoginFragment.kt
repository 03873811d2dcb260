/*
 * Shows a login prompt offering phone, WeChat or QQ sign-in, or a skip that closes it, under a
 * fixed income amount. View getters look up their view in the fragment's root view on every
 * access. initView wires the buttons to the base-class login methods, and initViewModel handles
 * each outcome the shared loginViewModel publishes. WeChat results arrive over EventBus while the
 * view exists, and a successful code is handed to the view model to check. showLoading and
 * hideLoading toggle a loading overlay.
 */
package com.meta.xyx.login.ui.frag

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.TextView

import bridge.call.MetaCore

import com.meta.xyx.R
import com.meta.xyx.bean.model.MetaUserInfo
import com.meta.xyx.login.ui.base.BaseLoginFragment
import com.meta.xyx.provider.event.WechatLoginStatusEvent
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.utils.SpannableHelper
import com.meta.xyx.utils.gone
import com.meta.xyx.utils.setOnAntiViolenceClickListener
import com.meta.xyx.utils.visible


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WithdrawGuideLoginFragment : BaseLoginFragment() {
    private val tvGuideLoginIncome: TextView get() = find(R.id.tvGuideLoginIncome)
    private val tvGuideLoginPhone: View get() = find(R.id.tvGuideLoginPhone)
    private val rlGuideLoginWeChat: View get() = find(R.id.rlGuideLoginWeChat)
    private val rlGuideLoginQQ: View get() = find(R.id.rlGuideLoginQQ)
    private val tvGuideLoginSkip: View get() = find(R.id.tvGuideLoginSkip)
    private val flGuideLoginLoading: View get() = find(R.id.flGuideLoginLoading)
    /**
     * The result is cast to a non-null T, so reading any view getter while the fragment has no
     * view fails instead of yielding null.
     */
    private fun <T : View> find(id: Int): T = view?.findViewById<T>(id) as T

    companion object {
        /**
         * The fragment gets an empty Bundle as its arguments.
         */
        fun newInstance(): WithdrawGuideLoginFragment {
            val load = WithdrawGuideLoginFragment()
            val bundle = Bundle()

            load.arguments = bundle
            return load
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister in onDestroyView, so WeChat events arrive
        // only while the view getters can resolve.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // This yields "0.5", drawn at sp_60 and followed by the unit at sp_15.
        val wei = 0.5.toString()
        val income = SpannableHelper.Builder()
                .text(wei)
                .size(MetaCore.getContext(), R.dimen.sp_60)
                .text("元")
                .size(MetaCore.getContext(), R.dimen.sp_15)
                .build()
        tvGuideLoginIncome.text = income

        val phone = tvGuideLoginPhone
        phone.setOnAntiViolenceClickListener {
            loginByPhone()
        }

        val weChat = rlGuideLoginWeChat
        weChat.setOnAntiViolenceClickListener {
            loginByWeChat()
        }

        val qq = rlGuideLoginQQ
        qq.setOnAntiViolenceClickListener {
            loginByQQ()
        }

        val skip = tvGuideLoginSkip
        skip.setOnAntiViolenceClickListener {
            finish()
        }
    }

    override fun initViewModel() {
        loginViewModel.successLiveData.observe(this@WithdrawGuideLoginFragment, Observer {
            hideLoading()
        })
        loginViewModel.cancelLiveData.observe(this@WithdrawGuideLoginFragment, Observer {
            onLoginCancel()
        })
        // A failure always hides the overlay and shows the message, but closes the screen only
        // when needFinish is set.
        loginViewModel.failedLiveData.observe(this@WithdrawGuideLoginFragment, Observer {
            hideLoading()
            it?.let {
                toast(it.errMsg)
                if (it.needFinish) {
                    finish()
                }
            }
        })
        loginViewModel.accountDestroyLiveData.observe(this@WithdrawGuideLoginFragment, Observer {
            it?.let {
                onLoginFailedDestroy(it)
            }
        })
        // With no local user, the login goes through directly with the received uuId; otherwise
        // both accounts are passed on so the user can choose.
        loginViewModel.differentUserLiveData.observe(this@WithdrawGuideLoginFragment, Observer<MetaUserInfo> {
            val loginUser = MetaUserUtil.getCurrentUser()
            if (loginUser == null) {
                loginViewModel.loginUseUuid(it?.uuId)
            } else {
                enterLoginChoose(loginUser, it)
            }
        })

        loginViewModel.successUserLiveData.observe(this@WithdrawGuideLoginFragment, Observer {
            // With no attached activity, both the toast and finish are skipped.
            activity?.apply {
                toast(getString(R.string.login_success))
                finish()
            }
        })
    }

    private fun onLoginCancel() {
        hideLoading()
        toast("取消授权")
    }

    /**
     * Events are delivered on the main thread, so the toast and view-model call run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wechatStatusEvent: WechatLoginStatusEvent) {
        // Success is checked before cancel, and an event that is neither is ignored.
        when {
            wechatStatusEvent.isSuccess -> {
                loginViewModel.checkLoginUserWithWeChat(wechatStatusEvent.code)
            }
            wechatStatusEvent.isCancel -> {
                onLoginCancel()
            }
        }
    }

    override fun showLoading() {
        flGuideLoginLoading.visible()
    }

    override fun hideLoading() {
        flGuideLoginLoading.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun obtainLayoutResource(): Int {
        return R.layout.fragment_withdraw_guide_login
    }

    override fun setFragmentName(): String {
        return "fragment:提现引导登录"
    }

}
