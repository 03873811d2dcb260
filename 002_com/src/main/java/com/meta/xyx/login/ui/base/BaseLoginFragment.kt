/*
 * Provides the shared base for login screens. A subclass supplies the layout, and after the view
 * is created the preInit, initView and initViewModel hooks run in that order. Subclasses also get
 * ready-made actions: route to the phone or login-choose screen and finish the host activity,
 * start QQ or WeChat login through a lazily created LoginViewModel after a network check, send
 * analytics events, and warn about an account that is being destroyed. Each non-trivial method
 * first asks PatchProxy whether changeQuickRedirect handles it, and if so it delegates and skips
 * its own body.
 */
package com.meta.xyx.login.ui.base

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import bridge.call.MetaCore

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.analytics.core.Analytics
import com.meta.xyx.R
import com.meta.xyx.base.BaseFragment
import com.meta.xyx.bean.model.MetaUserInfo
import com.meta.xyx.dialog.CommonDialogFragment
import com.meta.xyx.login.router.LoginRouter
import com.meta.xyx.login.viewmodel.LoginViewModel
import com.meta.xyx.utils.NetworkUtil

/**
 * Subclasses must implement obtainLayoutResource, and may override the empty hooks.
 * hasMultiFragment is fixed to false for every login screen.
 */
abstract class BaseLoginFragment : BaseFragment() {

