/*
 * Decides which main-screen guide flow to start on resume or first interaction, and routes taps on
 * scratch-card list items and custom items to tabs, activities or the scratch-card screen.
 * execGuide either starts the V2 guide through MainGuideHelper or sends a permission request. That
 * request's callback asks for permissions, then checks login and resumes an unfinished V2 guide. A
 * list-item tap passes through guide, login, type-specific and network gates into
 * showVideoOrScratch, which may play an ad video first. showScratcher then posts
 * RouteToScrapingCardEvent and opens the card.
 */
package com.meta.xyx.youji.main.controller

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.view.View

import bridge.call.MetaCore

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.log.L
import com.meta.xyx.MyApp
import com.meta.xyx.ads.BaseAdCallback
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.bean.ScratcherListBeanData
import com.meta.xyx.bean.event.OperativeEvent
import com.meta.xyx.component.ad.adManager
import com.meta.xyx.data.FileUtil
import com.meta.xyx.data.SharedPrefUtil
import com.meta.xyx.helper.AnalyticsHelper
import com.meta.xyx.login.router.LoginRouter
import com.meta.xyx.main.conf.TabM
import com.meta.xyx.newsignup.NewSignUpUtil
import com.meta.xyx.newsignup.ui.ButtonSignUpView
import com.meta.xyx.permission.MetaPermission
import com.meta.xyx.permission.functions.Consumer
import com.meta.xyx.promotion.ChallengeInvitationPromotionActivity
import com.meta.xyx.promotion.PromotionWith1640
import com.meta.xyx.provider.router.ActivityRouter
import com.meta.xyx.scratchers.ScratcherListFragment
import com.meta.xyx.scratchers.event.ScratcherCustomItemClick
import com.meta.xyx.split.SplitActivity
import com.meta.xyx.task.TaskFragment
import com.meta.xyx.utils.ChannelUtil
import com.meta.xyx.utils.LockLocationUtil
import com.meta.xyx.utils.LogUtil
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.utils.NetworkUtil
import com.meta.xyx.utils.ToastUtil
import com.meta.xyx.viewimpl.WebActivity
import com.meta.xyx.youji.YoujiPermissionHelper
import com.meta.xyx.youji.event.RouteToScrapingCardEvent
import com.meta.xyx.youji.guide.MainGuideHelper
import com.meta.xyx.youji.main.MainHelper
import com.meta.xyx.youji.main.contract.IMainGuideController
import com.meta.xyx.youji.main.contract.IMainGuideHost
import com.meta.xyx.youji.reward.MainChallengeFragment
import com.meta.xyx.youji.teahome.teaui.TeaHomeFragment

import org.greenrobot.eventbus.EventBus

/**
 * linHomeTabBattle2 is the view handed to every V2 guide start, whether fresh or resumed after
 * login; host is used only to switch tabs.
 */
class MainGuideController(private val activity: BaseActivity, private val host: IMainGuideHost, private val linHomeTabBattle2: View) : IMainGuideController {
    private var isGotoGuide: Boolean = false

    /**
     * One-shot pair read by execGuideIfNecessary on non-resume calls: the first starts from the
     * channel check made at construction, the second from true, and both are cleared together
     * after the first guide run they allow.
     */
    private var mNeedShowSuperRecommend: Boolean = false
    private var mFlagFirstClickGuaKa: Boolean = false

    init {
        mNeedShowSuperRecommend = ChannelUtil.needShowSuperRecommendApp()
        mFlagFirstClickGuaKa = true
    }

    /**
     * A resume call always runs execGuide; any other call runs it at most once per controller, and
     * only when the channel needed the super-recommend app at construction time.
     */
    override fun execGuideIfNecessary(isFromResume: Boolean) {
        // Robust hook: when a patch is installed for this method, PatchProxy runs it and the body
        // below is skipped; the same guard opens each method and callback in these files.
        if (PatchProxy.isSupport(arrayOf<Any>(isFromResume), this, changeQuickRedirect, false, 14739, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(isFromResume), this, changeQuickRedirect, false, 14739, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE)
            return
        }
        if (isFromResume) {
            execGuide()
        } else if (mNeedShowSuperRecommend && mFlagFirstClickGuaKa) {
            // Cleared before execGuide runs, so later non-resume calls do nothing even if the
            // guide returns early.
            mNeedShowSuperRecommend = false
            mFlagFirstClickGuaKa = false
            execGuide()
        }
    }

