/*
 * Holds one recommended game's icon, name, detail, reward, download and package strings, all
 * nullable and mutable. Equality compares all seven fields, and hashCode folds them in constructor
 * order so that equal items hash alike. Every override first lets a Robust patch supply the result
 * through PatchProxy before running its own code.
 */
package com.meta.xyx.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 推荐游戏bean
 */
data class GameRecommendItemBean(var iconUrl: String?, var appName: String?, var appDetail: String?, var rewardType: String?,
                                 var rewardValue: String?, var cdnUrl: String?, var packageName: String?) : BaseBean() {

    override fun equals(other: Any?): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any?>(other), this, changeQuickRedirect, false, 633, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(other), this, changeQuickRedirect, false, 633, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as Boolean
        }
        if (this !== other) {
            if (!(other is GameRecommendItemBean)) return false
            // The null-safe != treats two nulls as equal, so items missing the same fields still
            // match, while null against any string does not.
            if (iconUrl != other.iconUrl || appName != other.appName || appDetail != other.appDetail ||
                    rewardType != other.rewardType || rewardValue != other.rewardValue ||
                    cdnUrl != other.cdnUrl || packageName != other.packageName) {
                return false
            }
        }
        return true
    }

    /**
     * Because every field is a var, changing one after the item is stored in a hash set or used as
     * a map key changes its hash, and lookups may then miss it.
     */
    override fun hashCode(): Int {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 632, null, Int::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 632, null, Int::class.javaPrimitiveType) as Int
        }
        // A null field adds 0. With all fields null the hash is 0, with only packageName set it is
        // that string's hash, and with only iconUrl set it is its hash times 31 to the sixth
        // power, wrapping on Int overflow.
        var result = iconUrl?.hashCode() ?: 0
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (appDetail?.hashCode() ?: 0)
        result = 31 * result + (rewardType?.hashCode() ?: 0)
        result = 31 * result + (rewardValue?.hashCode() ?: 0)
        result = 31 * result + (cdnUrl?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field in constructor order, and string concatenation prints a null field as
     * "null".
     */
    override fun toString(): String {
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 631, null, String::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 631, null, String::class.java) as String
        } else "GameRecommendItemBean(iconUrl=" + this.iconUrl + ", appName=" + this.appName +
                ", appDetail=" + this.appDetail + ", rewardType=" + this.rewardType +
                ", rewardValue=" + this.rewardValue + ", cdnUrl=" + this.cdnUrl +
                ", packageName=" + this.packageName + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
