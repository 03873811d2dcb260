/*
 * Represents an API call that timed out, identified by its URL alone, as a case of the sealed
 * ApiErrorInfo. Two timeouts for the same URL are equal and hash alike, so they collapse into one
 * entry when used in sets or as map keys. Each override defers to a Robust patch first.
 */
package com.meta.xyx.apimonitor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.log.L

class ApiErrorTimeout(url: String) : ApiErrorInfo(url) {

    override fun equals(other: Any?): Boolean {
        if (PatchProxy.isSupport(arrayOf(other), this, changeQuickRedirect, false, 293, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOf(other), this, changeQuickRedirect, false, 293, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType) as Boolean
        }
        if (this === other) return true
        // Because exact classes are compared, an ApiErrorCode with the same URL is never equal to
        // a timeout.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ApiErrorInfo
        return url == that.url
    }

    override fun hashCode(): Int {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 294, null, Int::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 294, null, Int::class.javaPrimitiveType) as Int
        }
        // Only the URL counts here, which matches equals, so equal timeouts share url.hashCode().
        return url.hashCode()
    }

    override fun toString(): String {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 295, null, String::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 295, null, String::class.java) as String
        }
        // Debug text puts two spaces between class name and URL, as in "ApiErrorTimeout  /path",
        // and release builds use the default class@hash text.
        return if (L.isDebug()) {
            javaClass.simpleName + "  " + url
        } else super.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
