package com.meta.xyx.youji.main.contract

import android.support.v4.app.Fragment

/**
 * Lets the guide ask its host to switch to a fragment's tab; the Boolean reports the result.
 */
interface IMainGuideHost {
    fun selectTab(clazz: Class<out Fragment>, smoothly: Boolean): Boolean
}
