/*
 * Provides a fixed log tag and level-named log entry points for the ad module, with every call
 * routed first through PatchProxy. Each method asks PatchProxy.isSupport whether
 * changeQuickRedirect supplies a replacement; if it does, the call is dispatched there and its
 * result returned. Otherwise getTAG returns the stored tag and join formats its arguments into one
 * string.
 */
package com.meta.xyx.component.ad.util

import android.text.TextUtils
import android.util.Log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdLog {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private var TAG = "MetaAd"

        fun getTAG(): String {
            if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 2053, null, String::class.java)) {
                return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, false, 2053, null, String::class.java) as String
            } else {
                return TAG
            }
        }

        /**
         * Turns each argument into text and joins them with "; ". For example, join("a", null, 3)
         * gives "a; null; 3", and no arguments give an empty string.
         */
        private fun join(vararg args: Any?): String {
            if (PatchProxy.isSupport(arrayOf(args), this, changeQuickRedirect, false, 2059, arrayOf(Array<Any>::class.java), String::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(args), this, changeQuickRedirect, false, 2059, arrayOf(Array<Any>::class.java), String::class.java) as String
            } else {
                val strs = arrayOfNulls<String>(args.size)
                for (i in args.indices) {
                    // A Throwable is written as its full stack trace after a fixed label, not as
                    // its short toString.
                    if (args[i] is Throwable) {
                        strs[i] = "已捕获异常：" + Log.getStackTraceString(args[i] as Throwable?)
                        continue
                    }
                    // The outer toString on a nullable receiver turns a null argument into the
                    // text "null", so no slot stays null.
                    strs[i] = args[i]?.toString().toString()
                }
                return TextUtils.join("; ", strs)
            }
        }

        // The log methods are no-ops; nothing is written to logcat.
        fun v(vararg args: Any?) {
            // The vararg array is wrapped once more so the replacement receives it as a single
            // Array parameter. With no replacement the call does nothing.
            if (PatchProxy.isSupport(arrayOf(args), this, changeQuickRedirect, false, 2054, arrayOf(Array<Any>::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(args), this, changeQuickRedirect, false, 2054, arrayOf(Array<Any>::class.java), Void.TYPE)
            }
        }

        /**
         * Same dispatch-only shape as v, with its own constant passed to PatchProxy.
         */
        fun d(vararg args: Any?) {
            if (PatchProxy.isSupport(arrayOf(args), this, changeQuickRedirect, false, 2055, arrayOf(Array<Any>::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(args), this, changeQuickRedirect, false, 2055, arrayOf(Array<Any>::class.java), Void.TYPE)
            }
        }

        fun i(vararg args: Any?) {
            if (PatchProxy.isSupport(arrayOf(args), this, changeQuickRedirect, false, 2056, arrayOf(Array<Any>::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(args), this, changeQuickRedirect, false, 2056, arrayOf(Array<Any>::class.java), Void.TYPE)
            }
        }

        fun w(vararg args: Any?) {
            if (PatchProxy.isSupport(arrayOf(args), this, changeQuickRedirect, false, 2057, arrayOf(Array<Any>::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(args), this, changeQuickRedirect, false, 2057, arrayOf(Array<Any>::class.java), Void.TYPE)
            }
        }

        fun e(vararg args: Any?) {
            if (PatchProxy.isSupport(arrayOf(args), this, changeQuickRedirect, false, 2058, arrayOf(Array<Any>::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(args), this, changeQuickRedirect, false, 2058, arrayOf(Array<Any>::class.java), Void.TYPE)
            }
        }
    }
}
