/*
 * Represents an API failure that came back with a numeric code, as one case of the sealed
 * ApiErrorInfo. Two instances are equal only when both the URL and the code match. Every override
 * first lets a Robust patch answer through PatchProxy, then falls back to its own logic.
 */
package com.meta.xyx.apimonitor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.log.L
import java.util.Arrays

class ApiErrorCode(url: String, code: Int) : ApiErrorInfo(url) {
    val code: Int

    override fun equals(other: Any?):Boolean {
        // When a patch is installed in changeQuickRedirect and takes this call, its result is
        // returned and the code below never runs.
        if (PatchProxy.isSupport(arrayOf(other), this, changeQuickRedirect, false, 290, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOf(other), this, changeQuickRedirect, false, 290, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as Boolean
        }
        if (this === other) return true
        // Comparing exact classes keeps an ApiErrorCode from ever equalling an ApiErrorTimeout
        // with the same URL.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ApiErrorCode
        return if (code != that.code) false else url == that.url
    }

    override fun hashCode():Int {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 291, null, Int::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 291, null, Int::class.javaPrimitiveType) as Int
        }
        // The hash is built as 31*(31+urlHash)+code, for example 1365+31*urlHash for code 404, and
        // it wraps on Int overflow.
        return Arrays.hashCode(arrayOf<Any>(url, code))
    }

    override fun toString():String {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 292, null, String::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 292, null, String::class.java) as String
        }
        // Debug builds print something like "ApiErrorCode /path 500", and other builds fall back
        // to the default class@hash text.
        return if (L.isDebug()) {
            javaClass.simpleName + " " + url + " " + code
        } else super.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.code = code
    }

}
