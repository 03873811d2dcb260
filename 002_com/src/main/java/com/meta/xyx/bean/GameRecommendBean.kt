/*
 * Wraps the list of recommended games as a bean, and its equality, hash and text all come from
 * that single list. Each override gives a Robust patch the first chance to answer through
 * PatchProxy and otherwise reproduces what a data class would generate. An empty list gives a
 * valid bean that equals any other bean with an empty list.
 */
package com.meta.xyx.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// 推荐的游戏列表
data class GameRecommendBean(val data: List<GameRecommendItemBean>) : BaseBean() {
    override fun equals(other: Any?): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any?>(other), this, changeQuickRedirect, false, 630, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(other), this, changeQuickRedirect, false, 630, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as Boolean
        }
        // The same instance counts as equal at once. Otherwise the result depends on element-wise
        // list comparison, so item order matters.
        if (this !== other) {
            if (!(other is GameRecommendBean)) return false
            if (data != other.data) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Beans whose lists hold equal items in the same order produce the same hash.
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 629, null, Int::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 629, null, Int::class.javaPrimitiveType) as Int
        } else data.hashCode()
    }

    override fun toString(): String {
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, 628, null, String::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, 628, null, String::class.java) as String
        } else "GameRecommendBean(data=" + this.data + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
