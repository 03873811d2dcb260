package com.meta.xyx.youji

import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.viewimpl.accountdestroy.viewmodel.AccountDestroyViewModel

/** The home's side of an account destroy: its countdown is asked for, and it can be cancelled, for a bound phone. */
object DestroyManager {
    @JvmStatic
    fun getDestroyInfo(viewModel: AccountDestroyViewModel?) {
        phone()?.let { viewModel?.getDestroyInfo(it) }
    }

    @JvmStatic
    fun cancelDestroy(viewModel: AccountDestroyViewModel?) {
        phone()?.let { viewModel?.cancelAccountDestroy(it) }
    }

    private fun phone(): String? =
            if (MetaUserUtil.isLogin()) MetaUserUtil.getCurrentUser()?.phoneNumber?.takeIf { it.isNotEmpty() } else null
}
