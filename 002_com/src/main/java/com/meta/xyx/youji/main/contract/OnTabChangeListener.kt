package com.meta.xyx.youji.main.contract

/**
 * Single-method listener invoked on a tab change, passing no details about it.
 */
interface OnTabChangeListener {
    fun onTabChange()
}