    /**
     * Checks run in a fixed order: first launch outside lock-location, then an interrupted V2
     * guide, and last the permission request; each earlier match returns before the later ones.
     */
    private fun execGuide() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 14740, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 14740, null, Void.TYPE)
            return
        }
        // Read fresh from ChannelUtil, because mNeedShowSuperRecommend may already have been
        // cleared by execGuideIfNecessary.
        val needShowSuperRecommendApp = ChannelUtil.needShowSuperRecommendApp()
        if (isFirstLaunchApp() && !LockLocationUtil.isLockLocation()) {
            // On a first launch that needs the super-recommend app, this returns with no guide and
            // no permission request.
            if (needShowSuperRecommendApp) {
                return
            } else if (MainGuideHelper.isUseGuideV2()) {
                MainGuideHelper.startV2MainGuide(activity, linHomeTabBattle2)
                return
            }
        }
        if (MainGuideHelper.isUseGuideV2() && !LockLocationUtil.isLockLocation()) {
            val index = checkGuideV2BreakInIndex()
            // checkGuideV2BreakInIndex yields -1 or 1..7, so only saved steps 1 to 3 restart here;
            // step 5, for example, falls through to the permission request and is resumed by
            // handLogin.
            if (index != -1 && index < 4) {
                MainGuideHelper.startV2MainGuide(activity, linHomeTabBattle2)
                return
            }
        }
        if (!LockLocationUtil.isLockLocation()) {
            // This consumer is the only path to handLogin, so with lock-location on only
            // requestPermission runs, with no login check and no guide resumption.
            YoujiPermissionHelper.sendPermissionRequest(activity, activity.supportFragmentManager, null, object : Consumer<Array<String>> {
                override fun accept(s: Array<String>) {
                    if (PatchProxy.isSupport(arrayOf<Any>(s), this, changeQuickRedirect, false, 14750, arrayOf(Array<String>::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(arrayOf<Any>(s), this, changeQuickRedirect, false, 14750, arrayOf(Array<String>::class.java), Void.TYPE)
                        return
                    }
                    YoujiPermissionHelper.requestPermission(activity)
                    handLogin(activity)
                }
            })
        } else {
            YoujiPermissionHelper.requestPermission(activity)
        }
    }

    /**
     * Stops when MainHelper.loginView returns true. Otherwise campaign_can_show is saved as false
     * while a V2 guide step is pending, and that guide resumes, or as true when none is pending.
     */
    private fun handLogin(activity: BaseActivity) {
        if (PatchProxy.isSupport(arrayOf<Any>(activity), this, changeQuickRedirect, false, 14741, arrayOf(BaseActivity::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(activity), this, changeQuickRedirect, false, 14741, arrayOf(BaseActivity::class.java), Void.TYPE)
            return
        }
        if (MainHelper.loginView(activity, true)) {
            return
        } else {
            val index = checkGuideV2BreakInIndex()
            if (index != -1) {
                SharedPrefUtil.saveBoolean(activity.applicationContext, "campaign_can_show", false)
                continueGuideV2(activity, linHomeTabBattle2)
            } else {
                SharedPrefUtil.saveBoolean(activity, "campaign_can_show", true)
            }
        }
    }

    private fun continueGuideV2(activity: BaseActivity, view: View) {
        if (PatchProxy.isSupport(arrayOf<Any>(activity, view), this, changeQuickRedirect, false, 14742, arrayOf(BaseActivity::class.java, View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(activity, view), this, changeQuickRedirect, false, 14742, arrayOf(BaseActivity::class.java, View::class.java), Void.TYPE)
            return;
        }
        MainGuideHelper.startV2MainGuide(activity, view);
    }

    /**
     * Returns the saved V2 guide step only when it is in 1..7, the V2 guide is enabled and
     * lock-location is off. A saved 0 (not started), 8 or higher, or either disabled condition
     * gives -1.
     */
    private fun checkGuideV2BreakInIndex(): Int {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 14743, null, Int::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, false, 14743, null, Int::class.javaPrimitiveType) as Int
        }
        if (LockLocationUtil.isLockLocation()) {
            return -1;
        }
        if (!MainGuideHelper.isUseGuideV2()) {
            return -1;
        }
        val index = MainGuideHelper.getLastGuideIndex()
        if (index in 1..7) return index;
        else return -1;
    }

    /**
     * Updates the sign-up button for the selected tab; a null button makes the whole call a no-op,
     * including the sign-up events.
     */
    override fun showSignUpV2Dialog(tab: TabM,
                                    mBottomTabIndex: Int,
                                    mVideoTopTabIndex: Int,
                                    mButtonSignUpView: ButtonSignUpView?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(tab, mBottomTabIndex, mVideoTopTabIndex, mButtonSignUpView), this, changeQuickRedirect, false, 14744, arrayOf(TabM::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, ButtonSignUpView::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(tab, mBottomTabIndex, mVideoTopTabIndex, mButtonSignUpView), this, changeQuickRedirect, false, 14744, arrayOf(TabM::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, ButtonSignUpView::class.java), Void.TYPE)
            return
        }
        mButtonSignUpView?.let {
            // The bottom and video-top tab indices are passed on only when videoControlVersion is
            // 2.
            if (MainHelper.videoControlVersion == 2) {
                it.setBottomTabIndex(mBottomTabIndex)
                it.setVideoTopTabIndex(mVideoTopTabIndex)
            }
            if (tab.fragCls == ScratcherListFragment::class.java) {
                it.setTaskViewPressed(false, false)
            } else if (tab.fragCls == TaskFragment::class.java) {
                val instance = NewSignUpUtil.getInstance()
                val userInfo = instance.currentSignUpInfo
                // With no current sign-up info neither event is posted, but the task view is still
                // set pressed.
                if (userInfo != null) {
                    if (!userInfo.isSignToday) {
                        // Handler() binds to the calling thread's Looper, so this must be called
                        // on a thread that has one, such as the main thread; the runnable posts
                        // ClickTaskBottonEvent after 100 ms.
                        Handler().postDelayed(SignUpTaskEventRunnable, 100)
                    } else {
                        EventBus.getDefault().post(OperativeEvent(3))
                    }
                }
                it.setTaskViewPressed(true, true)
            } else {
                it.setTaskViewPressed(false, true)
            }
        }
    }

    /**
     * Counts as a first launch only when no guide step is saved (index 0) and the
     * is_scratcher_guide_card flag is unset, which reads as false by default.
     */
    private fun isFirstLaunchApp(): Boolean {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 14745, null, Boolean::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, false, 14745, null, Boolean::class.javaPrimitiveType) as Boolean
        }
        return MainGuideHelper.getLastGuideIndex() == 0 && !SharedPrefUtil.getBoolean(MetaCore.getContext(), "is_scratcher_guide_card", false)
    }


    override fun handleListFragmentInteraction(item: ScratcherListBeanData?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(item), this, changeQuickRedirect, false, 14746, arrayOf(ScratcherListBeanData::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(item), this, changeQuickRedirect, false, 14746, arrayOf(ScratcherListBeanData::class.java), Void.TYPE)
            return
        }
        // A null item is ignored.
        if (item == null) {
            return
        }
        // When the guide allows direct entry, the card opens at once, skipping the login, type,
        // network and ad checks below.
        if (MainGuideHelper.enableToUnionLottoByGuide()) {
            ActivityRouter.startScratchCardActivity(activity, item)
            return
        } else if (MainGuideHelper.needCloseSecondGuide()) {
            EventBus.getDefault().post(RouteToScrapingCardEvent())
            isGotoGuide = true
        }
        // A logged-out user is sent to login and this tap is dropped; nothing here resumes it
        // after login.
        if (!MetaUserUtil.isLogin()) {
            LoginRouter.login(activity)
            return
        }

        val goScratchCount: Int
        // GoScratcherCount defaults to 0 when never saved, so a fresh install fails the 100-card
        // gate below.
        goScratchCount = SharedPrefUtil.getInt(activity, "GoScratcherCount", 0)
        // task, battle and invite only navigate and return. normal, continuousLogin, luckDayTimes,
        // lotto and unknown types continue to the network check. continuousLogin needs at least 3
        // use days; luckDayTimes needs a count of 100, so 99 shows a toast and stops.
        if ("normal" == item.type) {
            AnalyticsHelper.recordEvent("event_scratcher_click_item")
        } else if (item.type == "continuousLogin") {
            AnalyticsHelper.recordEvent("event_scratcher_click_three_day_item")
            if (FileUtil.getUseDays() < 3) {
                ToastUtil.toastOnUIThread("登录3天后就可开启此卡哦")
                return
            }
        } else if (item.type == "luckDayTimes") {
            AnalyticsHelper.recordEvent("event_scratcher_click_hundred_item")
            if (goScratchCount < 100) {
                ToastUtil.toastOnUIThread("刮完100张卡片就能开启此卡^_^")
                return
            }
        } else if (item.type == "task") {
            host.selectTab(TaskFragment::class.java, true)
            return
        } else if (item.type == "battle") {
            host.selectTab(MainChallengeFragment::class.java, true)
            return
        } else if (item.type == "invite") {
            if (PromotionWith1640.isChangeSplit()) {
                activity.startActivity(Intent(activity, ChallengeInvitationPromotionActivity::class.java))
                return
            } else {
                activity.startActivity(Intent(activity, SplitActivity::class.java))
                return
            }
        } else if (item.type == "lotto") {
            // lotto starts the lotto activity and then still continues down the scratch path with
            // the same item.
            ActivityRouter.startLottoActivity(MyApp.getApp(), "")
        } else {
            AnalyticsHelper.recordEvent("event_scratcher_click_item")
        }
        // Runs after type gating, so a gated card shows its own toast before any offline message.
        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            ToastUtil.toastOnUIThread("需要联网才能愉快的刮刮刮！")
            return
        }
        if (goScratchCount >= 2) {
            if (!MetaPermission.hasPermissions(activity, Manifest.permission.READ_PHONE_STATE)) {
                showVideoOrScratch(item)
                return
            }
        }
        showVideoOrScratch(item)
    }


    /**
     * A ScratcherCountBeforeNextAd value below 3, including the -2 default when nothing was saved,
     * opens the card directly. At 3 or more, ad video 301 plays first if it is ready; otherwise
     * the card opens without an ad.
     */
    private fun showVideoOrScratch(item: ScratcherListBeanData) {
        if (PatchProxy.isSupport(arrayOf<Any>(item), this, changeQuickRedirect, false, 14747, arrayOf(ScratcherListBeanData::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(item), this, changeQuickRedirect, false, 14747, arrayOf(ScratcherListBeanData::class.java), Void.TYPE)
            return
        }
        if (SharedPrefUtil.getInt(activity.applicationContext, "ScratcherCountBeforeNextAd", -2) >= 3) {
            if (!adManager.isAdVideoReady(301)) {
                if (LogUtil.isLog()) {
                    // This toast appears only when LogUtil.isLog() is true; the card opens either
                    // way.
                    ToastUtil.toastOnUIThread("广告加载失败，请检查您的网络")
                }
                showScratcher(item)
                return
            }
            adManager.showAdVideo(301, activity,
                object : BaseAdCallback() {
                    override fun onVideoShow(showId: String, channel: String, unitId: String) {
                        if (PatchProxy.isSupport(arrayOf<Any>(showId, channel, unitId), this, changeQuickRedirect, false, 14752, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf<Any>(showId, channel, unitId), this, changeQuickRedirect, false, 14752, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE)
                            return
                        }
                        super.onVideoShow(showId, channel, unitId)
                        // VideoEndToastRunnable is posted to the UI thread because ad callbacks
                        // may arrive off it.
                        activity.runOnUiThread(VideoEndToastRunnable)
                    }

                    override fun onVideoShowFail(showId: String, channel: String, unitId: String, error: String) {
                        if (PatchProxy.isSupport(arrayOf<Any>(showId, channel, unitId, error), this, changeQuickRedirect, false, 14753, arrayOf(String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf<Any>(showId, channel, unitId, error), this, changeQuickRedirect, false, 14753, arrayOf(String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE)
                            return
                        }
                        super.onVideoShowFail(showId, channel, unitId, error)
                        if (LogUtil.isLog()) {
                            L.d("YoujiActivity", "视频加载有问题")
                        }
                        ToastUtil.toastOnUIThread("抱歉，视频加载有问题，请稍后再试！")
                        // After a failed video the card still opens, but the counter is not reset,
                        // so the next tap tries an ad again.
                        showScratcher(item)
                    }

                    override fun onVideoClose(showId: String, channel: String, unitId: String) {
                        if (PatchProxy.isSupport(arrayOf<Any>(showId, channel, unitId), this, changeQuickRedirect, false, 14754, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf<Any>(showId, channel, unitId), this, changeQuickRedirect, false, 14754, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE)
                            return
                        }
                        super.onVideoClose(showId, channel, unitId)
                        // Resetting to 0 when the video closes sends the following taps straight
                        // to the card until the counter reaches 3 again.
                        SharedPrefUtil.saveInt(MyApp.mContext, "ScratcherCountBeforeNextAd", 0)
                        showScratcher(item)
                    }
                }
            )
        } else {
            showScratcher(item)
        }
    }

    private fun showScratcher(item: ScratcherListBeanData) {
        if (PatchProxy.isSupport(arrayOf<Any>(item), this, changeQuickRedirect, false, 14748, arrayOf(ScratcherListBeanData::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(item), this, changeQuickRedirect, false, 14748, arrayOf(ScratcherListBeanData::class.java), Void.TYPE)
            return
        }
        // The event is posted before the card activity starts. The direct guide entry in
        // handleListFragmentInteraction bypasses this method and does not post it.
        EventBus.getDefault().post(RouteToScrapingCardEvent())
        ActivityRouter.startScratchCardActivity(activity, item)
    }

    override fun handleScratchCustomItemClick(event: ScratcherCustomItemClick?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14749, arrayOf(ScratcherCustomItemClick::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14749, arrayOf(ScratcherCustomItemClick::class.java), Void.TYPE)
            return
        }
        // A null event does nothing. For clickType, 0 selects the task tab and 1 the challenge
        // tab. 2 opens the invite screen, choosing between the promotion and split screens as the
        // invite list item does. 3 opens a WebActivity page and 6 selects the tea home tab. Other
        // values do nothing.
        event?.run {
            when (this.clickType) {
                0 -> host.selectTab(TaskFragment::class.java, true)
                1 -> host.selectTab(MainChallengeFragment::class.java, true)
                2 -> {
                    if (PromotionWith1640.isChangeSplit()) {
                        AnalyticsHelper.analyticsCountEvent("event_challenge_invitation_promotion_luck_enter")
                        activity.startActivity(Intent(activity, ChallengeInvitationPromotionActivity::class.java))
                    } else {
                        activity.startActivity(Intent(activity, SplitActivity::class.java))
                    }
                }
                3 -> {
                    activity.startActivity(WebActivity.newIntent(activity, " 微信「红包口令」领取攻略", "https://w.url.cn/s/Ad6RKNW"))
                }
                6 -> host.selectTab(TeaHomeFragment::class.java, true)
            }
        }
    }

    companion object {
        /**
         * Robust patch redirect shared by every instance; while it is null, PatchProxy.isSupport
         * reports no patch and the original bodies run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
