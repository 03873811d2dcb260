/*
 * Reads a game package name from an Intent extra and, when it is present, opens that game through
 * LibMActivityManagerHelper. checkShouldBackToGame only reports whether the extra is set.
 * checkAndBackToGame repeats the same test before navigating, so callers need not call the first
 * before the second.
 */
package com.meta.xyx.game

import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.utils.LibMActivityManagerHelper

/**
 * Both functions read this key, so the sender must put the package name under exactly this name.
 */
const val BACK_GAME_PACKAGE_NAME = "web_back_game_package_name"

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun checkShouldBackToGame(intent: Intent): Boolean {
    if (PatchProxy.isSupport(arrayOf(intent), null, changeQuickRedirect, true, 3558, arrayOf(Intent::class.java), Boolean::class.java)) {
        return PatchProxy.accessDispatch(arrayOf(intent), null, changeQuickRedirect, true, 3558, arrayOf(Intent::class.java), Boolean::class.java) as Boolean
    } else {
        // A missing extra becomes an empty string, so absent and empty values both give false.
        val packageName = intent.getStringExtra(BACK_GAME_PACKAGE_NAME) ?: ""
        return packageName.isNotEmpty()
    }
}

fun checkAndBackToGame(intent: Intent) {
    if (PatchProxy.isSupport(arrayOf(intent), null, changeQuickRedirect, true, 3559, arrayOf(Intent::class.java), Void.TYPE)) {
        PatchProxy.accessDispatchVoid(arrayOf(intent), null, changeQuickRedirect, true, 3559, arrayOf(Intent::class.java), Void.TYPE)
    } else {
        val packageName = intent.getStringExtra(BACK_GAME_PACKAGE_NAME) ?: ""
        // Uses the same emptiness rule as checkShouldBackToGame, so the two agree on every intent.
        // Change both together.
        if (packageName.isNotEmpty()) {
            LibMActivityManagerHelper.gotoPlayGameActivity(packageName)
        }
    }
}
