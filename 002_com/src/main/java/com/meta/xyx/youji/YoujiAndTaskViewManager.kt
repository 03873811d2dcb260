package com.meta.xyx.youji

import com.example.eagleweb.shttplib.http.ErrorMessage
import com.meta.net.http.OnRequestCallback
import com.meta.net.http.core.HttpRequest
import com.meta.net.http.exception.HttpBaseException
import com.meta.xyx.lib.LibBuildConfig
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.bean.model.MetaUserInfo
import com.meta.xyx.home.presenter.InterfaceDataManager
import com.meta.xyx.http.HttpApi
import com.meta.xyx.newhome.event.SplitMsgHintEvent
import com.meta.xyx.split.bean.SplitMsg
import com.meta.xyx.task.bean.LoginPersonRewardResponse
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.youji.bean.OperationCardBean
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/** The home's account requests: the user info with the operation card, the newbie reward status, the split message. */
class YoujiAndTaskViewManager(private val activity: BaseActivity, private val callback: YoujiAndTaskDataCallback) {

    interface YoujiAndTaskDataCallback {
        fun getUserInfoSuccess(info: MetaUserInfo?)
        fun getOperationDialog(dataBean: OperationCardBean.DataBean)
        fun hasNewMail(hasNew: Boolean)
        fun setLoginNewPersonRewardHint()
        fun showLoginNewPersonRewardDialog(loginPersonRewardResponse: LoginPersonRewardResponse?)
        fun hideLoginNewPersonRewardDialog()
    }

    /** A signed-in user's info from the server, then the operation card to show over the home. */
    fun getUserInfo() {
        val user = MetaUserUtil.getCurrentUser() ?: return
        InterfaceDataManager.getUserInfo(user, object : InterfaceDataManager.Callback<MetaUserInfo> {
            override fun success(data: MetaUserInfo?) {
                callback.getUserInfoSuccess(data)
                request(HttpApi.API().operationCardList) { it.data?.firstOrNull()?.let(callback::getOperationDialog) }
            }

            override fun failed(errorMessage: ErrorMessage?) {}
        })
    }

    fun getNewPersonRewardRequest(type: Int) {
        val user = MetaUserUtil.getCurrentUser() ?: return
        request(HttpApi.API().getLoginNewPersonRewardStatus(mapOf("uuid" to user.uuId, "sessionId" to user.sessionId,
                "type" to type.toString()))) { callback.showLoginNewPersonRewardDialog(it) }
    }

    /** A split message of the user has its hint shown (see AccountController.showSplitMsgHint). */
    fun getSplitMsg() {
        val user = MetaUserUtil.getCurrentUser() ?: return
        request(HttpApi.API().getSplitMsg(LibBuildConfig.BASE_URL + "split/login/u/getSplitMsg?uuid=" + user.uuId)) {
            EventBus.getDefault().post(SplitMsgHintEvent(it))
        }
    }

    fun confirmSplitMsg() {
        val user = MetaUserUtil.getCurrentUser() ?: return
        request(HttpApi.API().getSplitMsgConfirm(LibBuildConfig.BASE_URL + "split/login/u/confirmSplitMsg?uuid=" + user.uuId)) {}
    }

    /** Refreshes the CPA tasks, whose state the server checks when they are listed. */
    fun checkCpa() {
        InterfaceDataManager.getCPAList(null)
    }

    private fun <T> request(call: Call<T>, done: (T) -> Unit) {
        HttpRequest.create(call).bind(activity).call(object : OnRequestCallback<T>() {
            override fun onSuccess(data: T?) {
                if (data != null && !activity.isFinishing) done(data)
            }

            override fun onFailed(e: HttpBaseException?) {}
        })
    }
}
