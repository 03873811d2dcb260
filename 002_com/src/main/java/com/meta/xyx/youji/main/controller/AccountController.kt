/*
 * Connects the main screen's account handling to an IAccountHost. It loads user info through a
 * YoujiAndTaskViewManager, reacts to EventBus events about login, logout, sign-up, wallet changes
 * and account destruction, and shows the destruction countdown, success and failure dialogs fed by
 * an AccountDestroyViewModel. Construction registers the object as a lifecycle observer and
 * EventBus subscriber, wires three LiveData observers and sends the first user-info request;
 * ON_DESTROY undoes the bus registration and drops the activity. User data flows from the view
 * manager into getUserInfoSuccess, which stores it in the activity-scoped MetaAccountViewModel and
 * passes it to the host.
 */
package com.meta.xyx.youji.main.controller

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.bean.accountdestroy.CommonBean
import com.meta.xyx.bean.event.DestroyValidEvent
import com.meta.xyx.bean.event.ReLoginEvent
import com.meta.xyx.bean.model.MetaUserInfo
import com.meta.xyx.data.SharedPrefUtil
import com.meta.xyx.dialog.CommonDialogFragment
import com.meta.xyx.helper.AnalyticsHelper
import com.meta.xyx.newhome.event.SplitMsgHintEvent
import com.meta.xyx.newsignup.bean.SignUpInfoEvent
import com.meta.xyx.provider.event.LoginOutEvent
import com.meta.xyx.provider.event.LoginSuccessEvent
import com.meta.xyx.provider.event.UpdateUserInfoEvent
import com.meta.xyx.provider.event.UserWalletChangeEvent
import com.meta.xyx.provider.router.YouJiRouter
import com.meta.xyx.task.TaskFragment
import com.meta.xyx.task.bean.LoginPersonRewardResponse
import com.meta.xyx.utils.AppArchiveManager
import com.meta.xyx.utils.BuyLiveUtil
import com.meta.xyx.utils.KFUtils
import com.meta.xyx.utils.LockLocationUtil
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.utils.PushUtils
import com.meta.xyx.utils.RelevantAdUtil
import com.meta.xyx.utils.ToastUtil
import com.meta.xyx.utils.VibratorUtil
import com.meta.xyx.viewimpl.accountdestroy.viewmodel.AccountDestroyViewModel
import com.meta.xyx.youji.DestroyManager
import com.meta.xyx.youji.YouJiDialogLife
import com.meta.xyx.youji.YoujiAndTaskViewManager
import com.meta.xyx.youji.bean.OperationCardBean
import com.meta.xyx.youji.main.MainHelper
import com.meta.xyx.youji.main.MetaAccountViewModel
import com.meta.xyx.youji.main.contract.IAccountController
import com.meta.xyx.youji.main.contract.IAccountHost

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity passed in is kept as a nullable field so onDestroy can release it, while host stays
 * for the object's whole life and receives all UI updates.
 */
class AccountController(activity: BaseActivity, val host: IAccountHost) : IAccountController, YoujiAndTaskViewManager.YoujiAndTaskDataCallback, LifecycleObserver {
    /**
     * Built in init with this controller as its callback, so user info and operation-card results
     * requested here come back through the override methods below.
     */
    private val mYoujiAndTaskViewManager: YoujiAndTaskViewManager
    /**
     * Read by the youJiDialogLife getter, which falls back to a new YouJiDialogLife while this
     * field is null.
     */
    private var mYouJiDialogLife: YouJiDialogLife? = null
    /**
     * The activity-scoped destroy view model that DestroyManager is given for querying and
     * cancelling destruction; its LiveData drive the three dialogs.
     */
    private var accountDestroyViewModel: AccountDestroyViewModel? = null
    /**
     * Makes checkAccount skip checkCpa on its first call only.
     */
    private var isFirstCheckCpa = true
    /**
     * Cleared in onDestroy, so the activity!! reads below expect to run before the activity is
     * destroyed.
     */
    private var activity: BaseActivity? = null

