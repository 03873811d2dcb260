/*
 * Holds strings describing a device and app install, set by the constructor and changed through
 * setters. Five properties have setters that first ask PatchProxy about the shared
 * changeQuickRedirect in the companion object. When a patch takes the call, the value is handed to
 * PatchProxy.accessDispatchVoid and is not stored here. Only uuid is nullable, and it has a plain
 * setter.
 */
package com.meta.xyx.utils.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The property initializers write the constructor values straight into the backing fields, so
 * these values never go through the patch checks in the setters.
 */
class SoftInfo(uuid: String?, versionCode: String, channel: String, phoneModel: String, osVersion: String, kerelVersion: String) {
    var uuid = uuid
    var versionCode = versionCode
        set(value) {
            // The five setters differ only in the numeric id they pass with the String parameter
            // type.
            if (PatchProxy.isSupport(arrayOf<Any>(value), this, changeQuickRedirect, false, 11483, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(value), this, changeQuickRedirect, false, 11483, arrayOf<Class<*>>(String::class.java), Void.TYPE)
                return
            }
            // Reached only when isSupport returned false.
            field = value
        }
    var channel = channel
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any>(value), this, changeQuickRedirect, false, 11484, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(value), this, changeQuickRedirect, false, 11484, arrayOf<Class<*>>(String::class.java), Void.TYPE)
                return
            }
            field = value
        }
    var phoneModel = phoneModel
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any>(value), this, changeQuickRedirect, false, 11485, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(value), this, changeQuickRedirect, false, 11485, arrayOf<Class<*>>(String::class.java), Void.TYPE)
                return
            }
            field = value
        }
    var osVersion = osVersion
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any>(value), this, changeQuickRedirect, false, 11486, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(value), this, changeQuickRedirect, false, 11486, arrayOf<Class<*>>(String::class.java), Void.TYPE)
                return
            }
            field = value
        }
    var kerelVersion = kerelVersion
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any>(value), this, changeQuickRedirect, false, 11487, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(value), this, changeQuickRedirect, false, 11487, arrayOf<Class<*>>(String::class.java), Void.TYPE)
                return
            }
            field = value
        }

    /**
     * One field serves all instances, so setting it affects the setters of every SoftInfo.
     */
    companion object {
        /**
         * Patch SDK
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
