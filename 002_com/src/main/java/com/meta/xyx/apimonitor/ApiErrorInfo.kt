/*
 * Sealed base for API error kinds, holding the request URL that each subclass compares on.
 */
package com.meta.xyx.apimonitor

import com.meituan.robust.ChangeQuickRedirect

sealed class ApiErrorInfo protected constructor(url: String) {
    val url: String

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.url = url
    }
}
