/*
 * Inflates a layout resource through a ModLayoutInflaterProxy that pairs the context from
 * ModContextManager with the system LayoutInflater obtained from MetaCore's context, and returns
 * the resulting View.
 */
package com.meta.xyx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.utils.LogUtil;

public class ModViewInflate {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View inflate(int resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, null, changeQuickRedirect, true, 145, new Class[]{int.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{resource}, null, changeQuickRedirect, true, 145, new Class[]{int.class}, View.class);
        }
        Context modContext = ModContextManager.getContext();
        LayoutInflater inflater = (LayoutInflater) MetaCore.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater modInflater = new ModLayoutInflaterProxy(modContext, inflater);
        // A null root means the returned view has no parent and its root layout parameters are not
        // applied, so the caller must add it to a hierarchy itself.
        View view = modInflater.inflate(resource, null);

        if (LogUtil.isLog()) {
            LogUtil.d("ModViewInflate", "加载OK的");
        }
        return view;
    }
}
