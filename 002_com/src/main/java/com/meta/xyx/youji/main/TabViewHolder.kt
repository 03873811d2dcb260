/*
 * Groups the root view, icon and label of one tab so tab code can reach them together. Each setter
 * first asks Robust's PatchProxy whether a redirect exists for it; if one does, the patched code
 * runs and the backing field is left untouched, otherwise the new view is stored.
 */
package com.meta.xyx.youji.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabViewHolder(layout: View, iconView: ImageView, textView: TextView) {

    /**
     * Starts from the constructor argument; the custom setter runs only on later assignments, not
     * during construction.
     */
    var iconView: ImageView = iconView
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 14715, arrayOf(ImageView::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(value), this, changeQuickRedirect, false, 14715, arrayOf(ImageView::class.java), Void.TYPE)
            } else {
                field = value
            }
        }

    var layout: View = layout
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 14714, arrayOf(View::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(value), this, changeQuickRedirect, false, 14714, arrayOf(View::class.java), Void.TYPE)
            } else {
                field = value
            }
        }

    var textView: TextView = textView
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 14716, arrayOf(TextView::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(value), this, changeQuickRedirect, false, 14716, arrayOf(TextView::class.java), Void.TYPE)
            } else {
                field = value
            }
        }

    companion object {
        /**
         * Shared by the PatchProxy checks in all three setters, so one redirect object governs
         * every property of this class.
         */
        @JvmStatic var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
