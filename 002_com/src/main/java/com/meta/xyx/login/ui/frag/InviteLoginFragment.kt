/*
 * Shows an invite login screen whose red-packet card and login entries depend on whether an invite
 * code was stored in shared preferences, whether the opening action forces login, and whether
 * WeChat is installed. preInit fills inviteCode and action, and initView and fetchData both read
 * them. Clicks hand off to the base class login methods. Outcomes come back through loginViewModel
 * LiveData observers, which hide the loading layer, record the login type, save the invite code,
 * show hints or finish the activity. WeChat authorization results arrive separately as EventBus
 * events while the view exists.
 */
package com.meta.xyx.login.ui.frag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.meta.analytics.core.Analytics
import com.meta.xyx.R
import com.meta.xyx.data.SharedPrefUtil
import com.meta.xyx.login.ui.base.BaseLoginFragment
import com.meta.xyx.login.ui.widget.LoginRedPacketView
import com.meta.xyx.login.viewmodel.InviteViewModel
import com.meta.xyx.provider.event.WechatLoginStatusEvent
import com.meta.xyx.split.bean.SplitInviteUserInfo
import com.meta.xyx.utils.InstallUtil
import com.meta.xyx.utils.MainThreadDelayRunnable
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.utils.gone
import com.meta.xyx.utils.invisible
import com.meta.xyx.utils.set
import com.meta.xyx.utils.setOnAntiViolenceClickListener
import com.meta.xyx.utils.visible

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * These look views up across the whole activity and throw if an id is missing; the non-forced
 * branch of initView reaches them through the activity.
 */
private val FragmentActivity.clInvitePhoneLogin: View get() = findViewById<View>(R.id.clInvitePhoneLogin)!!
private val FragmentActivity.rlInviteLoginQQ: View get() = findViewById<View>(R.id.rlInviteLoginQQ)!!
private val FragmentActivity.rlInviteLoginWechat: View get() = findViewById<View>(R.id.rlInviteLoginWechat)!!

/**
 * @desc 邀请登录页面
 */
class InviteLoginFragment : BaseLoginFragment() {
    private val lrpvInviteLoginRedPacket: LoginRedPacketView get() = find(R.id.lrpvInviteLoginRedPacket)
    private val clInvitePhoneLogin: View get() = find(R.id.clInvitePhoneLogin)
    private val rlInviteLoginQQ: View get() = find(R.id.rlInviteLoginQQ)
    private val rlInviteLoginWechat: View get() = find(R.id.rlInviteLoginWechat)
    private val ivInviteLoginClose: View get() = find(R.id.ivInviteLoginClose)
    private val tvInviteLoginSkip: View get() = find(R.id.tvInviteLoginSkip)
    private val tvInviteLoginHint: TextView get() = find(R.id.tvInviteLoginHint)
    private val flInviteLoginLoading: View get() = find(R.id.flInviteLoginLoading)
    /**
     * Looks up the fragment's own view again on every property access, so these getters only work
     * while the view exists.
     */
    private fun <T : View> find(id: Int): T = view?.findViewById<T>(id) as T

    companion object {
        const val INVITE_LOGIN_ACTION_FORCE = "invite_login_action_force"
        const val LOGIN_TYPE_WECHAT = "WECHAT"
        const val LOGIN_TYPE_QQ = "QQ"

        /**
         * The action is stored in the arguments and read back in preInit; the empty default leads
         * initView to the non-forced layout.
         */
        fun newInstance(action: String = ""): InviteLoginFragment {
            return InviteLoginFragment().apply {
                arguments = Bundle().apply { set("extra_login_invite_action", action) }
            }
        }
    }