    companion object {

        /**
         * Shared by all instances and by the anonymous dialog listener below. Every PatchProxy
         * check in this class receives this object, and JvmField exposes it as a plain static
         * field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun hasMultiFragment(): Boolean { return false }

    abstract fun obtainLayoutResource(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // PatchProxy guard: if isSupport reports a handler for this method id, accessDispatch
        // produces the result and the inflation below is skipped. The same pattern opens each
        // method here.
        if (PatchProxy.isSupport(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 4913, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 4913, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java) as View
        }
        val layoutResource = obtainLayoutResource()
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(layoutResource, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 4914, arrayOf(View::class.java, Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 4914, arrayOf(View::class.java, Bundle::class.java), Void.TYPE)
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The order matters: preInit runs before views are set up, and initViewModel runs last, so
        // anything it observes can update views that already exist.
        preInit()
        initView()
        initViewModel()
    }

    open fun preInit() {
    }

    open fun initView() {
    }

    open fun initViewModel() {
    }

    override fun fetchData() {
    }


    /**
     * Created on first access and scoped to this fragment, so repeated reads and configuration
     * changes share one LoginViewModel. The first read must happen while the fragment is attached,
     * or ViewModelProviders fails.
     */
    private val loginViewModelDelegate = lazy {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this@BaseLoginFragment, changeQuickRedirect, false, 4924, null, LoginViewModel::class.java)) {
            return@lazy PatchProxy.accessDispatch(arrayOf<Any?>(), this@BaseLoginFragment, changeQuickRedirect, false, 4924, null, LoginViewModel::class.java) as LoginViewModel
        }
        ViewModelProviders.of(this@BaseLoginFragment).get(LoginViewModel::class.java)
    }

    protected val loginViewModel: LoginViewModel
        get() {
            if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 4912, null, LoginViewModel::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 4912, null, LoginViewModel::class.java) as LoginViewModel
            }
            return loginViewModelDelegate.value
        }

    /**
     * The QQ and WeChat methods call showLoading but never hideLoading, so a subclass must hide
     * its own indicator once a login result arrives.
     */
    open fun showLoading() {}

    open fun hideLoading() {}


    /**
     * loginType is passed unchanged to the router, with "default" when the caller omits it. If the
     * fragment is detached, nothing happens; otherwise the host activity finishes after the phone
     * login screen starts.
     */
    protected fun loginByPhone(loginType: String = "default") {
        if (PatchProxy.isSupport(arrayOf(loginType), this, changeQuickRedirect, false, 4915, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(loginType), this, changeQuickRedirect, false, 4915, arrayOf(String::class.java), Void.TYPE)
            return
        }
        val activity = this.activity
        if (activity != null) {
            LoginRouter.startPhoneLogin(activity, loginType)
            activity.finish()
        }
    }

    protected open fun loginByQQ() {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 4916, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(), this, changeQuickRedirect, false, 4916, null, Void.TYPE)
            return
        }
        // The network is checked against the MetaCore context rather than the activity. When it
        // fails, only a toast is shown and no loading state starts.
        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            toast("当前网络不可用")
            return
        }
        showLoading()
        // activity may be null here, because this path does not check whether the fragment is
        // attached.
        loginViewModel.loginByQQ(this.activity)
    }

    protected open fun loginByWeChat() {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 4917, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(), this, changeQuickRedirect, false, 4917, null, Void.TYPE)
            return
        }
        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            toast("当前网络不可用")
            return
        }
        showLoading()
        loginViewModel.loginByWeChat()
    }

    protected fun finish() {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 4918, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(), this, changeQuickRedirect, false, 4918, null, Void.TYPE)
            return
        }
        this.activity?.finish()
    }

    /**
     * Example: analyticsSend("evt", mapOf("a" to "1")) puts a=1 on the kind and then sends it,
     * while an empty map sends the bare event.
     */
    protected fun analyticsSend(event: String, map: Map<String, String> = mapOf()) {
        if (PatchProxy.isSupport(arrayOf(event, map), this, changeQuickRedirect, false, 4919, arrayOf(String::class.java, Map::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(event, map), this, changeQuickRedirect, false, 4919, arrayOf(String::class.java, Map::class.java), Void.TYPE)
            return
        }
        val kind = Analytics.kind(event)
        map.forEach { (key, value) ->
            kind.put(key, value)
        }
        kind.send()
    }


    /**
     * leftDay fills the placeholder in the rejection message. The dialog ignores taps outside it,
     * so its single button is the only way to close it. A detached fragment shows nothing.
     */
    protected fun onLoginFailedDestroy(leftDay: Int) {
        if (PatchProxy.isSupport(arrayOf<Any?>(leftDay), this, changeQuickRedirect, false, 4920, arrayOf(Integer::class.javaPrimitiveType!!), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(leftDay), this, changeQuickRedirect, false, 4920, arrayOf(Integer::class.javaPrimitiveType!!), Void.TYPE)
            return
        }
        val activity = this.activity
        if (activity != null) {
            CommonDialogFragment.newInstance()
                    .setClickOutsideDismiss(false)
                    .setTitle(activity.getString(R.string.account_destroy_exception))
                    .setMsg(activity.getString(R.string.account_destroy_reject_login, leftDay))
                    .setSingleBtnTxt(activity.getString(R.string.account_destroy_confirm_knew))
                    .setOnButtonClicked(object : CommonDialogFragment.OnButtonClicked{
                        override fun onButtonClicked(fragment: DialogFragment, confirm: Boolean) {
                            // Inside this anonymous listener, this is the listener and not the
                            // fragment, but changeQuickRedirect still resolves to the companion
                            // field.
                            if (PatchProxy.isSupport(arrayOf<Any>(fragment, confirm), this, changeQuickRedirect, false, 4925, arrayOf(DialogFragment::class.java, Boolean::class.java), Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(arrayOf<Any>(fragment, confirm), this, changeQuickRedirect, false, 4925, arrayOf(DialogFragment::class.java, Boolean::class.java), Void.TYPE)
                                return
                            }
                            fragment.dismiss()
                        }
                    })
                    .show(activity)
        }
    }


    /**
     * user may be null while guest is required, and both go to the login-choose screen together
     * with loginType. As with phone login, the host activity finishes only when the fragment is
     * attached.
     */
    protected fun enterLoginChoose(guest: MetaUserInfo, user: MetaUserInfo?, loginType: String = "default") {
        if (PatchProxy.isSupport(arrayOf(guest, user, loginType), this, changeQuickRedirect, false, 4921, arrayOf(MetaUserInfo::class.java, MetaUserInfo::class.java, String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(guest, user, loginType), this, changeQuickRedirect, false, 4921, arrayOf(MetaUserInfo::class.java, MetaUserInfo::class.java, String::class.java), Void.TYPE)
            return
        }
        val activity = this.activity
        if (activity != null) {
            LoginRouter.startLoginChoose(activity, guest, user, loginType)
            activity.finish()
        }


    }

    /**
     * Only the superclass behaviour runs; nothing view-bound is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