    init {
        // Registering as observer here is what makes onDestroy run at ON_DESTROY, where the
        // EventBus registration on the next line is undone.
        activity.lifecycle.addObserver(this)
        EventBus.getDefault().register(this)
        this.activity = activity
        // ViewModelProviders.of(activity) returns the same instance for the whole activity, so
        // DestroyManager calls that receive accountDestroyViewModel act on the LiveData observed
        // below.
        val destroyViewModel = ViewModelProviders.of(activity)
                .get(AccountDestroyViewModel::class.java)// 跟随activity生命周期
        // The observers use the activity as LifecycleOwner, so LiveData delivers values only while
        // the activity is active and removes the observers when it is destroyed.
        destroyViewModel.destroyTimeLiveData.observe(activity, object : Observer<String> {
            override fun onChanged(countdownTime: String?) {
                // When PatchProxy.isSupport accepts this call for changeQuickRedirect, the call
                // goes to PatchProxy.accessDispatchVoid and the normal body is skipped; the same
                // guard opens most methods here.
                if (PatchProxy.isSupport(arrayOf<Any?>(countdownTime), this, AccountController.changeQuickRedirect, false, 14735, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any?>(countdownTime), this, AccountController.changeQuickRedirect, false, 14735, arrayOf<Class<*>>(String::class.java), Void.TYPE)
                    return
                }
                // A new countdown string opens the countdown dialog each time the value changes.
                showDestroyDialog(countdownTime)
            }
        })
        destroyViewModel.successLiveData.observe(activity, object : Observer<CommonBean.SuccessBean> {
            override fun onChanged(successBean: CommonBean.SuccessBean?) {
                if (PatchProxy.isSupport(arrayOf<Any?>(successBean), this, AccountController.changeQuickRedirect, false, 14736, arrayOf<Class<*>>(CommonBean.SuccessBean::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any?>(successBean), this, AccountController.changeQuickRedirect, false, 14736, arrayOf<Class<*>>(CommonBean.SuccessBean::class.java), Void.TYPE)
                    return
                }
                showConfirmLogOffDialog(successBean)
            }
        })
        destroyViewModel.failedLiveData.observe(activity, object : Observer<CommonBean.FailedBean> {
            override fun onChanged(failedBean: CommonBean.FailedBean?) {
                if (PatchProxy.isSupport(arrayOf<Any?>(failedBean), this, AccountController.changeQuickRedirect, false, 14737, arrayOf<Class<*>>(CommonBean.FailedBean::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any?>(failedBean), this, AccountController.changeQuickRedirect, false, 14737, arrayOf<Class<*>>(CommonBean.FailedBean::class.java), Void.TYPE)
                    return
                }
                onNetworkFailed(failedBean)
            }
        })
        accountDestroyViewModel = destroyViewModel
        // The manager must be assigned before getUserInfo on the next line, because the val has no
        // other initializer and the request's result comes back to this object.
        mYoujiAndTaskViewManager = YoujiAndTaskViewManager(activity, this)
        mYoujiAndTaskViewManager.getUserInfo()
    }

    /**
     * Re-requests user info; the answer arrives asynchronously in getUserInfoSuccess, not as a
     * return value.
     */
    override fun requestUserInfo() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14717, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls(0), this, changeQuickRedirect, false, 14717, null, Void.TYPE)
        } else {
            mYoujiAndTaskViewManager.getUserInfo()
        }
    }

    override fun getNewPersonRewardRequest() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14718, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls(0), this, changeQuickRedirect, false, 14718, null, Void.TYPE)
        } else {
            // Passes the fixed argument 2 to the view manager's new-person reward request.
            mYoujiAndTaskViewManager.getNewPersonRewardRequest(2)
        }
    }

    /**
     * Builds a countdown dialog that cannot be closed by tapping outside; the message string is
     * formatted with countDownTime.
     */
    private fun showDestroyDialog(countDownTime: String?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(countDownTime), this, changeQuickRedirect, false, 14719, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(countDownTime), this, changeQuickRedirect, false, 14719, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        val dialog = CommonDialogFragment.newInstance()
                .setClickOutsideDismiss(false)
                .setTitle(activity!!.getString(R.string.account_destroy_countdown_time))
                .setMsg(activity!!.getString(R.string.account_destroy_dialog_hint, countDownTime))
                .setLeftBtnTxt(activity!!.getString(R.string.account_destroy_confirm_cancel))
                .setRightBtnTxt(activity!!.getString(R.string.account_destroy_confirm_confirm))
                .setOnButtonClicked(object : CommonDialogFragment.OnButtonClicked {
                    override fun onButtonClicked(fragment: DialogFragment, isLeft: Boolean) {
                        if (PatchProxy.isSupport(arrayOf<Any>(fragment, isLeft), this, AccountController.changeQuickRedirect, false, 14738, arrayOf<Class<*>>(DialogFragment::class.java, java.lang.Boolean.TYPE), Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf<Any>(fragment, isLeft), this, AccountController.changeQuickRedirect, false, 14738, arrayOf<Class<*>>(DialogFragment::class.java, java.lang.Boolean.TYPE), Void.TYPE)
                            return
                        }
                        // Only the right button calls DestroyManager.cancelDestroy with the shared
                        // view model; the left button just closes the dialog, and both buttons
                        // dismiss it.
                        if (!isLeft) {
                            DestroyManager.cancelDestroy(accountDestroyViewModel)
                        }
                        fragment.dismiss()
                    }
                })
        dialog.show(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReLoginEvent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14720, arrayOf<Class<*>>(ReLoginEvent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14720, arrayOf<Class<*>>(ReLoginEvent::class.java), Void.TYPE)
            return
        }
        YouJiRouter.routeToYouji(activity)
        MetaUserUtil.outLogin()
        AnalyticsHelper.analyticsCountEvent("event_login_invalid_dialog_show")
        youJiDialogLife.showReLoginDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSplitMsgHint(event: SplitMsgHintEvent) {
        if (PatchProxy.isSupport(arrayOf<Any>(event), this, changeQuickRedirect, false, 14721, arrayOf<Class<*>>(SplitMsgHintEvent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(event), this, changeQuickRedirect, false, 14721, arrayOf<Class<*>>(SplitMsgHintEvent::class.java), Void.TYPE)
            return
        }
        host.showSplitMsgHint(event)
        VibratorUtil.vibrateOnce(activity, 500)
        mYoujiAndTaskViewManager.confirmSplitMsg()
    }

    fun relogin(event: ReLoginEvent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14722, arrayOf<Class<*>>(ReLoginEvent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14722, arrayOf<Class<*>>(ReLoginEvent::class.java), Void.TYPE)
            return
        }
        YouJiRouter.routeToYouji(activity)
        MetaUserUtil.outLogin()
        AnalyticsHelper.analyticsCountEvent("event_login_invalid_dialog_show")
        YouJiDialogLife(activity)
                .showReLoginDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SignUpInfoEvent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14723, arrayOf<Class<*>>(SignUpInfoEvent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14723, arrayOf<Class<*>>(SignUpInfoEvent::class.java), Void.TYPE)
            return
        }
        // Any SignUpInfoEvent updates the host's sign-up button with both flags true for
        // TaskFragment; the event's contents are not read.
        host.updateButtonSignUpViewWithFragment(true, true, TaskFragment::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DestroyValidEvent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14724, arrayOf<Class<*>>(DestroyValidEvent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14724, arrayOf<Class<*>>(DestroyValidEvent::class.java), Void.TYPE)
            return
        }
        // Once the server reports the destruction as valid, the local login is cleared before
        // routing, and LoginOutEvent tells other subscribers that the user is logged out; the
        // toast says the account cancellation has taken effect.
        MetaUserUtil.outLogin()
        YouJiRouter.routeToYouji(activity)
        EventBus.getDefault().post(LoginOutEvent())
        ToastUtil.show("账号注销已生效")
    }

    /**
     * Shown when successLiveData changes; a single-button notice whose text comes only from
     * resources, so successBean is not read.
     */
    private fun showConfirmLogOffDialog(successBean: CommonBean.SuccessBean?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(successBean), this, changeQuickRedirect, false, 14725, arrayOf<Class<*>>(CommonBean.SuccessBean::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(successBean), this, changeQuickRedirect, false, 14725, arrayOf<Class<*>>(CommonBean.SuccessBean::class.java), Void.TYPE)
            return
        }
        val dialog = CommonDialogFragment.newInstance()
                .setTitle(activity!!.getString(R.string.account_destroy_destroy_cancel))
                .setMsg(activity!!.getString(R.string.account_destroy_cancel_success))
                .setSingleBtnTxt(activity!!.getString(R.string.adapter_clear_sure))
        dialog.show(activity)
    }

    private fun onNetworkFailed(failedBean: CommonBean.FailedBean?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(failedBean), this, changeQuickRedirect, false, 14726, arrayOf<Class<*>>(CommonBean.FailedBean::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(failedBean), this, changeQuickRedirect, false, 14726, arrayOf<Class<*>>(CommonBean.FailedBean::class.java), Void.TYPE)
            return
        }
        // failedBean is dereferenced with !!, so a null value from failedLiveData throws here.
        // Type 1 shows the server's errMsg; any other type shows the generic retry string.
        if (failedBean!!.type == 1) {
            ToastUtil.show(failedBean.errMsg)
        } else {
            ToastUtil.show(activity!!.getString(R.string.account_destroy_failed_retry))
        }
    }

    /**
     * Called by the lifecycle registration made in init, so a destroyed activity stops receiving
     * bus events through this controller and is no longer referenced.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14727, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls(0), this, changeQuickRedirect, false, 14727, null, Void.TYPE)
        } else {
            EventBus.getDefault().unregister(this)
            activity = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateUserInfoEvent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14728, arrayOf<Class<*>>(UpdateUserInfoEvent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14728, arrayOf<Class<*>>(UpdateUserInfoEvent::class.java), Void.TYPE)
            return
        }
        // 更新个人信息
        mYoujiAndTaskViewManager.getUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserWalletChangeEvent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14729, arrayOf<Class<*>>(UserWalletChangeEvent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14729, arrayOf<Class<*>>(UserWalletChangeEvent::class.java), Void.TYPE)
        } else {
            mYoujiAndTaskViewManager.getUserInfo()
        }
    }

    /**
     * Queries destruction status and split messages on every call; checkCpa waits until the second
     * call. For example, the first call finds isFirstCheckCpa true and skips it, then sets the
     * flag false, so the second and later calls run it.
     */
    override fun checkAccount() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14730, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls(0), this, changeQuickRedirect, false, 14730, null, Void.TYPE)
            return
        }
        DestroyManager.getDestroyInfo(accountDestroyViewModel)
        mYoujiAndTaskViewManager.getSplitMsg()
        if (!isFirstCheckCpa) {
            mYoujiAndTaskViewManager.checkCpa()
        }
        isFirstCheckCpa = false
    }

    /**
     * Runs analytics and re-queries destruction status even when info is null; only a non-null
     * info reaches the shared view model and the host.
     */
    override fun getUserInfoSuccess(info: MetaUserInfo?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(info), this, changeQuickRedirect, false, 14731, arrayOf<Class<*>>(MetaUserInfo::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(info), this, changeQuickRedirect, false, 14731, arrayOf<Class<*>>(MetaUserInfo::class.java), Void.TYPE)
            return
        }
        BuyLiveUtil.buyLiveAnalytics()
        DestroyManager.getDestroyInfo(accountDestroyViewModel)
        if (info != null) {
            // The activity is cast, and getting MetaAccountViewModel from ViewModelProviders keyed
            // on it means other parts of this activity that observe userInfo share the value set
            // below.
            val viewModel = ViewModelProviders.of(activity as FragmentActivity).get(MetaAccountViewModel::class.java)
            //初始化登录态用户信息
            viewModel.userInfo.value = info
            host.updateUserInfo(info)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginSuccessEvent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14732, arrayOf<Class<*>>(LoginSuccessEvent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14732, arrayOf<Class<*>>(LoginSuccessEvent::class.java), Void.TYPE)
            return
        }
        SharedPrefUtil.saveBoolean(activity, "is_show_task_red_point", false)
        requestUserInfo()
        RelevantAdUtil.radLoginRequest()
        KFUtils.getCheat()
        KFUtils.checkHasWithDraw()
        PushUtils.sendPushToken()
        MainHelper.checkNotifyPermission()
        AppArchiveManager.syncAllAppArchive(activity, false)
        host.requestBottomStyle()
    }

    override fun getOperationDialog(dataBean: OperationCardBean.DataBean) {
        if (PatchProxy.isSupport(arrayOf<Any>(dataBean), this, changeQuickRedirect, false, 14733, arrayOf<Class<*>>(OperationCardBean.DataBean::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(dataBean), this, changeQuickRedirect, false, 14733, arrayOf<Class<*>>(OperationCardBean.DataBean::class.java), Void.TYPE)
            return
        }
        // Operation cards reach the host only when LockLocationUtil.isHideGameLib() is false;
        // otherwise the data is dropped.
        if (!LockLocationUtil.isHideGameLib()) {
            host.showOperation(dataBean)
        }
    }

    /**
     * Returns mYouJiDialogLife when it is set, otherwise a new YouJiDialogLife bound to the
     * current activity; the new instance is not stored in the field.
     */
    private val youJiDialogLife: YouJiDialogLife
        get() {
            if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14734, null, YouJiDialogLife::class.java)) {
                return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 14734, null, YouJiDialogLife::class.java) as YouJiDialogLife
            }
            return mYouJiDialogLife ?: YouJiDialogLife(activity)
        }

    /**
     * No-op: mail status from the callback is ignored here.
     */
    override fun hasNewMail(hasNew: Boolean) {

    }

    /**
     * The next three overrides do nothing, so new-person reward hints and dialogs from the
     * callback have no effect through this controller.
     */
    override fun setLoginNewPersonRewardHint() {
    }

    override fun showLoginNewPersonRewardDialog(loginPersonRewardResponse: LoginPersonRewardResponse?) {
    }

    override fun hideLoginNewPersonRewardDialog() {
    }


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
