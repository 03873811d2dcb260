package com.meta.xyx.youji.main.contract

import android.support.v4.app.Fragment

/**
 * Callbacks a toolbar makes into its host: showCollarRedDialog, sign-up button styling, and
 * selecting a tab by fragment class.
 */
interface IToolbarHost {
    fun showCollarRedDialog()
    fun updateButtonSignUpView(isPress: Boolean, white: Boolean)
    fun selectTab(clazz: Class<out Fragment>, smoothly: Boolean): Boolean
}
