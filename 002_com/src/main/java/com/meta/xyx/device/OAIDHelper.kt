/*
 * Starts the OAID SDK on Android 10 and later, and reads an OAID back from MetaKV. getOAID never
 * queries the SDK itself, so what it returns depends only on what MetaKV.getOaId holds at that
 * moment.
 */
package com.meta.xyx.device

import android.content.Context
import android.os.Build

import com.bun.miitmdid.core.JLibrary
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.mmkv.MetaKV

object OAIDHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun init(context: Context) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, false, 2821, arrayOf(Context::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(context), this, changeQuickRedirect, false, 2821, arrayOf(Context::class.java), Void.TYPE)
        } else {
            // Only API 29 (Q) and above take this path. Below that, init does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // InitEntry runs before acquireOaId; if it throws, acquireOaId is skipped.
                try {
                    JLibrary.InitEntry(context)
                    MiitHelper.acquireOaId(context)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getOAID(): String {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 2822, null, String::class.java)) {
            return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, false, 2822, null, String::class.java) as String
        } else {
            return MetaKV.getOaId()
        }
    }
}
