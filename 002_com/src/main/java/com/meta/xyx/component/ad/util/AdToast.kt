/*
 * Shows a short toast from any thread by posting it to the main looper, after the same PatchProxy
 * redirect check the other helpers use.
 */
package com.meta.xyx.component.ad.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdToast {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun toast(context: Context, text: String) {
            if (PatchProxy.isSupport(arrayOf(context, text), this, changeQuickRedirect, false, 2075, arrayOf(Context::class.java, String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(context, text), this, changeQuickRedirect, false, 2075, arrayOf(Context::class.java, String::class.java), Void.TYPE)
            } else {
                // Posting keeps Toast creation on the main thread even when toast is called from a
                // background thread. The toast appears once the main thread reaches the posted
                // task.
                val mainHandler = Handler(Looper.getMainLooper());
                mainHandler.post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() };
            }
        }
    }
}
