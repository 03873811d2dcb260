package com.meta.xyx.youji.main.contract

import android.view.View
import android.widget.TextView
import com.meta.xyx.bean.model.MetaUserInfo

/**
 * Toolbar control: show, hide, message icon and user info. tvWithdraw is always present, while
 * walletView may be null.
 */
interface IToolbarController {
    fun hideToolbar()
    fun showToolbar()
    fun updateMsgIcon()
    fun updateUserInfo(info: MetaUserInfo?)

    val tvWithdraw: TextView
    val walletView: View?
}
