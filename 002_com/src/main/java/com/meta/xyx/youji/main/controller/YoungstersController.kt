/*
 * Implements IYoungstersController by passing the given activity, which may be null, straight to
 * YoungstersDialogUtil.show.
 */
package com.meta.xyx.youji.main.controller

import android.support.v4.app.FragmentActivity

import com.meta.xyx.youji.main.contract.IYoungstersController
import com.meta.xyx.youngsters.ui.dialog.YoungstersDialogUtil

/**
 * 显示青少年模式弹窗
 */
class YoungstersController : IYoungstersController {
    override fun showDialog(activity: FragmentActivity?) {
        YoungstersDialogUtil.show(activity)
    }
}
