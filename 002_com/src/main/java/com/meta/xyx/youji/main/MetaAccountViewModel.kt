/*
 * Hands UI code the shared MetaUserInfoLiveData singleton, so every instance of this ViewModel
 * observes the same user info.
 */
package com.meta.xyx.youji.main

import android.arch.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect

class MetaAccountViewModel : ViewModel() {
    val userInfo = MetaUserInfoLiveData.get()

    companion object {
        @JvmStatic var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
