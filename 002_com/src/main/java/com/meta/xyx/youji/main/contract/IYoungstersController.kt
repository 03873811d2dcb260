package com.meta.xyx.youji.main.contract

import android.support.v4.app.FragmentActivity

/**
 * Shows a dialog for the given activity, which callers may pass as null.
 */
interface IYoungstersController {
    fun showDialog(activity: FragmentActivity?)
}
