/*
 * isExpansion reads the control_expansion_enable toggle from ToggleControl with false as the
 * default, unless a patch set in changeQuickRedirect takes the call over through PatchProxy.
 */
package com.meta.xyx.toggle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExpansionToggleUtil {

    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun isExpansion(): Boolean {
            if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 9715, null, java.lang.Boolean.TYPE)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 9715, null, java.lang.Boolean.TYPE) as Boolean
            }
            return ToggleControl.getValue("control_expansion_enable", false)
        }

    }

}
