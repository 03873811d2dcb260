/*
 * Binds the main screen's toolbar views once at construction, wires their click handlers and keeps
 * their contents in step with user data and EventBus events. Clicks first pass a per-view
 * quick-click check, then either require login, start another activity, or call back into
 * IToolbarHost to switch tabs or show a dialog. updateUserInfo and the logout event both fill the
 * avatar, money and gold fields. The red-packet event swaps between an animated and a static icon
 * with a countdown. The controller stays registered on the default EventBus until its ON_DESTROY
 * handler runs.
 */
package com.meta.xyx.youji.main.controller

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.bean.event.GotoTaskEvent
import com.meta.xyx.bean.model.MetaUserInfo
import com.meta.xyx.data.SharedPrefUtil
import com.meta.xyx.helper.AnalyticsHelper
import com.meta.xyx.home.SignV3Util
import com.meta.xyx.login.router.LoginRouter
import com.meta.xyx.newhome.event.LoadMoveRedPackEvent
import com.meta.xyx.provider.event.LoginOutEvent
import com.meta.xyx.provider.router.ActivityRouter
import com.meta.xyx.search.SearchActivity
import com.meta.xyx.task.TaskFragment
import com.meta.xyx.utils.GlideUtils
import com.meta.xyx.utils.IntentUtil
import com.meta.xyx.utils.LockLocationUtil
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.utils.NumberUtil
import com.meta.xyx.utils.OneClickUtil
import com.meta.xyx.utils.ToastUtil
import com.meta.xyx.utils.view.CountDownTextView
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterActivity
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterFragment
import com.meta.xyx.wallet.MyIncomeActivity
import com.meta.xyx.youji.main.MainHelper
import com.meta.xyx.youji.main.contract.IToolbarController
import com.meta.xyx.youji.main.contract.IToolbarHost

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 管理主页 toolbar
 *     wallet, 红包, 用户头像, etc.
 */
