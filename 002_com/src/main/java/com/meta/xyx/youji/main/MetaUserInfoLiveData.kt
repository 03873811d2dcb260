/*
 * Keeps one lazily created MutableLiveData of MetaUserInfo that all callers share, so a user-info
 * value set through it reaches every observer.
 */
package com.meta.xyx.youji.main

import android.arch.lifecycle.MutableLiveData
import android.support.annotation.MainThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.bean.model.MetaUserInfo

class MetaUserInfoLiveData : MutableLiveData<MetaUserInfo>() {

    companion object {
        @JvmStatic var changeQuickRedirect: ChangeQuickRedirect? = null

        private lateinit var sInstance: MetaUserInfoLiveData

        @MainThread
        fun get(): MetaUserInfoLiveData {
            // If Robust's PatchProxy reports a redirect for get(), the patched result is returned
            // and the body below is skipped.
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 14710, null, MetaUserInfoLiveData::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 14710, null, MetaUserInfoLiveData::class.java) as MetaUserInfoLiveData
            } else {
                // Creates the instance on first call and reuses it afterwards; the check is
                // unsynchronized, which is why callers must stay on the main thread.
                sInstance = if (::sInstance.isInitialized) {
                    sInstance
                } else {
                    MetaUserInfoLiveData()
                }
                return sInstance
            }
        }
    }
}
