/*
 * Lists callbacks into the account host: user info that may be null, bottom styling, sign-up
 * button state tied to a fragment class, operation cards and split-message hints.
 */
package com.meta.xyx.youji.main.contract

import android.support.v4.app.Fragment
import com.meta.xyx.bean.model.MetaUserInfo
import com.meta.xyx.newhome.event.SplitMsgHintEvent
import com.meta.xyx.youji.bean.OperationCardBean

interface IAccountHost {
    fun updateUserInfo(info: MetaUserInfo?)
    fun requestBottomStyle()
    fun updateButtonSignUpViewWithFragment(isPress: Boolean, white: Boolean, clazz: Class<out Fragment>)
    fun showOperation(bean: OperationCardBean.DataBean?)
    fun showSplitMsgHint(event: SplitMsgHintEvent)
}
