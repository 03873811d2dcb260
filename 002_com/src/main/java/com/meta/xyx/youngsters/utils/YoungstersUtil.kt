/*
 * Keeps youngsters-mode state in a dedicated MMKV store: whether the mode is on, a hashed
 * password, and when the notice was last shown. It also holds the remote toggle and guide checks
 * that gate the notice. Setting or clearing the password is what switches the mode on or off.
 */
package com.meta.xyx.youngsters.utils

import com.meta.plugin.loader.utils.Hash
import com.meta.xyx.toggle.ToggleControl
import com.meta.xyx.utils.DateUtil
import com.meta.xyx.utils.LockLocationUtil
import com.meta.xyx.utils.MMKVManager
import com.meta.xyx.youji.guide.MainGuideHelper

import java.util.Calendar

object YoungstersUtil {

    fun isToggleOpen(): Boolean {
        // Passes true as the fallback, so an unset toggle counts as on.
        return ToggleControl.getValue("control_youngsters_mode", true) as Boolean
    }

    fun isNeedShow(): Boolean {
        // A locked location skips the guide check entirely.
        if (LockLocationUtil.isLockLocation()) {
            return true
        }
        return isGuideFinish()
    }

    private fun isGuideFinish(): Boolean {
        return MainGuideHelper.getLastGuideIndex() >= 8
    }

    fun isTodayShowed(): Boolean {
        // Reads 0 when no show time has been stored yet.
        val mmkv = MMKVManager.getYoungstersMMKV().getLong("key_youngsters_last_show_timestamp", 0)
        val currentCalendar = Calendar.getInstance()
        return DateUtil.isSameDay(mmkv, currentCalendar.timeInMillis)
    }

    fun updateTimestamp() {
        MMKVManager.getYoungstersMMKV().putLong("key_youngsters_last_show_timestamp", Calendar.getInstance().timeInMillis)
    }

    fun isModeOpen(): Boolean {
        return MMKVManager.getYoungstersMMKV().getBoolean("key_youngsters_mode_is_open", false)
    }

    private fun updateMode(isOpen: Boolean) {
        MMKVManager.getYoungstersMMKV().putBoolean("key_youngsters_mode_is_open", isOpen)
    }

    fun savePassword(password: String) {
        // The mode flag is written before the hash, and only the hashed form of the password is
        // stored.
        updateMode(true)
        MMKVManager.getYoungstersMMKV().putString("key_youngsters_password", Hash.SHA1.getLower(password))
    }

    fun clearPassword() {
        updateMode(false)
        MMKVManager.getYoungstersMMKV().removeValueForKey("key_youngsters_password")
    }

    fun verifyPassword(inputPwd: String): Boolean {
        val mmkv = MMKVManager.getYoungstersMMKV().getString("key_youngsters_password", "")
        // Hashes the input the same way savePassword does and compares it with the stored hash.
        return Hash.SHA1.getLower(inputPwd) == mmkv
    }

    /** The daily youngsters-mode dialog is due: toggle on, guide done (or region locked), mode off, not shown today. */
    fun canShowYoungstersDialog(): Boolean {
        return isToggleOpen() && isNeedShow() && !isModeOpen() && !isTodayShowed()
    }
}
