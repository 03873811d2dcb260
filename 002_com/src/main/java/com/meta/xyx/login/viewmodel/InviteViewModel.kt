/*
 * Looks up the user behind an invite code through InterfaceDataManager and publishes the answer to
 * observers through inviteUserLiveData. getSplitUserInfoWithCode returns at once, and the callback
 * later posts only a non-null response whose returnType equals "SUCCESS". Failures and other
 * return types leave the LiveData as it was. Each method first asks PatchProxy whether
 * changeQuickRedirect supplies a replacement; if it does, the call is handed over and the method's
 * own body is skipped.
 */
package com.meta.xyx.login.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.example.eagleweb.shttplib.http.ErrorMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.home.presenter.InterfaceDataManager
import com.meta.xyx.split.bean.SplitInviteUserInfo

class InviteViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the last inviter that was resolved successfully; a failed or unsuccessful lookup posts
     * nothing, so observers keep seeing the value from an earlier code.
     */
    val inviteUserLiveData = MutableLiveData<SplitInviteUserInfo>()

    fun getSplitUserInfoWithCode(inviteCode: String?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(inviteCode), this, changeQuickRedirect, false, 5022,
                        arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(inviteCode), this, changeQuickRedirect, false, 5022,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        InterfaceDataManager.getSplitUserInfoWithCode(inviteCode, object : InterfaceDataManager.Callback<SplitInviteUserInfo> {
            override fun success(data: SplitInviteUserInfo?) {
                if (PatchProxy.isSupport(arrayOf<Any?>(data), this, changeQuickRedirect, false, 5023,
                                arrayOf<Class<*>>(SplitInviteUserInfo::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any?>(data), this, changeQuickRedirect, false, 5023,
                            arrayOf<Class<*>>(SplitInviteUserInfo::class.java), Void.TYPE)
                    return
                }
                // A null returnType simply compares false here. setValue must run on the main
                // thread, so this relies on the callback arriving there.
                if (data != null && "SUCCESS" == data.returnType) {
                    inviteUserLiveData.setValue(data)
                }
            }

            override fun failed(errorMessage: ErrorMessage) {
                if (PatchProxy.isSupport(arrayOf<Any?>(errorMessage), this, changeQuickRedirect, false, 5024,
                                arrayOf<Class<*>>(ErrorMessage::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any?>(errorMessage), this, changeQuickRedirect, false, 5024,
                            arrayOf<Class<*>>(ErrorMessage::class.java), Void.TYPE)
                    return
                }
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