    /**
     * After initView, either etInviteInputCode is set (no code) or ivInviteHead and tvInviteName
     * are set (code present); the other side stays null.
     */
    private var ivInviteHead: CircleImageView? = null
    private var tvInviteName: TextView? = null
    private var etInviteInputCode: EditText? = null
    /**
     * Starts as this placeholder value and becomes WECHAT or QQ after a successful bind; it is
     * sent with analytics events and passed to phone login and enterLoginChoose.
     */
    private var loginType = "loginTypeInvite"
    /**
     * Empty means no code came from outside, which selects the input layout and skips the fetch of
     * the inviter's info.
     */
    private var inviteCode = ""
    private var action = ""
    private val inviteViewModel: InviteViewModel by lazy { ViewModelProviders.of(this).get(InviteViewModel::class.java) }
    /**
     * Runs the delayed hint hide in showHint.
     */
    private val mMainThreadDelayRunnable: MainThreadDelayRunnable<InviteLoginFragment> by lazy { MainThreadDelayRunnable<InviteLoginFragment>(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView so WeChat events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun preInit() {
        // With no activity attached, inviteCode stays empty and the screen behaves as if no code
        // was stored.
        activity?.let { inviteCode = SharedPrefUtil.getString(it, "split_invite_code_from_outside", "") }
        action = arguments?.getString("extra_login_invite_action") ?: ""
    }

    override fun initView() {
        // Chooses the card: an input field when there is no code, or the inviter's head and name
        // when there is one.
        if (TextUtils.isEmpty(inviteCode)) {
            lrpvInviteLoginRedPacket.setLayout(R.layout.login_invite_no_code, R.drawable.login_invite_no_code_bg)
            etInviteInputCode = lrpvInviteLoginRedPacket.findContentView(R.id.et_invite_input_code) as EditText
        } else {
            lrpvInviteLoginRedPacket.setLayout(R.layout.login_invite_has_code, R.drawable.login_invite_icon)
            ivInviteHead = lrpvInviteLoginRedPacket.findContentView(R.id.iv_circle_head) as CircleImageView
            tvInviteName = lrpvInviteLoginRedPacket.findContentView(R.id.tv_invite_name) as TextView
        }
        // Forced login shows every login entry and hides close and skip.
        if (TextUtils.equals(INVITE_LOGIN_ACTION_FORCE, action)) {
            clInvitePhoneLogin.visible()
            rlInviteLoginQQ.visible()
            rlInviteLoginWechat.visible()
            ivInviteLoginClose.invisible()
            tvInviteLoginSkip.invisible()
        } else activity?.let {
            if (!InstallUtil.isInstalledWX(it)) {
                Analytics.kind("event_split_login_not_wechat").send()
                it.clInvitePhoneLogin.visible()
                it.rlInviteLoginQQ.visible()
                it.rlInviteLoginWechat.invisible()
            } else {
                Analytics.kind("event_split_login_has_wechat").send()
                if (!TextUtils.isEmpty(inviteCode)) {
                    it.clInvitePhoneLogin.invisible()
                    it.rlInviteLoginQQ.invisible()
                    it.rlInviteLoginWechat.visible()
                } else {
                    it.clInvitePhoneLogin.visible()
                    it.rlInviteLoginQQ.visible()
                    it.rlInviteLoginWechat.visible()
                }
            }
        }

        clInvitePhoneLogin.setOnAntiViolenceClickListener {
            // The event is sent on click, before the phone login result is known.
            Analytics.kind("event_split_login_not_wechat_used_phone_success").send()
            loginByPhone(loginType)
        }
        rlInviteLoginQQ.setOnAntiViolenceClickListener { loginByQQ() }
        rlInviteLoginWechat.setOnAntiViolenceClickListener { loginByWeChat() }
        ivInviteLoginClose.setOnAntiViolenceClickListener { close() }
        tvInviteLoginSkip.setOnAntiViolenceClickListener { close() }
    }

    /**
     * Dismissing the screen logs in as a guest rather than leaving the user signed out.
     */
    private fun close() {
        Analytics.kind("event_new_guest_login_delay").put("loginType", loginType).send()
        loginViewModel.loginGuest()
        finish()
    }

    override fun initViewModel() {
        // Only the wechat and qq bind types change loginType and persist the invite code; any
        // other bind type just hides the loading layer.
        loginViewModel.successLiveData.observe(this, android.arch.lifecycle.Observer {
            hideLoading()
            it?.bindType?.let {
                when (it) {
                    "wechat" -> {
                        loginType = LOGIN_TYPE_WECHAT
                        saveInputInviteCode()
                    }
                    "qq" -> {
                        loginType = LOGIN_TYPE_QQ
                        saveInputInviteCode()
                    }
                }
            }
        })
        loginViewModel.cancelLiveData.observe(this, android.arch.lifecycle.Observer {
            onLoginCancel()
        })
        // The error is always shown as a hint; when needFinish is set, it is also toasted and the
        // host activity closes.
        loginViewModel.failedLiveData.observe(this, android.arch.lifecycle.Observer {
            hideLoading()
            it?.let { loginFailedModel ->
                showHint(loginFailedModel.errMsg)
                if (loginFailedModel.needFinish) {
                    toast(loginFailedModel.errMsg)
                    activity?.finish()
                }
            }
        })

        loginViewModel.accountDestroyLiveData.observe(this, android.arch.lifecycle.Observer {
            it?.let { status -> onLoginFailedDestroy(status) }
        })

        // If nobody is logged in locally, the uuid from the event is used to log in directly;
        // otherwise the current and incoming users go to enterLoginChoose.
        loginViewModel.differentUserLiveData.observe(this, android.arch.lifecycle.Observer {
            val currentUser = MetaUserUtil.getCurrentUser()
            if (null == currentUser) {
                loginViewModel.loginUseUuid(it?.uuId)
            } else {
                enterLoginChoose(currentUser, it, loginType)
            }
        })

        loginViewModel.successUserLiveData.observe(this, android.arch.lifecycle.Observer { loginSuccess() })
        loginViewModel.analyticsLiveData.observe(this, android.arch.lifecycle.Observer { analyticsLoginSuccess(it) })
        // Feeds the result of the fetch started in fetchData into the card.
        inviteViewModel.inviteUserLiveData.observe(this, android.arch.lifecycle.Observer { showInviteUser(it) })
    }

    override fun fetchData() {
        // The inviter lookup only runs when a code exists, because only then does the card have
        // head and name views to fill.
        if (!TextUtils.isEmpty(inviteCode)) {
            inviteViewModel.getSplitUserInfoWithCode(inviteCode)
        }
    }

    private fun loginSuccess() {
        // The event is sent only when loginType holds the retry value.
        if (TextUtils.equals(loginType, "login_type_retry")) {
            Analytics.kind("event_login_invalid_choose_retry_success").send()
        }
        activity?.let {
            toast(it.getString(R.string.login_success))
            it.finish()
        }
    }

    private fun showInviteUser(userInfo: SplitInviteUserInfo?) {
        // A missing name shows as empty, and a missing icon loads an empty path with the launcher
        // icon as placeholder; both calls do nothing in the no-code layout, where these views are
        // null.
        tvInviteName?.text = userInfo?.userName ?: ""
        ivInviteHead?.let { head ->
            activity?.let {
                Glide.with(it).load(userInfo?.userIcon ?: "")
                        .apply(RequestOptions().placeholder(R.drawable.ic_launcher)).into(head)
            }
        }
    }

    private fun analyticsLoginSuccess(bindType: String?) {
        // Picks an event per bind type and tags it with the current loginType; any other bind type
        // sends nothing.
        bindType?.let {
            when (it) {
                "wechat" -> analyticsSend("event_new_guest_login_wechat_success", mapOf("loginType" to loginType))
                "qq" -> analyticsSend("event_new_guest_login_qq_success", mapOf("loginType" to loginType))
                "phone" -> analyticsSend("event_new_guest_login_phone_success", mapOf("loginType" to loginType))
            }
        }
    }

    private fun showHint(hint: String?) {
        tvInviteLoginHint.text = hint
        tvInviteLoginHint.visible()
        // Hides the hint 1500 ms later if it is still showing.
        mMainThreadDelayRunnable.post(1500) {
            if (tvInviteLoginHint.visibility != View.GONE)
                tvInviteLoginHint.gone()
        }
    }

    override fun setFragmentName() = "fragment:邀请登录界面"
    override fun obtainLayoutResource() = R.layout.fragment_login_invite

    /**
     * A code from outside is kept as is; otherwise the typed code is used. It is written under the
     * key preInit reads, so the next open uses the has-code layout.
     */
    private fun saveInputInviteCode() {
        if (TextUtils.isEmpty(inviteCode))
            inviteCode = etInviteInputCode?.text.toString()
        activity?.let { SharedPrefUtil.saveString(it, "split_invite_code_from_outside", inviteCode) }
    }

    /**
     * Delivered on the main thread. Success checks the WeChat code through the view model, cancel
     * is handled like a cancelled bind, and any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wechatStatusEvent: WechatLoginStatusEvent) {
        if (wechatStatusEvent.isSuccess) {
            loginViewModel.checkLoginUserWithWeChat(wechatStatusEvent.code)
        } else if (wechatStatusEvent.isCancel) onLoginCancel()
    }

    /**
     * Shared by cancelLiveData and the WeChat cancel event.
     */
    private fun onLoginCancel() {
        hideLoading()
        toast("取消授权")
    }

    override fun showLoading() {
        flInviteLoginLoading.visible()
    }

    override fun hideLoading() {
        flInviteLoginLoading.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops WeChat events once the view is gone, matching the register in onViewCreated.
        EventBus.getDefault().unregister(this)
    }
}
