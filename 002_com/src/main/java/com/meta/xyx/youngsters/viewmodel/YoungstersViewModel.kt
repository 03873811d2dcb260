/*
 * Runs the youngsters-mode password screens: getNext sets a password through two matching entries,
 * and verifyPwd checks the stored one to leave the mode. Results come back as 1 for setting and 2
 * for verifying on successLiveData or failedLiveData, and each success posts a
 * YoungstersModeChangeEvent, true on entering and false on leaving.
 */
package com.meta.xyx.youngsters.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import bridge.call.MetaCore

import com.meta.xyx.youngsters.bean.YoungstersPwdMode
import com.meta.xyx.youngsters.event.YoungstersModeChangeEvent
import com.meta.xyx.youngsters.utils.YoungstersUtil

import org.greenrobot.eventbus.EventBus

class YoungstersViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Empty means no first entry is pending.
     */
    private var lastPassword = ""

    val passwordModeLiveData = MutableLiveData<YoungstersPwdMode>()
    val successLiveData = MutableLiveData<Int>()
    val failedLiveData = MutableLiveData<Int>()

    // Empty input starts setup, the first entry asks for confirmation, the second must match it
    fun getNext(password: String = "") {
        when {
            TextUtils.isEmpty(password) -> {
                passwordModeLiveData.value = YoungstersPwdMode.FirstSetMode(MetaCore.getContext())
                // Resets to empty, so restarting setup drops any pending first entry.
                lastPassword = password
            }
            TextUtils.isEmpty(lastPassword) -> {
                passwordModeLiveData.value = YoungstersPwdMode.SecondSetMode(MetaCore.getContext())
                lastPassword = password
            }
            // A mismatch keeps lastPassword, so the next try is compared with the first entry
            // again.
            lastPassword == password -> {
                successLiveData.value = 1
                YoungstersUtil.savePassword(password)
                EventBus.getDefault().post(YoungstersModeChangeEvent(true))
            }
            else -> failedLiveData.value = 1
        }
    }

    fun getVerifyPwd() {
        passwordModeLiveData.value = YoungstersPwdMode.VerifyPwdMode(MetaCore.getContext())
    }

    fun verifyPwd(password: String) {
        if (YoungstersUtil.verifyPassword(password)) {
            successLiveData.value = 2
            YoungstersUtil.clearPassword()
            EventBus.getDefault().post(YoungstersModeChangeEvent(false))
        } else {
            failedLiveData.value = 2
        }
    }
}
