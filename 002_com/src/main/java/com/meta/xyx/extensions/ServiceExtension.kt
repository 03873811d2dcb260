/*
 * Tests whether a service with a given class name appears among the running services that
 * ActivityManager reports. It also offers a Service extension that asks this about the service's
 * own class. Both top-level functions share one changeQuickRedirect field for PatchProxy dispatch.
 */
package com.meta.xyx.extensions

import android.app.ActivityManager
import android.app.Service
import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun isServiceRunning(context: Context?, serviceName: String?): Boolean {
    if (PatchProxy.isSupport(arrayOf(context, serviceName), null, changeQuickRedirect, true, 3198, arrayOf(Context::class.java, String::class.java), Boolean::class.java)) {
        return PatchProxy.accessDispatch(arrayOf(context, serviceName), null, changeQuickRedirect, true, 3198, arrayOf(Context::class.java, String::class.java), Boolean::class.java) as Boolean
    } else {
        // A blank name returns false at once. A null name passes this check, since null == true is
        // false, and then matches no entry.
        if (serviceName?.trim()?.isEmpty() == true) {
            return false
        }
        return try {
            var isRunning = false;
            // A null context or a failed cast leaves manager null, and the result stays false.
            val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // The list is capped at 30 entries, so a service past that cap reads as not running.
            // On recent Android releases this call lists only the caller's own services.
            manager?.getRunningServices(30)?.let {
                if (it.isNotEmpty()) {
                    for (service in it) {
                        // The match is an exact, case-sensitive comparison with the fully
                        // qualified class name.
                        if (service.service.className.toString() == serviceName) {
                            isRunning = true
                            break
                        }
                    }
                }
            }
            isRunning
        } catch (e: Throwable) {
            false
        }
    }
}

fun Service.isRunning(): Boolean {
    if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 3199, arrayOf(Service::class.java), Boolean::class.java)) {
        return PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 3199, arrayOf(Service::class.java), Boolean::class.java) as Boolean
    } else {
        // Uses the runtime class name, so a subclass instance is matched under the subclass's own
        // name.
        return isServiceRunning(this.baseContext, this.javaClass.name)
    }
}
