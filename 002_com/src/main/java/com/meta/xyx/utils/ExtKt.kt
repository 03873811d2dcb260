/*
 * Top-level helpers, exposed to Java as the class ExtKt: typed Bundle setters, a main-thread
 * check, a catch-all runner, debug-only logging, choosing a value from a Boolean, and View
 * visibility and click shortcuts. The Bundle, thread, catch and log helpers first ask PatchProxy
 * whether a patch in the shared changeQuickRedirect should handle the call. The Boolean, View and
 * click helpers always run their own code.
 */
@file:JvmName("ExtKt")

package com.meta.xyx.utils

import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.utils.listener.OnAntiViolenceClickListener

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

const val QWW_TAG = "wqq"

/**
 * Shared by every patchable function in this file. They pass a null receiver and the static flag
 * set to true, because top-level functions have no instance.
 */
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Always returns false, so loge never writes anything.
 */
fun isDebugBuild(): Boolean {
    return false
}

/**
 * The overloads are chosen by the value's type. A null key is passed on to the Bundle unchanged.
 */
fun Bundle.set(key: String?, value: Boolean) {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, 10489, arrayOf(Bundle::class.java, String::class.java, java.lang.Boolean.TYPE), Void.TYPE)) {
        PatchProxy.accessDispatchVoid(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, 10489, arrayOf(Bundle::class.java, String::class.java, java.lang.Boolean.TYPE), Void.TYPE)
    } else {
        putBoolean(key, value)
    }
}

fun Bundle.set(key: String?, value: String?) {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, 10490, arrayOf(Bundle::class.java, String::class.java, String::class.java), Void.TYPE)) {
        PatchProxy.accessDispatchVoid(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, 10490, arrayOf(Bundle::class.java, String::class.java, String::class.java), Void.TYPE)
    } else {
        putString(key, value)
    }
}

fun Bundle.set(key: String?, value: Int) {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, 10491, arrayOf(Bundle::class.java, String::class.java, Integer.TYPE), Void.TYPE)) {
        PatchProxy.accessDispatchVoid(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, 10491, arrayOf(Bundle::class.java, String::class.java, Integer.TYPE), Void.TYPE)
    } else {
        putInt(key, value)
    }
}

/**
 * Compares thread names, not thread objects, so a worker thread that shares the main thread's name
 * also counts as main.
 */
fun isMainThread(): Boolean {
    if (PatchProxy.isSupport(arrayOf<Any>(), null, changeQuickRedirect, true, 10492, null, java.lang.Boolean.TYPE)) {
        return PatchProxy.accessDispatch(arrayOf<Any>(), null, changeQuickRedirect, true, 10492, null, java.lang.Boolean.TYPE) as Boolean
    } else {
        return TextUtils.equals(Looper.getMainLooper().thread.name, Thread.currentThread().name)

    }
}

/**
 * Catches every Throwable, Errors included, prints its stack trace and then hands it to callBlock,
 * which by default does nothing. Nothing is rethrown: tryCatch { error("x") } returns normally.
 */
fun tryCatch(callBlock: (Throwable) -> Unit = {}, tryBlock: () -> Unit) {
    if (PatchProxy.isSupport(arrayOf<Any>(callBlock, tryBlock), null, changeQuickRedirect, true, 10493, arrayOf(Function1::class.java, Function0::class.java), Void.TYPE)) {
        PatchProxy.accessDispatchVoid(arrayOf<Any>(callBlock, tryBlock), null, changeQuickRedirect, true, 10493, arrayOf(Function1::class.java, Function0::class.java), Void.TYPE)
    } else {
        try {
            tryBlock()
        } catch (e: Throwable) {
            e.printStackTrace()
            callBlock(e)
        }
    }
}

/**
 * TAG defaults to QWW_TAG. Because isDebugBuild returns false, content is always dropped.
 */
fun loge(TAG: String = QWW_TAG, content: String) {
    if (PatchProxy.isSupport(arrayOf<Any>(TAG, content), null, changeQuickRedirect, true, 10494, arrayOf(String::class.java, String::class.java), Void.TYPE)) {
        PatchProxy.accessDispatchVoid(arrayOf<Any>(TAG, content), null, changeQuickRedirect, true, 10494, arrayOf(String::class.java, String::class.java), Void.TYPE)
    } else {
        if (isDebugBuild()) {
            Log.d(TAG, content)
        }
    }
}

/**
 * Both arguments are evaluated before the choice is made. For example, true.then("a") gives "a",
 * false.then("a") gives null, and false.then(1, 2) gives 2.
 */
fun <T> Boolean.then(params: T?): T? = if (this) params else null
fun <T> Boolean.then(valid: T, invalid: T): T = if (this) valid else invalid

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Returns true for both VISIBLE and INVISIBLE.
 */
fun View.isNotGone(): Boolean = visibility != View.GONE

/**
 * Runs event on a click unless any such listener fired in the last 600 ms.
 */
fun View.setOnAntiViolenceClickListener(event: (View) -> Unit) {
    // Each call wraps event in a new listener and replaces any click listener already set, because
    // a View keeps only one.
    setOnClickListener(OnAntiViolenceClickListener(event))
}