class ToolbarController(
        private var activity: BaseActivity, private var host: IToolbarHost, toolBar: View = activity.findViewById<Toolbar>(R.id.include_toolbar)) : LifecycleObserver, IToolbarController {

    /**
     * Nullable because the layout may lack this view; both the click wiring and updateUserInfo
     * check it before use.
     */
    private val personalIcon: CircleImageView?
    val msgIcon: ImageView
    private val tvMoney: TextView
    private val tvGodCoin: TextView
    // 提现文案
    override val tvWithdraw: TextView
    private val redPacketIcon: ImageView
    private val redPacketIconGif: ImageView
    private val tvRedPacket: CountDownTextView
    override val walletView: View?
    private val toolbar: View

    /**
     * Every lookup goes through toolBar, which by default is the activity's include_toolbar view,
     * so the activity's layout must already be set when this controller is built.
     */
    init {
        this.toolbar = toolBar
        personalIcon = toolbar.findViewById(R.id.include_personal_icon)
        msgIcon = toolbar.findViewById(R.id.include_iv_main_bar_msg)
        tvMoney = toolbar.findViewById(R.id.include_tv_main_bar_money)
        tvGodCoin = toolbar.findViewById(R.id.include_tv_main_bar_gold_num)
        tvWithdraw = toolbar.findViewById(R.id.withdraw_tv)
        redPacketIcon = toolbar.findViewById(R.id.include_red_packet_icon)
        redPacketIconGif = toolbar.findViewById(R.id.include_red_packet_icon_gif)
        tvRedPacket = toolbar.findViewById(R.id.include_red_packet_text)
        walletView = toolbar.findViewById<LinearLayout>(R.id.include_lin_wallet)

        // message icon
        msgIcon.setOnClickListener { v -> onClickMessageIcon() }
        // search
        val searchIcon = toolbar.findViewById<ImageView>(R.id.include_iv_main_bar_search)
        searchIcon.setOnClickListener { v -> onClickSearchIcon() }
        // red packet
        val redPacketRL = toolbar.findViewById<RelativeLayout>(R.id.include_red_packet_rl)
        redPacketRL.setOnClickListener { v -> onClickRedPacket() }

        // The icon gets its own listener as well as its enclosing layout; both lead to
        // onClickRedPacket.
        val redPacket = toolbar.findViewById<ImageView>(R.id.include_red_packet_icon)
        redPacket.setOnClickListener { v -> onClickRedPacket() }
        // income
        val wallet = toolbar.findViewById<LinearLayout>(R.id.include_lin_wallet)
        wallet.setOnClickListener { v -> onClickWallet() }
        val parentFrame = toolbar.findViewById<FrameLayout>(R.id.fl_toolbar)
        parentFrame.setBackgroundColor(Color.WHITE)

        if (personalIcon != null) {
            personalIcon!!.setOnClickListener { v -> onClickPersonalIcon() }
        }
        // Registration comes last, after every field is assigned, so subscriber methods only ever
        // see bound views; it stays active until onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }


    override fun updateMsgIcon() {
        // The same flag is cleared by onClickMessageIcon, so calling this after a message click
        // switches back to the default icon.
        val hasNew = SharedPrefUtil.getBoolean(activity.applicationContext, "campaign_show_new_flag", false)
        msgIcon.setImageResource(
                if (hasNew)
                    R.drawable.include_main_bar_msg_new_icon
                else
                    R.drawable.include_main_bar_msg_default_icon)
    }

    override fun showToolbar() {
        toolbar.visibility = View.VISIBLE
    }

    override fun hideToolbar() {
        toolbar.visibility = View.GONE
    }

    override fun updateUserInfo(metaUserInfo: MetaUserInfo?) {
        // Without an avatar view nothing is updated, including the money and gold text.
        if (personalIcon == null) {
            return
        }
        // Null is the logged-out state, which the LoginOutEvent handler also uses: both amounts
        // show "--" and the avatar falls back to the default drawable.
        if (null == metaUserInfo) {
            tvMoney.text = "--"
            tvGodCoin.text = "--"
            GlideUtils.getInstance().display(activity.applicationContext,
                    R.drawable.avatar_default_boy, personalIcon)
            return
        }
        Glide.with(activity.applicationContext)
                .load(metaUserInfo.userIcon)
                .apply(RequestOptions().override(96, 96).placeholder(R.drawable.avatar_default_boy))
                .into(personalIcon!!)
        // The sign cash is added only while SignV3Util.isToggle() is true. For example, a
        // userBalance of 150 and a signCash of 50 give 200 with the toggle on, and 150 with it
        // off.
        val balance = (metaUserInfo.userBalance.toLong() + if (SignV3Util.isToggle()) metaUserInfo.signCash.toLong() else 0L)
        // %S upper-cases the converted number string before the 元 suffix is appended.
        tvMoney.text = String.format("%S元", NumberUtil.convertBranchToChief(balance))
        tvGodCoin.text = NumberUtil.convertGoldUnit(metaUserInfo.userGold)
    }

    /**
     * 点击用户头像 PersonalCenterFragment
     */
    private fun onClickPersonalIcon() {
        if (OneClickUtil.checkQuikClick(R.id.include_personal_icon)) {
            return
        }
        // The separate activity opens only when videoControlVersion is exactly 2 and the location
        // is not locked. With version 1, or with the location locked, the personal tab is selected
        // inside the host instead.
        if (MainHelper.videoControlVersion == 2 && !LockLocationUtil.isLockLocation()) {
            activity.startActivity(Intent(activity, PersonalCenterActivity::class.java))
        } else {
            host.selectTab(PersonalCenterFragment::class.java, true)
        }
        // This runs after either branch, so the sign-up button state is updated however the
        // personal page was opened.
        host.updateButtonSignUpView(false, true)
        AnalyticsHelper.recordPersonTabClick("click_home_avatar")
    }

    /**
     * 点击message
     */
    private fun onClickMessageIcon() {
        if (OneClickUtil.checkQuikClick(R.id.include_iv_main_bar_msg)) {
            return
        }

        // 此处要求用户必须登录
        if (!MetaUserUtil.isLogin()) {
            LoginRouter.login(activity.applicationContext)
        } else {
            AnalyticsHelper.analyticsCountEvent("event_top_msg_icon_click")
            val hasNew = SharedPrefUtil.getBoolean(activity.applicationContext,
                    "campaign_show_new_flag", false)
            if (hasNew) {
                // Set has been watch if has notify new msg
                SharedPrefUtil.saveBoolean(activity.applicationContext,
                        "campaign_show_new_flag", false)
            }
            // hasNew is read before the flag is cleared, so the inbox receives 1 when there was
            // unseen content and 0 otherwise.
            ActivityRouter.startInBoxActivity(activity, if (hasNew) 1 else 0)
        }
    }

    /**
     * 点击搜索
     */
    private fun onClickSearchIcon() {
        if (OneClickUtil.checkQuikClick(R.id.include_iv_main_bar_search)) {
            return
        }
        activity.startActivity(Intent(activity, SearchActivity::class.java))
        AnalyticsHelper.recordEvent("click_home_search")
    }

    /**
     * 点击红包
     */
    private fun onClickRedPacket() {
        // The icon and its layout have separate quick-click ids, and the handler stops if either
        // check returns true.
        if (OneClickUtil.checkQuikClick(R.id.include_red_packet_icon)) {
            return
        }
        if (OneClickUtil.checkQuikClick(R.id.include_red_packet_rl)) {
            return
        }
        if (!MetaUserUtil.isLogin()) {
            LoginRouter.login(activity.applicationContext)
        } else {
            AnalyticsHelper.click_collar_red_icon()
            AnalyticsHelper.recordEvent("click_home_redpacket")
            host.showCollarRedDialog()
        }
    }

    /**
     * 点击收益
     */
    private fun onClickWallet() {
        if (OneClickUtil.checkQuikClick(R.id.include_lin_wallet)) {
            return
        }
        // The analytics event is recorded even when the user is logged out, in which case nothing
        // else happens and, unlike the other handlers, no login is started.
        AnalyticsHelper.recordTaskViewEvent("event_toolbar_get_cash")
        if (MetaUserUtil.isLogin()) {
            IntentUtil.startThActivity(activity, MyIncomeActivity::class.java)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginOutEvent: LoginOutEvent?) {
        updateUserInfo(null)
    }

    /* 移动红包 */

    @Subscribe
    fun onEvent(loadMoveRedPackEvent: LoadMoveRedPackEvent) {
        // Events can arrive after the activity is finishing or destroyed; returning here keeps
        // Glide and view updates off a dead activity.
        if (activity.isDestroy || activity.isFinishing) {
            return
        }
        // The GIF view and the static icon are toggled between VISIBLE and INVISIBLE, so only one
        // shows and the layout space stays reserved.
        if (loadMoveRedPackEvent.isShowMoveRedPacket) {
            redPacketIconGif.visibility = View.VISIBLE
            redPacketIcon.visibility = View.INVISIBLE
            Glide.with(activity)
                    .asGif()
                    .load("https://cdn.233xyx.com/res/h5/appImgs/nav_img.gif")
                    .into(redPacketIconGif)
            tvRedPacket.setText("可领取")
        } else {
            redPacketIconGif.visibility = View.INVISIBLE
            redPacketIcon.visibility = View.VISIBLE
            GlideUtils.getInstance().display(activity, R.drawable.hatch_red_open1, redPacketIcon)
            // If isRun is already true, start is skipped, so repeated events only pass the new
            // minSec through setTimes.
            tvRedPacket.setTimes(loadMoveRedPackEvent.minSec)
            if (!tvRedPacket.isRun) {
                tvRedPacket.start()
            }
        }
    }

    /**
     * Delivered on the main thread: it shows a toast and switches the host to the task tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GotoTaskEvent?) {
        ToastUtil.toastOnUIThread("做任务，领金币和现金红包！")
        host.selectTab(TaskFragment::class.java, true)
    }

    /**
     * This fires only if the controller has been added as an observer to a Lifecycle; otherwise
     * the EventBus registration made in init is never removed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

}
